/*
 * Wraps a LinearLayout root that has no child views to look up.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LegendLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  private LegendLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LegendLayoutBinding bind(@NonNull View rootView) {
    // Throws with the text rootView for a null argument; any other view must be a LinearLayout, or
    // the cast throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LegendLayoutBinding((LinearLayout) rootView);
  }
}
