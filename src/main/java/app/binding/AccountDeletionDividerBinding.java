/*
 * View binding over a single root view. bind() only checks the root for null and wraps it, and
 * getRoot() returns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Binding for the divider that AccountDeletionBinding includes as account_deletion_divider.
 * It has no child views.
 */
public final class AccountDeletionDividerBinding {
  @NonNull
  private final View rootView;

  private AccountDeletionDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionDividerBinding bind(@NonNull View rootView) {
    // The explicit check still catches a null passed from Java despite @NonNull. The message names
    // the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AccountDeletionDividerBinding(rootView);
  }
}
