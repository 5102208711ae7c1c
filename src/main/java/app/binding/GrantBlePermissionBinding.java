/*
 * Wraps a LinearLayout root that has no bound children, so bind only checks for null and casts.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class GrantBlePermissionBinding {
  @NonNull
  private final LinearLayout rootView;

  private GrantBlePermissionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrantBlePermissionBinding bind(@NonNull View rootView) {
    // With no child lookup there is no resource ID to report, so the message is just the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GrantBlePermissionBinding((LinearLayout) rootView);
  }
}
