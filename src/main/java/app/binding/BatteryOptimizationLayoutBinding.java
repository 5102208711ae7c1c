/*
 * Gives typed access to the two text views of the battery optimisation row. It binds a view that
 * is already in a tree, which ActivitySettingsBinding.bind passes in. bind finds the detail text
 * first and the main text second, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * The battery optimisation row of the settings screen: its text and the detail shown while the
 * row is disabled.
 */
public final class BatteryOptimizationLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView batteryOptimizationTextEntryDetail;

  @NonNull
  public final AppCompatTextView textEntry;

  private BatteryOptimizationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView batteryOptimizationTextEntryDetail,
      @NonNull AppCompatTextView textEntry) {
    this.rootView = rootView;
    this.batteryOptimizationTextEntryDetail = batteryOptimizationTextEntryDetail;
    this.textEntry = textEntry;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Called with the included row view, not the whole settings screen, so the ids are searched only
   * below that row.
   */
  @NonNull
  public static BatteryOptimizationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.battery_optimization_text_entry_detail;
      // findChildViewById takes its return type from this local, so a view at this id that is not
      // an AppCompatTextView throws ClassCastException on assignment.
      AppCompatTextView batteryOptimizationTextEntryDetail = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationTextEntryDetail == null) {
        break missingId;
      }

      id = R.id.text_entry;
      AppCompatTextView textEntry = ViewBindings.findChildViewById(rootView, id);
      if (textEntry == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both texts are found.
      return new BatteryOptimizationLayoutBinding((LinearLayout) rootView, batteryOptimizationTextEntryDetail, textEntry);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
