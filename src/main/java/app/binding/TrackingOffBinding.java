/*
 * Wraps a banner root as a LinearLayout without looking up any child. bind only checks the root
 * for null and casts it, so a root of another type fails with ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binding for the tracking-off banner. Callers find its text, tracking_off_text_view, through
 * the root.
 */
public final class TrackingOffBinding {
  @NonNull
  private final LinearLayout rootView;

  private TrackingOffBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrackingOffBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TrackingOffBinding((LinearLayout) rootView);
  }
}
