/*
 * Collects the emissions section's views into typed fields: several text views, two LinearLayout
 * containers and a SelectorArrowView. bind looks up all eleven children below a LinearLayout root
 * in a fixed order. It stops at the first one that is absent and reports it as a
 * NullPointerException. StatisticsBinding.bind calls this on the view found under
 * emissions_layout, so an error here also ends the binding of that screen.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import de.solvaren.solvaren.views.SelectorArrowView;

import androidx.viewbinding.ViewBindings;

public final class EmissionsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView bannerHeading;

  /**
   * Exposed as a plain LinearLayout, so any rows placed in it are not looked up or checked by this
   * binding.
   */
  @NonNull
  public final LinearLayout comparisonContainer;

  @NonNull
  public final AppCompatTextView compensateText;

  @NonNull
  public final LinearLayout graphsContainer;

  @NonNull
  public final SelectorArrowView itemSelector;

  @NonNull
  public final AppCompatTextView mixValue;

  @NonNull
  public final AppCompatTextView overallText;

  @NonNull
  public final AppCompatTextView overallUnit;

  @NonNull
  public final AppCompatTextView overallValue;

  @NonNull
  public final AppCompatTextView overallValueAsterisk;

  @NonNull
  public final AppCompatTextView statisticsCo2Subtitle;

  /**
   * Private, so instances come only from bind, which ensures every field has been found before the
   * object exists.
   */
  private EmissionsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView bannerHeading,
      @NonNull LinearLayout comparisonContainer, @NonNull AppCompatTextView compensateText,
      @NonNull LinearLayout graphsContainer, @NonNull SelectorArrowView itemSelector,
      @NonNull AppCompatTextView mixValue, @NonNull AppCompatTextView overallText,
      @NonNull AppCompatTextView overallUnit, @NonNull AppCompatTextView overallValue,
      @NonNull AppCompatTextView overallValueAsterisk,
      @NonNull AppCompatTextView statisticsCo2Subtitle) {
    this.rootView = rootView;
    this.bannerHeading = bannerHeading;
    this.comparisonContainer = comparisonContainer;
    this.compensateText = compensateText;
    this.graphsContainer = graphsContainer;
    this.itemSelector = itemSelector;
    this.mixValue = mixValue;
    this.overallText = overallText;
    this.overallUnit = overallUnit;
    this.overallValue = overallValue;
    this.overallValueAsterisk = overallValueAsterisk;
    this.statisticsCo2Subtitle = statisticsCo2Subtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmissionsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the exception path after it can still read the
    // last ID that was tried.
    int id;
    // Each break jumps past the return to the code that reports id. For example, if overall_unit
    // and statistics_co2_subtitle are both absent, the lookups stop at overall_unit and only that
    // name appears in the message.
    missingId: {
      id = R.id.bannerHeading;
      // The assignments check type as each view is read. A view of another class under this ID throws
      // ClassCastException rather than the missing-view exception.
      AppCompatTextView bannerHeading = ViewBindings.findChildViewById(rootView, id);
      if (bannerHeading == null) {
        break missingId;
      }

      id = R.id.comparison_container;
      LinearLayout comparisonContainer = ViewBindings.findChildViewById(rootView, id);
      if (comparisonContainer == null) {
        break missingId;
      }

      id = R.id.compensate_text;
      AppCompatTextView compensateText = ViewBindings.findChildViewById(rootView, id);
      if (compensateText == null) {
        break missingId;
      }

      id = R.id.graphs_container;
      LinearLayout graphsContainer = ViewBindings.findChildViewById(rootView, id);
      if (graphsContainer == null) {
        break missingId;
      }

      id = R.id.item_selector;
      // item_selector must be declared as a SelectorArrowView or a subclass, or this assignment fails.
      SelectorArrowView itemSelector = ViewBindings.findChildViewById(rootView, id);
      if (itemSelector == null) {
        break missingId;
      }

      // The same ID is read in EmissionsComparisonItemBinding. Each binding searches only below
      // its own root.
      id = R.id.mix_value;
      AppCompatTextView mixValue = ViewBindings.findChildViewById(rootView, id);
      if (mixValue == null) {
        break missingId;
      }

      id = R.id.overall_text;
      AppCompatTextView overallText = ViewBindings.findChildViewById(rootView, id);
      if (overallText == null) {
        break missingId;
      }

      id = R.id.overall_unit;
      AppCompatTextView overallUnit = ViewBindings.findChildViewById(rootView, id);
      if (overallUnit == null) {
        break missingId;
      }

      id = R.id.overall_value;
      AppCompatTextView overallValue = ViewBindings.findChildViewById(rootView, id);
      if (overallValue == null) {
        break missingId;
      }

      id = R.id.overall_value_asterisk;
      AppCompatTextView overallValueAsterisk = ViewBindings.findChildViewById(rootView, id);
      if (overallValueAsterisk == null) {
        break missingId;
      }

      id = R.id.statistics_co2_subtitle;
      AppCompatTextView statisticsCo2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (statisticsCo2Subtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here, after
      // all eleven children were found.
      return new EmissionsBinding((LinearLayout) rootView, bannerHeading, comparisonContainer,
          compensateText, graphsContainer, itemSelector, mixValue, overallText, overallUnit,
          overallValue, overallValueAsterisk, statisticsCo2Subtitle);
    }
    // Reached only through a break. getResourceName turns the integer ID into its readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
