/*
 * Binds a RelativeLayout row holding a single required text view. bind returns the holder with
 * that view, or throws if it is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class UserEmailBinding {
  private final RelativeLayout rootView;

  public final AppCompatTextView userEmail;

  private UserEmailBinding(RelativeLayout rootView, AppCompatTextView userEmail) {
    this.rootView = rootView;
    this.userEmail = userEmail;
  }

  public static UserEmailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.user_email;
      AppCompatTextView userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, unlike the LinearLayout roots most sibling bindings
      // expect.
      return new UserEmailBinding((RelativeLayout) rootView, userEmail);
    }
    // With only one lookup, the message always names R.id.user_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
