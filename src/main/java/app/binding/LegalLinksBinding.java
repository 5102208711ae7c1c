/*
 * Binds three link text views below a LinearLayout root in a fixed order: licenses, privacy,
 * terms. bind stops at the first missing one and throws a NullPointerException with its resource
 * name, so the object exists only when all three were found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class LegalLinksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView licensesLink;

  @NonNull
  public final AppCompatTextView privacyLink;

  @NonNull
  public final AppCompatTextView termsLink;

  private LegalLinksBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView licensesLink, @NonNull AppCompatTextView privacyLink,
      @NonNull AppCompatTextView termsLink) {
    this.rootView = rootView;
    this.licensesLink = licensesLink;
    this.privacyLink = privacyLink;
    this.termsLink = termsLink;
  }

  @NonNull
  public static LegalLinksBinding bind(@NonNull View rootView) {
    int id;
    // For example, with privacy_link and terms_link both absent, licenses_link passes, the
    // privacy_link check breaks out, and the message names privacy_link only.
    missingId: {
      id = R.id.licenses_link;
      AppCompatTextView licensesLink = ViewBindings.findChildViewById(rootView, id);
      if (licensesLink == null) {
        break missingId;
      }

      id = R.id.privacy_link;
      AppCompatTextView privacyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyLink == null) {
        break missingId;
      }

      id = R.id.terms_link;
      AppCompatTextView termsLink = ViewBindings.findChildViewById(rootView, id);
      if (termsLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new LegalLinksBinding((LinearLayout) rootView, licensesLink, privacyLink, termsLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
