/*
 * Resolves ids and names against lists of modes and purposes, or against the Type enum, matching
 * case-insensitively and returning the first match. When nothing matches, a fallback built from
 * the unknown string resource and fixed colours is returned instead of null, so callers always get
 * a value. Hex colour strings are converted through android.graphics.Color into the model Color.
 */
package app.util;

import android.content.Context;

import com.gfk.mobilitytracker.R;

import de.solvaren.solvaren.network.models.commons.Color;
import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.commons.Purpose;
import de.solvaren.solvaren.network.models.storyline.Type;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ModeLookup {
   private static final Mode unknownMode(Context context) {
      // Built anew on every miss, with the same colour in both colour slots and an empty string
      // and zero for the remaining fields.
      return new Mode("Mode::Unknown", getStringRes(context, R.string.unknown), parseColor("#4B8B9C"), parseColor("#4B8B9C"), "", 0.0F, false);
   }

   private static final Purpose unknownPurpose(Context context) {
      return new Purpose("unknown", getStringRes(context, R.string.unknown), parseColor("#4F4F4F"), parseColor("#3F3F3F"), "", "");
   }

   public static final Mode findMode(String id, Context context, List<Mode> modes) {
      Intrinsics.checkNotNullParameter(id, "<this>");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(modes, "modes");
      // Linear scan in list order, so when two ids differ only in letter case the earlier entry
      // wins.
      for (Mode mode : modes) {
         if (StringsKt.equals(id, mode.getId(), true)) {
            return mode;
         }
      }

      return unknownMode(context);
   }

   public static final Purpose findPurpose(String id, Context context, List<Purpose> purposes) {
      Intrinsics.checkNotNullParameter(id, "<this>");
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(purposes, "purposes");
      for (Purpose purpose : purposes) {
         if (StringsKt.equals(id, purpose.getId(), true)) {
            return purpose;
         }
      }

      return unknownPurpose(context);
   }

   public static final Type findType(String name) {
      Intrinsics.checkNotNullParameter(name, "<this>");
      for (Type type : Type.values()) {
         // Compares against the enum constant names, so an input that differs from a name only in
         // letter case still matches.
         if (StringsKt.equals(name, type.name(), true)) {
            return type;
         }
      }

      return Type.UNKNOWN;
   }

   private static final String getStringRes(Context context, int resID) {
      String text = context.getString(resID);
      Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
      return text;
   }

   /**
    * Accepts whatever android.graphics.Color.parseColor accepts, such as #RRGGBB or #AARRGGBB;
    * unparseable text throws IllegalArgumentException.
    */
   public static final Color parseColor(String hex) {
      Intrinsics.checkNotNullParameter(hex, "<this>");
      return new Color(android.graphics.Color.parseColor(hex));
   }
}
