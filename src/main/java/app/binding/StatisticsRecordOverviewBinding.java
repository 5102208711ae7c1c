/*
 * Resolves the record list, the overview selector and the subtitle inside a LinearLayout root, and
 * keeps them as public final fields. bind checks them in that order and either returns a full
 * holder or throws, naming the first id it could not find. getRoot returns the root passed in.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.gfk.mobilitytracker.R;

import de.solvaren.solvaren.views.SelectorArrowView;

import androidx.viewbinding.ViewBindings;

public final class StatisticsRecordOverviewBinding {
  private final LinearLayout rootView;

  public final RecyclerView recordList;

  public final SelectorArrowView overviewSelector;

  public final AppCompatTextView subtitle;

  private StatisticsRecordOverviewBinding(LinearLayout rootView, RecyclerView recordList,
      SelectorArrowView overviewSelector, AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.recordList = recordList;
    this.overviewSelector = overviewSelector;
    this.subtitle = subtitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static StatisticsRecordOverviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.record_recycler;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // The lookup result is cast on assignment, so a view with this id of another class fails
      // with ClassCastException instead of taking the missing-id path.
      id = R.id.statisticsRecordOverviewSelector;
      SelectorArrowView overviewSelector = ViewBindings.findChildViewById(rootView, id);
      if (overviewSelector == null) {
        break missingId;
      }

      id = R.id.statisticsRecordSubtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new StatisticsRecordOverviewBinding((LinearLayout) rootView, recordList,
          overviewSelector, subtitle);
    }
    // Only reached through a break, so id holds the failed lookup's id, for example
    // R.id.statisticsRecordSubtitle when only the subtitle is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
