/*
 * Wraps a LinearLayout holding one SwitchCompat and exposes it as crashReportsSwitch. bind finds
 * the switch below the given root. If the switch is absent, bind throws a NullPointerException
 * whose message ends with the switch's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class CrashReportsSwitchBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat crashReportsSwitch;

  private CrashReportsSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat crashReportsSwitch) {
    this.rootView = rootView;
    this.crashReportsSwitch = crashReportsSwitch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrashReportsSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.crashReportsSwitch;
      SwitchCompat crashReportsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (crashReportsSwitch == null) {
        break missingId;
      }

      return new CrashReportsSwitchBinding((LinearLayout) rootView, crashReportsSwitch);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact
    // layout ID that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
