/*
 * Binds the tracking status row. bind finds the status text under the given root and wraps it
 * together with the root, cast to LinearLayout. When the text is absent, the labeled block is left
 * early and the resource name of its id goes into a NullPointerException, so callers get a fully
 * filled binding or none.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * The tracking status row of the settings screen.
 */
public final class TrackingStatusBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView trackingStatusText;

  private TrackingStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trackingStatusText) {
    this.rootView = rootView;
    this.trackingStatusText = trackingStatusText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.tracking_status_text;
      TextView trackingStatusText = ViewBindings.findChildViewById(rootView, id);
      if (trackingStatusText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new TrackingStatusBinding((LinearLayout) rootView, trackingStatusText);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
