/*
 * Wraps a LinearLayout root that has no required children. bind throws a NullPointerException with
 * the message rootView on null and casts otherwise, and getRoot returns that same view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class PowerSaveModeWarningBinding {
  private final LinearLayout rootView;

  private PowerSaveModeWarningBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PowerSaveModeWarningBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PowerSaveModeWarningBinding((LinearLayout) rootView);
  }
}
