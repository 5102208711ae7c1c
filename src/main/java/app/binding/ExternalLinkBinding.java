/*
 * Wraps an already inflated view as a typed LinearLayout holder. bind rejects null, casts the
 * view, and getRoot hands the same view back.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

public final class ExternalLinkBinding {
  private final LinearLayout rootView;

  private ExternalLinkBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ExternalLinkBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ExternalLinkBinding((LinearLayout) rootView);
  }
}
