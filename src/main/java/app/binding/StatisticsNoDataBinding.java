/*
 * Wraps an inflated no-data section and exposes its image and AppCompat text view alongside the
 * RelativeLayout root. bind resolves both children beneath the root. It either returns the binding
 * or throws NullPointerException whose message carries the resource name of the id that was not
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for the no-data section that StatisticsBinding binds from no_data_layout. Its root must
 * be a RelativeLayout.
 */
public final class StatisticsNoDataBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final AppCompatTextView noDataText;

  private StatisticsNoDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noDataImage,
      @NonNull AppCompatTextView noDataText) {
    this.rootView = rootView;
    this.noDataImage = noDataImage;
    this.noDataText = noDataText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The image is checked before the text. A no_data_text view that is not an AppCompatTextView
   * throws ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public static StatisticsNoDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_data_image;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      AppCompatTextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      // The root is cast after both lookups, so a root of another type throws ClassCastException
      // only once both children were found.
      return new StatisticsNoDataBinding((RelativeLayout) rootView, noDataImage, noDataText);
    }
    // With neither child present, only no_data_image is named, since the search stops at the first
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
