/*
 * Binds an app bar layout that holds a toolbar and its title. bind looks both views up under the
 * given root and wraps them, with the root cast to AppBarLayout. The lookups run in a fixed order
 * and the first missing id ends them, so only one absent view is ever reported. A binding holds
 * fixed references and keeps no other state.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar of the info, battery optimisation and power save screens: a toolbar and the title
 * shown in it.
 */
public final class ToolbarLayoutBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarLayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The labeled block lets each failed lookup jump to one shared error path instead of repeating
    // the throw.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not an AppBarLayout, even if both
      // children exist.
      return new ToolbarLayoutBinding((AppBarLayout) rootView, toolbar, toolbarTitle);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
