/*
 * Wraps a row with a LinearLayout root and exposes its button container and right arrow image.
 * bind checks buttonContainer, then infoRightArrow, below the given root and builds the object
 * only when both exist. Otherwise it throws a NullPointerException with the first missing resource
 * name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class InfoItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout buttonContainer;

  @NonNull
  public final ImageView infoRightArrow;

  private InfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonContainer, @NonNull ImageView infoRightArrow) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.infoRightArrow = infoRightArrow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This row shares the buttonContainer ID with other row layouts. The search is scoped to
      // this root, so it finds this row's own container.
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.infoRightArrow;
      ImageView infoRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (infoRightArrow == null) {
        break missingId;
      }

      return new InfoItemBinding((LinearLayout) rootView, buttonContainer, infoRightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
