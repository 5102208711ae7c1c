/*
 * Gives typed access to the login form. bind looks up the e-mail and password fields and the
 * submit button directly, and wraps the reset-password view in its own binding. The root must be a
 * LinearLayout. A missing child fails with an exception naming its id, and no inflate method
 * exists, so callers bind a view that is already inflated.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * The login form (auth_form): e-mail, password, the submit button and the reset-password link.
 */
public final class AuthFormBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText email;

  @NonNull
  public final EditText password;

  @NonNull
  public final MaterialButton submit;

  /**
   * A binding, not the view itself; its getRoot() returns the link text.
   */
  @NonNull
  public final ResetPasswordBinding resetPassword;

  private AuthFormBinding(@NonNull LinearLayout rootView, @NonNull EditText email,
      @NonNull EditText password, @NonNull MaterialButton submit,
      @NonNull ResetPasswordBinding resetPassword) {
    this.rootView = rootView;
    this.email = email;
    this.password = password;
    this.submit = submit;
    this.resetPassword = resetPassword;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthFormBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the view that was not found.
    missingId: {
      id = R.id.email;
      // The found view is assigned to the declared type without a check, so a view of another
      // class with this id fails at this assignment.
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.reset_password;
      View resetPassword = ViewBindings.findChildViewById(rootView, id);
      if (resetPassword == null) {
        break missingId;
      }
      // ResetPasswordBinding casts the found view to TextView, so that id must be on a TextView.
      ResetPasswordBinding resetPasswordBinding = ResetPasswordBinding.bind(resetPassword);

      // The root is cast to LinearLayout, which fails if the form's root has another type.
      return new AuthFormBinding((LinearLayout) rootView, email, password, submit,
          resetPasswordBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
