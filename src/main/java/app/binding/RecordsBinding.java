/*
 * Binds the records section: a banner, its heading, a ranking view and a LinearLayout for overview
 * content. bind checks them in that order and returns an object only for a complete set. Failures
 * from the nested ranking bind reach the caller unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

/**
 * Records section that StatisticsBinding binds from records_layout. It nests
 * StatisticsRecordOverviewBinding for ranking_layout.
 */
public final class RecordsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final AppCompatTextView bannerHeading;

  /**
   * Typed as the nested binding, so the ranking view's own children are reached through it, not
   * through this class.
   */
  @NonNull
  public final StatisticsRecordOverviewBinding rankingLayout;

  @NonNull
  public final LinearLayout recordOverviewContent;

  private RecordsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout banner,
      @NonNull AppCompatTextView bannerHeading, @NonNull StatisticsRecordOverviewBinding rankingLayout,
      @NonNull LinearLayout recordOverviewContent) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerHeading = bannerHeading;
    this.rankingLayout = rankingLayout;
    this.recordOverviewContent = recordOverviewContent;
  }

  @NonNull
  public static RecordsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // bannerHeading is searched from this root, not from banner, so it is found wherever it sits
      // below the root.
      id = R.id.bannerHeading;
      AppCompatTextView bannerHeading = ViewBindings.findChildViewById(rootView, id);
      if (bannerHeading == null) {
        break missingId;
      }

      id = R.id.ranking_layout;
      // Kept as a plain View because only the nested bind needs it. The view itself is not stored
      // on this object.
      View rankingLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankingLayout == null) {
        break missingId;
      }
      // StatisticsRecordOverviewBinding.bind runs before record_overview_content is checked. A fault
      // inside the ranking layout is therefore reported first, even if the overview content is also
      // missing.
      StatisticsRecordOverviewBinding rankingBinding = StatisticsRecordOverviewBinding.bind(rankingLayout);

      id = R.id.record_overview_content;
      LinearLayout recordOverviewContent = ViewBindings.findChildViewById(rootView, id);
      if (recordOverviewContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all four
      // lookups have passed.
      return new RecordsBinding((LinearLayout) rootView, banner, bannerHeading, rankingBinding,
          recordOverviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
