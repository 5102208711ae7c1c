/*
 * Binds two link text views below a LinearLayout root. bind checks homePageLink before infoImprint
 * and throws a NullPointerException naming the first one absent. Callers get the two text views as
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class InfoLinksBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView homePageLink;

  @NonNull
  public final AppCompatTextView infoImprint;

  private InfoLinksBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView homePageLink,
      @NonNull AppCompatTextView infoImprint) {
    this.rootView = rootView;
    this.homePageLink = homePageLink;
    this.infoImprint = infoImprint;
  }

  @NonNull
  public static InfoLinksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both links are missing, the message names homePageLink, since it is checked first.
      id = R.id.homePageLink;
      AppCompatTextView homePageLink = ViewBindings.findChildViewById(rootView, id);
      if (homePageLink == null) {
        break missingId;
      }

      id = R.id.infoImprint;
      AppCompatTextView infoImprint = ViewBindings.findChildViewById(rootView, id);
      if (infoImprint == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other type throws ClassCastException after both
      // links are found.
      return new InfoLinksBinding((LinearLayout) rootView, homePageLink, infoImprint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
