/*
 * Wraps an existing banner view as its LinearLayout root. bind looks up no child views and only
 * checks for null before casting.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the battery optimization warning banner. Only the root is used.
 */
public final class BatteryOptimizationWarningBinding {
  @NonNull
  private final LinearLayout rootView;

  private BatteryOptimizationWarningBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryOptimizationWarningBinding bind(@NonNull View rootView) {
    // The explicit check is needed because @NonNull is not enforced at run time. A root that is
    // not a LinearLayout fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BatteryOptimizationWarningBinding((LinearLayout) rootView);
  }
}
