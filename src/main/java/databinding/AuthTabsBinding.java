/*
 * Gives typed access to the login and register tab buttons. bind finds both by id under a
 * LinearLayout root and fails with an exception naming the first one missing.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * The login and register tabs (auth_tabs).
 */
public final class AuthTabsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton loginTab;

  @NonNull
  public final MaterialButton registerTab;

  private AuthTabsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton loginTab,
      @NonNull MaterialButton registerTab) {
    this.rootView = rootView;
    this.loginTab = loginTab;
    this.registerTab = registerTab;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthTabsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the button that was not found.
    missingId: {
      id = R.id.login_tab;
      // Assigned to MaterialButton without a check, so a view of another class with this id fails
      // here.
      MaterialButton loginTab = ViewBindings.findChildViewById(rootView, id);
      if (loginTab == null) {
        break missingId;
      }

      id = R.id.register_tab;
      MaterialButton registerTab = ViewBindings.findChildViewById(rootView, id);
      if (registerTab == null) {
        break missingId;
      }

      // Both buttons were found; the cast fails if the root is not a LinearLayout.
      return new AuthTabsBinding((LinearLayout) rootView, loginTab, registerTab);
    }
    // Names the missing button in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
