/*
 * Gives typed access to the info screen's three legal buttons. bind finds the licences, privacy
 * and terms buttons by id under a LinearLayout root. The lookups run in that order, and the first
 * button not found stops binding with an exception naming its id.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * The legal part of the info screen: terms, privacy policy and open source licences.
 */
public final class InfoLegalBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as Button, so any Button subclass in the layout fits.
   */
  @NonNull
  public final Button licensesButton;

  @NonNull
  public final Button privacyButton;

  @NonNull
  public final Button termsButton;

  private InfoLegalBinding(@NonNull LinearLayout rootView,
      @NonNull Button licensesButton,
      @NonNull Button privacyButton,
      @NonNull Button termsButton) {
    this.rootView = rootView;
    this.licensesButton = licensesButton;
    this.privacyButton = privacyButton;
    this.termsButton = termsButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoLegalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.licenses_button;
      // The found view is assigned to Button without a check; a view of another class with this id
      // fails here.
      Button licensesButton = ViewBindings.findChildViewById(rootView, id);
      if (licensesButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      Button privacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.terms_button;
      Button termsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      // Reached only once all three buttons were found; the cast fails if the root is not a
      // LinearLayout.
      return new InfoLegalBinding((LinearLayout) rootView,
          licensesButton,
          privacyButton,
          termsButton);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
