/*
 * Wraps a single view with no child lookups. The root is kept as a plain View, so any view type is
 * accepted.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for the vertical divider that StoryItemUnselectedBinding includes as
 * divider_vertical_layout. It has no child views.
 */
public final class DividerVerticalBinding {
  @NonNull
  private final View rootView;

  private DividerVerticalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerVerticalBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this guard gives a NullPointerException naming
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerVerticalBinding(rootView);
  }
}
