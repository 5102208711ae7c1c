/*
 * Wraps an inflated app bar whose root is an AppBarLayout and exposes its title text and toolbar.
 * bind finds title_text and then toolbar beneath the root. It returns the binding or throws
 * NullPointerException naming the first of the two that is missing.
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
 * Binding for the app bar of the community, statistics, survey and settings screens: a toolbar
 * and the title shown in it.
 */
public final class TitleAppbarLayoutBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  private TitleAppbarLayoutBinding(@NonNull AppBarLayout rootView, @NonNull TextView titleText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleAppbarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The field is the androidx appcompat Toolbar, so a platform android.widget.Toolbar under
      // this id would throw ClassCastException at this assignment.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast requires an AppBarLayout. Any other root throws ClassCastException after
      // both children are found.
      return new TitleAppbarLayoutBinding((AppBarLayout) rootView, titleText, toolbar);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
