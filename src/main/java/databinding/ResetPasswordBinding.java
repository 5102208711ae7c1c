/*
 * Wraps the reset-password view, which is itself the root, as a TextView. No children are looked
 * up.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The reset-password link (reset_password): a single clickable text.
 */
public final class ResetPasswordBinding {
  @NonNull
  private final TextView rootView;

  private ResetPasswordBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // The cast fails if the view with this id is not a TextView, for example a layout wrapping
    // one.
    return new ResetPasswordBinding((TextView) rootView);
  }
}
