/*
 * Two static helpers: one hands the colour back after the null check on context, the other resizes
 * a bitmap to a target width.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Colour and image of a story line on the map.
 */
final class MapResources {
   /**
    * Mode colours arrive as opaque colour values, so the line takes the colour as it is.
    */
   static final int resolveColor(Context context, int color) {
      Intrinsics.checkNotNullParameter(context, "context");
      return color;
   }

   /**
    * Scales the cap image to the stroke width, keeping its aspect ratio.
    */
   static final Bitmap scaleBitmap(Bitmap bitmap, int width) {
      Intrinsics.checkNotNullParameter(bitmap, "bitmap");
      // Float arithmetic keeps the fraction until rounding, e.g. a 60×40 image scaled to width 25
      // gets height 17; the floor of 1 keeps createScaledBitmap from getting a zero height.
      int height = Math.max(1, Math.round((float)bitmap.getHeight() * width / bitmap.getWidth()));
      Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
      Intrinsics.checkNotNullExpressionValue(scaled, "createScaledBitmap(...)");
      return scaled;
   }
}
