/*
 * Inflates or wraps the onboarding notification permission page and exposes its action and skip
 * buttons. inflate builds the view tree and passes it to bind. bind looks up each button under the
 * root and either returns a binding holding the root and both buttons or throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for R.layout.f_onboarding_notification_permission, the notification permission page of
 * the onboarding.
 */
public final class NotificationPermissionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button skipButton;

  private NotificationPermissionBinding(@NonNull RelativeLayout rootView, @NonNull Button
      actionButton, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.skipButton = skipButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching is left to the
    // explicit addView below, so passing true with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.f_onboarding_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new NotificationPermissionBinding((RelativeLayout) rootView, actionButton, skipButton);
    }
    // The message names the last id assigned before the break: when both buttons are missing it
    // names action_button, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
