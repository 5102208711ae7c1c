/*
 * Creates and binds one comparison row of the emissions section. inflate builds the row from
 * f_statistics_emissions_comparison_item, optionally adds it to a parent, then passes it to bind.
 * bind looks up six children below the root and returns them as typed fields. A missing child ends
 * the lookup with a NullPointerException naming its ID, so a row can be used only after both steps
 * succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class EmissionsComparisonItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView comparisonIcon;

  @NonNull
  public final AppCompatTextView comparisonName;

  @NonNull
  public final AppCompatTextView comparisonUnit;

  @NonNull
  public final AppCompatTextView comparisonValue;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final AppCompatTextView mixValue;

  private EmissionsComparisonItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView comparisonIcon, @NonNull AppCompatTextView comparisonName,
      @NonNull AppCompatTextView comparisonUnit, @NonNull AppCompatTextView comparisonValue,
      @NonNull FrameLayout divider, @NonNull AppCompatTextView mixValue) {
    this.rootView = rootView;
    this.comparisonIcon = comparisonIcon;
    this.comparisonName = comparisonName;
    this.comparisonUnit = comparisonUnit;
    this.comparisonValue = comparisonValue;
    this.divider = divider;
    this.mixValue = mixValue;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with false to the inflater lets the row take layout params from the parent
   * without attaching it. The method then attaches the row itself when attachToParent is true. In
   * that case parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static EmissionsComparisonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_statistics_emissions_comparison_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a row that lacks a child is already attached to the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static EmissionsComparisonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comparison_icon;
      ImageView comparisonIcon = ViewBindings.findChildViewById(rootView, id);
      if (comparisonIcon == null) {
        break missingId;
      }

      id = R.id.comparison_name;
      AppCompatTextView comparisonName = ViewBindings.findChildViewById(rootView, id);
      if (comparisonName == null) {
        break missingId;
      }

      id = R.id.comparison_unit;
      AppCompatTextView comparisonUnit = ViewBindings.findChildViewById(rootView, id);
      if (comparisonUnit == null) {
        break missingId;
      }

      id = R.id.comparison_value;
      AppCompatTextView comparisonValue = ViewBindings.findChildViewById(rootView, id);
      if (comparisonValue == null) {
        break missingId;
      }

      id = R.id.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Same ID as in EmissionsBinding. This lookup is scoped to this row's root.
      id = R.id.mix_value;
      AppCompatTextView mixValue = ViewBindings.findChildViewById(rootView, id);
      if (mixValue == null) {
        break missingId;
      }

      return new EmissionsComparisonItemBinding((LinearLayout) rootView, comparisonIcon,
          comparisonName, comparisonUnit, comparisonValue, divider, mixValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
