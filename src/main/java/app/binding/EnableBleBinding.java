/*
 * Wraps the banner's LinearLayout root without looking up any child views. bind only checks for
 * null and then casts.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the banner that asks to turn Bluetooth on. Only the root is used.
 */
public final class EnableBleBinding {
  @NonNull
  private final LinearLayout rootView;

  private EnableBleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnableBleBinding bind(@NonNull View rootView) {
    // Guards against a null argument despite @NonNull. A root that is not a LinearLayout fails at
    // the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new EnableBleBinding((LinearLayout) rootView);
  }
}
