/*
 * Wraps an inflated purpose-of-stay row and exposes its icon, text and selector views next to the
 * LinearLayout root. bind finds each one under the root in the order purpose_icon,
 * purpose_of_stay, purpose_selector. It throws NullPointerException with the resource name of the
 * first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the purpose of stay row of the add item dialog. The icon and the text sit in the
 * selector, a RelativeLayout, so the text can be placed after the icon.
 */
public final class PurposeOfStayBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView purposeIcon;

  @NonNull
  public final TextView purposeOfStay;

  @NonNull
  public final RelativeLayout purposeSelector;

  private PurposeOfStayBinding(@NonNull LinearLayout rootView, @NonNull ImageView purposeIcon,
      @NonNull TextView purposeOfStay, @NonNull RelativeLayout purposeSelector) {
    this.rootView = rootView;
    this.purposeIcon = purposeIcon;
    this.purposeOfStay = purposeOfStay;
    this.purposeSelector = purposeSelector;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurposeOfStayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The lookups search the whole subtree below the root, so the icon and text are found even
      // though they sit inside the selector rather than directly under the root.
      id = R.id.purpose_icon;
      ImageView purposeIcon = ViewBindings.findChildViewById(rootView, id);
      if (purposeIcon == null) {
        break missingId;
      }

      id = R.id.purpose_of_stay;
      TextView purposeOfStay = ViewBindings.findChildViewById(rootView, id);
      if (purposeOfStay == null) {
        break missingId;
      }

      // The selector is looked up last, so a row without it reports purpose_selector only after
      // the icon and text were found.
      id = R.id.purpose_selector;
      RelativeLayout purposeSelector = ViewBindings.findChildViewById(rootView, id);
      if (purposeSelector == null) {
        break missingId;
      }

      return new PurposeOfStayBinding((LinearLayout) rootView, purposeIcon, purposeOfStay,
          purposeSelector);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
