/*
 * Wraps an inflated two-part toggle and exposes the stay and track layouts, both LinearLayouts,
 * beneath a LinearLayout root. bind looks up the stay layout before the track layout. It returns
 * the binding only when both exist; otherwise it throws NullPointerException naming the first
 * missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the trip or stay toggle of the add item dialog. Callers find the text of each half
 * through its layout.
 */
public final class ToggleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userGapAnnotationTypeStayLayout;

  @NonNull
  public final LinearLayout userGapAnnotationTypeTrackLayout;

  private ToggleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userGapAnnotationTypeStayLayout,
      @NonNull LinearLayout userGapAnnotationTypeTrackLayout) {
    this.rootView = rootView;
    this.userGapAnnotationTypeStayLayout = userGapAnnotationTypeStayLayout;
    this.userGapAnnotationTypeTrackLayout = userGapAnnotationTypeTrackLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.user_gap_annotation_type_stay_layout;
      LinearLayout userGapAnnotationTypeStayLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationTypeStayLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_type_track_layout;
      LinearLayout userGapAnnotationTypeTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationTypeTrackLayout == null) {
        break missingId;
      }

      // Both parameters are LinearLayouts in stay-then-track order, so swapping them would compile
      // but hand callers the wrong half.
      return new ToggleBinding((LinearLayout) rootView, userGapAnnotationTypeStayLayout,
          userGapAnnotationTypeTrackLayout);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // With both halves missing, the message names only user_gap_annotation_type_stay_layout, since
    // the search stops at the first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
