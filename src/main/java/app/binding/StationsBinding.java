/*
 * Wraps an inflated pair of station fields and exposes each EditText together with the
 * LinearLayout around it. bind searches beneath the root for the end station views before the
 * start station views, each field before its layout. It returns the binding only when all four
 * exist; otherwise it throws NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the start and end station fields of the gap annotation dialog. Each field sits in its
 * own layout, through which the dialog also finds it.
 */
public final class StationsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText userGapAnnotationEndStation;

  /**
   * The end station's layout is held separately from its EditText, so callers can reach either one
   * without walking the tree.
   */
  @NonNull
  public final LinearLayout userGapAnnotationEndStationLayout;

  @NonNull
  public final EditText userGapAnnotationStartStation;

  @NonNull
  public final LinearLayout userGapAnnotationStartStationLayout;

  private StationsBinding(@NonNull LinearLayout rootView, @NonNull EditText userGapAnnotationEndStation,
      @NonNull LinearLayout userGapAnnotationEndStationLayout, @NonNull EditText userGapAnnotationStartStation,
      @NonNull LinearLayout userGapAnnotationStartStationLayout) {
    this.rootView = rootView;
    this.userGapAnnotationEndStation = userGapAnnotationEndStation;
    this.userGapAnnotationEndStationLayout = userGapAnnotationEndStationLayout;
    this.userGapAnnotationStartStation = userGapAnnotationStartStation;
    this.userGapAnnotationStartStationLayout = userGapAnnotationStartStationLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // End is checked before start: with both start views and the end layout missing, the message
      // names user_gap_annotation_end_station_layout.
      id = R.id.user_gap_annotation_end_station;
      EditText userGapAnnotationEndStation = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationEndStation == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_end_station_layout;
      LinearLayout userGapAnnotationEndStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationEndStationLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_start_station;
      EditText userGapAnnotationStartStation = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationStartStation == null) {
        break missingId;
      }

      // If this lookup fails after the other three succeeded, the three views already found are
      // discarded and nothing is constructed.
      id = R.id.user_gap_annotation_start_station_layout;
      LinearLayout userGapAnnotationStartStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationStartStationLayout == null) {
        break missingId;
      }

      // The arguments alternate field and layout, end first and then start. The two EditTexts
      // share a type, as do the two layouts, so a swap would compile but bind start views to end
      // fields.
      return new StationsBinding((LinearLayout) rootView, userGapAnnotationEndStation,
          userGapAnnotationEndStationLayout, userGapAnnotationStartStation, userGapAnnotationStartStationLayout);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
