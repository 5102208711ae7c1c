/*
 * Draws stories on a Google Map: a marker at the first point of a story's geometry and a clickable
 * polyline through all its points, each drawn more prominently when selected. Marker icons come
 * from rasterizing a drawable into a bitmap, shrunk inside its frame through a ScaleDrawable
 * level. Polylines can carry a bitmap end cap that MapResources scales to the line width. Selected
 * items get a higher z-index, so they draw over unselected ones.
 */
package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CustomCap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import de.solvaren.solvaren.network.models.storyline.Geometry;
import de.solvaren.solvaren.network.models.storyline.Story;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StoryMapHelper {
   public static final Marker addStoryMarker(GoogleMap map, Story story, Drawable drawable, boolean selected) {
      Intrinsics.checkNotNullParameter(story, "story");
      Intrinsics.checkNotNullParameter(drawable, "drawable");
      // Selected markers are fully opaque at z 11 and others 70% opaque at z 10, so a selected
      // marker always sits above the unselected ones.
      float alpha = selected ? 1.0F : 0.7F;
      int zIndex = selected ? 11 : 10;
      BitmapDescriptor icon = createMarkerIcon(drawable, selected);
      MarkerOptions markerOptions = new MarkerOptions();
      Geometry geometry = story.getGeometry();
      LatLng pos = geometry != null ? geometry.getFirst() : null;
      // A story without geometry or without a first point fails here with an exception; a null map
      // only makes the method return null with no marker added.
      Intrinsics.checkNotNull(pos);
      MarkerOptions opts = markerOptions.position(pos).icon(icon).alpha(alpha).zIndex(zIndex);
      Intrinsics.checkNotNullExpressionValue(opts, "zIndex(...)");
      return map != null ? map.addMarker(opts) : null;
   }

   public static final Polyline addStoryPolyline(Context context, GoogleMap map, Story story, int color, int width, boolean selected, Bitmap endcap) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(map, "map");
      Intrinsics.checkNotNullParameter(story, "story");
      Geometry geometry = story.getGeometry();
      List<LatLng> points;
      if (geometry != null) {
         points = geometry.latLngs();
      } else {
         points = null;
      }

      // No geometry, or no point list, means nothing is drawn and null is returned.
      if (points == null) {
         return null;
      } else {
         int strokeColor = MapResources.resolveColor(context, color);
         int zIndex = selected ? 1 : 0;
         // Polylines are clickable, and a selected polyline at z 1 draws over unselected ones at z
         // 0.
         PolylineOptions opts = new PolylineOptions().width(width).addAll(points).color(strokeColor).clickable(true).zIndex((float)zIndex);
         Intrinsics.checkNotNullExpressionValue(opts, "zIndex(...)");
         if (endcap != null) {
            // The end cap bitmap is rescaled against the stroke width before being wrapped as a
            // CustomCap.
            Bitmap scaled = MapResources.scaleBitmap(endcap, width);
            opts.endCap(new CustomCap(BitmapDescriptorFactory.fromBitmap(scaled)));
         }

         return map.addPolyline(opts);
      }
   }

   public static final Bitmap loadBitmap(Context context, int drawableRes) {
      Intrinsics.checkNotNullParameter(context, "context");
      Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
      // Throws if the resource id yields no drawable.
      Intrinsics.checkNotNull(drawable);
      return drawToBitmap(drawable);
   }

   private static final Bitmap drawToBitmap(Drawable drawable) {
      // Uses the drawable's intrinsic size; a drawable without one reports -1, which makes
      // createBitmap throw.
      Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
      Canvas canvas = new Canvas(bitmap);
      drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      drawable.draw(canvas);
      return bitmap;
   }

   /**
    * Both states share the same bitmap size, so the selected icon differs only in how much of that
    * frame it fills.
    */
   private static final BitmapDescriptor createMarkerIcon(Drawable drawable, boolean selected) {
      // A ScaleDrawable level of 10000 is full size. With scale 1.0, level 9000 paints at 90% and
      // 6500 at 65%, centred by Gravity.CENTER. The bitmap keeps the full intrinsic size,
      // leaving a transparent border.
      Bitmap bmp = drawToBitmap(withLevel(wrapScaled(drawable), selected ? 9000 : 6500));
      BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bmp);
      Intrinsics.checkNotNullExpressionValue(descriptor, "fromBitmap(...)");
      return descriptor;
   }

   private static final Drawable withLevel(ScaleDrawable drawable, int level) {
      // The level is what makes the ScaleDrawable paint at all: at level 0 it draws nothing.
      drawable.setLevel(level);
      return drawable;
   }

   private static final ScaleDrawable wrapScaled(Drawable drawable) {
      return new ScaleDrawable(drawable, Gravity.CENTER, 1.0F, 1.0F);
   }
}
