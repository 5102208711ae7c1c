/*
 * Gives typed access to the sign-in header. bind finds the headline text directly and wraps the
 * tabs in their own binding. The root must be a LinearLayout, and a missing child fails with an
 * exception naming its id.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * The sign-in screen's header (auth_header): the headline above the login and register tabs.
 */
public final class AuthHeaderBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authHeadline;

  /**
   * Holds the login and register buttons through the nested binding.
   */
  @NonNull
  public final AuthTabsBinding tabs;

  private AuthHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView authHeadline,
      @NonNull AuthTabsBinding tabs) {
    this.rootView = rootView;
    this.authHeadline = authHeadline;
    this.tabs = tabs;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still naming the missing view.
    missingId: {
      id = R.id.auth_headline;
      TextView authHeadline = ViewBindings.findChildViewById(rootView, id);
      if (authHeadline == null) {
        break missingId;
      }

      id = R.id.tabs;
      View tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      // Throws its own exception if either tab button is missing inside the tabs layout.
      AuthTabsBinding tabsBinding = AuthTabsBinding.bind(tabs);

      return new AuthHeaderBinding((LinearLayout) rootView, authHeadline, tabsBinding);
    }
    // Turns the stored id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
