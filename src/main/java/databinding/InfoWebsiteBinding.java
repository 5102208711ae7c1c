/*
 * Gives typed access to the info screen's website section. bind finds its button and its text by
 * id under a LinearLayout root and throws, naming the id, for the first one missing.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * The website part of the info screen: the address as a link and a button that opens it.
 */
public final class InfoWebsiteBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button, so any Button subclass in the layout fits.
   */
  @NonNull
  public final Button websiteButton;

  /**
   * Declared as TextView, so a Button subclass would also fit under this id.
   */
  @NonNull
  public final TextView websiteText;

  private InfoWebsiteBinding(@NonNull LinearLayout rootView,
      @NonNull Button websiteButton,
      @NonNull TextView websiteText) {
    this.rootView = rootView;
    this.websiteButton = websiteButton;
    this.websiteText = websiteText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoWebsiteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.website_button;
      // Looked up first, so if both views are missing the message names this one.
      Button websiteButton = ViewBindings.findChildViewById(rootView, id);
      if (websiteButton == null) {
        break missingId;
      }

      id = R.id.website_text;
      TextView websiteText = ViewBindings.findChildViewById(rootView, id);
      if (websiteText == null) {
        break missingId;
      }

      // Reached only when both views were found; the cast fails if the root is not a LinearLayout.
      return new InfoWebsiteBinding((LinearLayout) rootView, websiteButton, websiteText);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
