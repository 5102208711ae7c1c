/*
 * Wraps a RelativeLayout root and exposes its single MaterialButton. bind finds the button below
 * the given root, or throws a NullPointerException naming its ID.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.gfk.mobilitytracker.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class LogoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton logoutButton;

  private LogoutBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton logoutButton) {
    this.rootView = rootView;
    this.logoutButton = logoutButton;
  }

  @NonNull
  public static LogoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. A LinearLayout or any other type throws
      // ClassCastException here, even when the button was found.
      return new LogoutBinding((RelativeLayout) rootView, logoutButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
