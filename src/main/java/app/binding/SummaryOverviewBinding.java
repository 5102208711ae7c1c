/*
 * Binds a LinearLayout that holds a banner heading, a content container and an included ranking
 * layout, which is itself wrapped as a TotalOverviewBinding. bind resolves them in order and
 * throws at the first missing id. A returned holder therefore always has every field set, nested
 * ones included.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class SummaryOverviewBinding {
  private final LinearLayout rootView;

  public final AppCompatTextView bannerHeading;

  public final TotalOverviewBinding rankingLayout;

  public final LinearLayout summaryContent;

  private SummaryOverviewBinding(LinearLayout rootView, AppCompatTextView bannerHeading,
      TotalOverviewBinding rankingLayout, LinearLayout summaryContent) {
    this.rootView = rootView;
    this.bannerHeading = bannerHeading;
    this.rankingLayout = rankingLayout;
    this.summaryContent = summaryContent;
  }

  public static SummaryOverviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bannerHeading;
      AppCompatTextView bannerHeading = ViewBindings.findChildViewById(rootView, id);
      if (bannerHeading == null) {
        break missingId;
      }

      id = R.id.ranking_layout;
      View rankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingLayout == null) {
        break missingId;
      }
      // TotalOverviewBinding.bind throws for its own missing children (graphs, selector, subtitle)
      // before summary_overview_content is checked. In that case the message names the inner id.
      TotalOverviewBinding binding_rankingLayout = TotalOverviewBinding.bind(rankingLayout);

      id = R.id.summary_overview_content;
      LinearLayout summaryContent = ViewBindings.findChildViewById(rootView, id);
      if (summaryContent == null) {
        break missingId;
      }

      return new SummaryOverviewBinding((LinearLayout) rootView, bannerHeading,
          binding_rankingLayout, summaryContent);
    }
    // Reached only from a break in this method, with id naming whichever of the three ids here
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
