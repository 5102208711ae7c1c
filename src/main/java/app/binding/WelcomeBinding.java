/*
 * Inflates the onboarding welcome page and binds its single action button, keeping the root as a
 * RelativeLayout. inflate always inflates without attaching and adds the view itself when asked,
 * so bind receives the page root. bind then fails with a NullPointerException naming the button's
 * id if the layout has no such button.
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
 * Binding for R.layout.f_onboarding_welcome, the welcome page of the onboarding.
 */
public final class WelcomeBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionButton;

  private WelcomeBinding(@NonNull RelativeLayout rootView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_onboarding_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    int id;
    // Without the button the block is left with id still set, and the shared throw below reports
    // that resource name.
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new WelcomeBinding((RelativeLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
