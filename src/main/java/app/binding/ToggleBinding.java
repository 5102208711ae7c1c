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
  public final LinearLayout userFentaLiaTypeStayLayout;

  @NonNull
  public final LinearLayout userFentaLiaTypeTrackLayout;

  private ToggleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userFentaLiaTypeStayLayout,
      @NonNull LinearLayout userFentaLiaTypeTrackLayout) {
    this.rootView = rootView;
    this.userFentaLiaTypeStayLayout = userFentaLiaTypeStayLayout;
    this.userFentaLiaTypeTrackLayout = userFentaLiaTypeTrackLayout;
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
      LinearLayout userFentaLiaTypeStayLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaTypeStayLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_type_track_layout;
      LinearLayout userFentaLiaTypeTrackLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaTypeTrackLayout == null) {
        break missingId;
      }

      return new ToggleBinding((LinearLayout) rootView, userFentaLiaTypeStayLayout,
          userFentaLiaTypeTrackLayout);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
