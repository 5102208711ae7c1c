/*
 * Holds the battery optimisation screen's root, its two buttons and the binding of the included
 * toolbar. inflate builds activity_battery_optimization and passes the root to bind. bind checks
 * the two buttons and the toolbar view in that order, then binds the toolbar through
 * ToolbarLayoutBinding. A missing view ends bind with a NullPointerException naming its id, so a
 * partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * The battery optimisation screen (activity_battery_optimization): the app bar and its two buttons.
 */
public final class BatteryOptimizationBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Binding of the included view with id toolbar_layout, not the raw view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  private BatteryOptimizationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button primaryButton,
      @NonNull Button secondaryButton,
      @NonNull ToolbarLayoutBinding toolbarLayout) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryOptimizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. When attachToParent is true, the root is added by addView
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_battery_optimization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryOptimizationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The buttons are checked before the toolbar, so if primary_button is missing the toolbar is
      // never looked up.
      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar is bound only after it is found; any exception thrown inside
      // ToolbarLayoutBinding.bind propagates from here.
      ToolbarLayoutBinding toolbarLayoutBinding = ToolbarLayoutBinding.bind(toolbarLayout);

      return new BatteryOptimizationBinding((RelativeLayout) rootView,
          primaryButton,
          secondaryButton,
          toolbarLayoutBinding);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
