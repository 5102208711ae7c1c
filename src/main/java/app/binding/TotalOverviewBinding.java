/*
 * Wraps a LinearLayout that holds a graphs container, a selector and a subtitle;
 * SummaryOverviewBinding also uses it as its nested ranking part. bind looks the three up in order
 * and either returns a full holder or throws. getRoot returns the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import de.solvaren.solvaren.views.SelectorArrowView;

import androidx.viewbinding.ViewBindings;

public final class TotalOverviewBinding {
  private final LinearLayout rootView;

  public final LinearLayout graphsLayout;

  public final SelectorArrowView selector;

  public final AppCompatTextView subtitle;

  private TotalOverviewBinding(LinearLayout rootView, LinearLayout graphsLayout,
      SelectorArrowView selector, AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.graphsLayout = graphsLayout;
    this.selector = selector;
    this.subtitle = subtitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TotalOverviewBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.totalOverviewGraphsLayout;
      LinearLayout graphsLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphsLayout == null) {
        break missingId;
      }

      id = R.id.totalOverviewSelector;
      SelectorArrowView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.totalOverviewSubtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. When called from SummaryOverviewBinding, the root is
      // the view found at R.id.ranking_layout.
      return new TotalOverviewBinding((LinearLayout) rootView, graphsLayout, selector, subtitle);
    }
    // For example, if only the selector is missing, id is R.id.totalOverviewSelector here and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
