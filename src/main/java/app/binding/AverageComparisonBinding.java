/*
 * Binds four children of a LinearLayout root, two AppCompatTextViews and two ImageViews, to public
 * fields. Only bind is offered, so the caller passes a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

public final class AverageComparisonBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView averageText;

  @NonNull
  public final ImageView averageView;

  @NonNull
  public final ImageView meImage;

  @NonNull
  public final AppCompatTextView meText;

  private AverageComparisonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView averageText, @NonNull ImageView averageView,
      @NonNull ImageView meImage, @NonNull AppCompatTextView meText) {
    this.rootView = rootView;
    this.averageText = averageText;
    this.averageView = averageView;
    this.meImage = meImage;
    this.meText = meText;
  }

  /**
   * Checks the four ids in field order and stops at the first absent one. The root is cast to
   * LinearLayout only after all four are found, so a wrong root type shows up as
   * ClassCastException rather than as the missing-view message.
   */
  @NonNull
  public static AverageComparisonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.average_text;
      AppCompatTextView averageText = ViewBindings.findChildViewById(rootView, id);
      if (averageText == null) {
        break missingId;
      }

      id = R.id.average_view;
      ImageView averageView = ViewBindings.findChildViewById(rootView, id);
      if (averageView == null) {
        break missingId;
      }

      id = R.id.me_image;
      ImageView meImage = ViewBindings.findChildViewById(rootView, id);
      if (meImage == null) {
        break missingId;
      }

      id = R.id.me_text;
      AppCompatTextView meText = ViewBindings.findChildViewById(rootView, id);
      if (meText == null) {
        break missingId;
      }

      return new AverageComparisonBinding((LinearLayout) rootView, averageText, averageView,
          meImage, meText);
    }
    // getResourceName turns the failing id into the readable name carried by the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
