/*
 * Wraps a row with a LinearLayout root and exposes its button container and right arrow image.
 * bind checks buttonContainer first, then faqRightArrow, and throws a NullPointerException naming
 * the first one absent. The object is built only when both exist.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class FaqItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView faqRightArrow;

  private FaqItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageView faqRightArrow) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.faqRightArrow = faqRightArrow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // If both children are missing, only buttonContainer is named, because its check comes
      // first.
      id = R.id.faqRightArrow;
      ImageView faqRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (faqRightArrow == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after both lookups
      // have succeeded.
      return new FaqItemBinding((LinearLayout) rootView, buttonContainer, faqRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
