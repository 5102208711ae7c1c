/*
 * Binds a LinearLayout row holding a SwitchCompat and a hint text. bind finds the switch first and
 * the hint second, then returns a holder with both or throws, naming the first id it could not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class TrackingOnSwitchBinding {
  private final LinearLayout rootView;

  public final SwitchCompat trackingSwitch;

  public final AppCompatTextView trackingHint;

  private TrackingOnSwitchBinding(LinearLayout rootView, SwitchCompat trackingSwitch,
      AppCompatTextView trackingHint) {
    this.rootView = rootView;
    this.trackingSwitch = trackingSwitch;
    this.trackingHint = trackingHint;
  }

  public static TrackingOnSwitchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.trackingOnSwitch;
      // If a view with this id exists but is not a SwitchCompat, the cast on assignment fails with
      // ClassCastException instead of reaching the missing-id path.
      SwitchCompat trackingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackingSwitch == null) {
        break missingId;
      }

      id = R.id.trackingOnSwitchHint;
      AppCompatTextView trackingHint = ViewBindings.findChildViewById(rootView, id);
      if (trackingHint == null) {
        break missingId;
      }

      return new TrackingOnSwitchBinding((LinearLayout) rootView, trackingSwitch, trackingHint);
    }
    // id is trackingOnSwitch or trackingOnSwitchHint, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
