/*
 * Static helpers that turn dp values, modes and resources into pixel sizes and colours for views.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;

import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.storyline.Story;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UiUtils {
   /**
    * Uses the system display metrics, so it needs no context and works in static initialisers.
    */
   public static final int dpToPx(int dp) {
      // Math.round rounds halves up, e.g. 10 dp at density 2.75 is 27.5 and becomes 28 px.
      return Math.round((float)dp * Resources.getSystem().getDisplayMetrics().density);
   }

   /**
    * The colour of the story's mode, or the mode's darker colour when darker is set.
    */
   public static final int getModeColor(Context context, List<Mode> modes, Story story, boolean darker) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(modes, "modes");
      Intrinsics.checkNotNullParameter(story, "story");
      // The story's mode is looked up through toMode with the given modes; darker only chooses
      // which of its two colours is returned.
      Mode mode = story.toMode(context, modes);
      return darker ? mode.getDarkerColor().getValue() : mode.getColor().getValue();
   }

   public static final int getDisplayHeight(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      return context.getResources().getDisplayMetrics().heightPixels;
   }

   public static final int getDimensionPixelSize(Resources resources, int dimenRes) {
      Intrinsics.checkNotNullParameter(resources, "resources");
      // getDimensionPixelSize rounds the dimension to whole pixels and raises any non-zero size
      // below one pixel to 1 px.
      return resources.getDimensionPixelSize(dimenRes);
   }
}
