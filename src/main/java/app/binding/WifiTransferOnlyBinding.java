/*
 * Binds a LinearLayout row with one required SwitchCompat, exposed as a public final field. bind
 * returns the holder, or throws when the switch is missing.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class WifiTransferOnlyBinding {
  private final LinearLayout rootView;

  public final SwitchCompat transferOnlySwitch;

  private WifiTransferOnlyBinding(LinearLayout rootView, SwitchCompat transferOnlySwitch) {
    this.rootView = rootView;
    this.transferOnlySwitch = transferOnlySwitch;
  }

  public static WifiTransferOnlyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.wifiTransferOnlySwitch;
      SwitchCompat transferOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (transferOnlySwitch == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here.
      return new WifiTransferOnlyBinding((LinearLayout) rootView, transferOnlySwitch);
    }
    // Only one id is looked up, so the exception always names R.id.wifiTransferOnlySwitch in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
