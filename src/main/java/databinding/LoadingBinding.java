/*
 * Wraps the loading overlay's root as a FrameLayout. No child views are looked up, so binding
 * cannot fail for a missing id.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The loading overlay (loading): a progress indicator over the screen.
 */
public final class LoadingBinding {
  @NonNull
  private final FrameLayout rootView;

  private LoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // The cast fails if the included overlay's root is not a FrameLayout.
    return new LoadingBinding((FrameLayout) rootView);
  }
}
