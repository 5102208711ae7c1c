/*
 * Formats a distance in meters as kilometers with one decimal, rounding half up, so 1250 gives
 * "1.3 km"; the decimal separator follows the default locale.
 */
package app.util;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class DistanceFormats {
   public static final String formatKilometers(float meters) {
      String format = "%.1f km";
      float kilometers = meters / (float)1000;
      Object[] args = new Object[]{kilometers};
      String result = String.format(format, Arrays.copyOf(args, args.length));
      Intrinsics.checkNotNullExpressionValue(result, "format(this, *args)");
      return result;
   }
}
