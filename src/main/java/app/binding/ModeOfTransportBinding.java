/*
 * Holds typed references to the selector, icon and text of a row, binding a view that already
 * exists. bind requires all three, looks them up in that order, and throws a NullPointerException
 * naming the first id it cannot find. The root is cast to LinearLayout only after all three are
 * found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the mode of transport row of the add item dialog. The icon and the text sit in the
 * selector, a RelativeLayout, so the text can be placed after the icon.
 */
public final class ModeOfTransportBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as RelativeLayout, so the view found at mode_of_transport_selector must be one, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout modeOfTransportSelector;

  @NonNull
  public final ImageView transportIcon;

  @NonNull
  public final TextView transportMode;

  private ModeOfTransportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout modeOfTransportSelector, @NonNull ImageView transportIcon,
      @NonNull TextView transportMode) {
    this.rootView = rootView;
    this.modeOfTransportSelector = modeOfTransportSelector;
    this.transportIcon = transportIcon;
    this.transportMode = transportMode;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModeOfTransportBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.mode_of_transport_selector;
      RelativeLayout modeOfTransportSelector = ViewBindings.findChildViewById(rootView, id);
      if (modeOfTransportSelector == null) {
        break missingId;
      }

      // The icon and the text are searched from the root, not from the selector, so they are found
      // wherever they sit under the root.
      id = R.id.transport_icon;
      ImageView transportIcon = ViewBindings.findChildViewById(rootView, id);
      if (transportIcon == null) {
        break missingId;
      }

      id = R.id.transport_mode;
      TextView transportMode = ViewBindings.findChildViewById(rootView, id);
      if (transportMode == null) {
        break missingId;
      }

      return new ModeOfTransportBinding((LinearLayout) rootView, modeOfTransportSelector,
          transportIcon, transportMode);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
