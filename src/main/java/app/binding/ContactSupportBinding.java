/*
 * Wraps a LinearLayout row and exposes its button container and right arrow image as typed fields.
 * bind checks both children in that order below the given root and builds the object only when
 * both exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class ContactSupportBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView contactSupportRightArrow;

  private ContactSupportBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageView contactSupportRightArrow) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.contactSupportRightArrow = contactSupportRightArrow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // buttonContainer is searched only below this root, so the same ID used in other row layouts
      // does not clash here.
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.contactSupportRightArrow;
      ImageView contactSupportRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportRightArrow == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after both
      // children were found.
      return new ContactSupportBinding((LinearLayout) rootView, buttonContainer,
          contactSupportRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
