/*
 * Binds the text block of a story row: five AppCompatTextViews and the three LinearLayouts that
 * group them, all under a RelativeLayout root. Only bind is offered, and
 * StoryItemUnselectedBinding calls it on the view it finds under story_textual_layout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

public final class StoryTextualLayoutBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final LinearLayout distanceDurationContainer;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatTextView endStation;

  @NonNull
  public final AppCompatTextView modeName;

  @NonNull
  public final LinearLayout modeStartTimeContainer;

  @NonNull
  public final AppCompatTextView startStation;

  @NonNull
  public final LinearLayout stationContainer;

  @NonNull
  public final AppCompatTextView time;

  private StoryTextualLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView distance, @NonNull LinearLayout distanceDurationContainer,
      @NonNull AppCompatTextView duration, @NonNull AppCompatTextView endStation,
      @NonNull AppCompatTextView modeName, @NonNull LinearLayout modeStartTimeContainer,
      @NonNull AppCompatTextView startStation, @NonNull LinearLayout stationContainer,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.distance = distance;
    this.distanceDurationContainer = distanceDurationContainer;
    this.duration = duration;
    this.endStation = endStation;
    this.modeName = modeName;
    this.modeStartTimeContainer = modeStartTimeContainer;
    this.startStation = startStation;
    this.stationContainer = stationContainer;
    this.time = time;
  }

  /**
   * Looks up nine ids in field order, and each sets id before it searches. Field order puts each
   * container next to the text views it groups.
   */
  @NonNull
  public static StoryTextualLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.distance;
      AppCompatTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_duration_container;
      LinearLayout distanceDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceDurationContainer == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.end_station;
      AppCompatTextView endStation = ViewBindings.findChildViewById(rootView, id);
      if (endStation == null) {
        break missingId;
      }

      id = R.id.mode_name;
      AppCompatTextView modeName = ViewBindings.findChildViewById(rootView, id);
      if (modeName == null) {
        break missingId;
      }

      id = R.id.mode_start_time_container;
      LinearLayout modeStartTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeStartTimeContainer == null) {
        break missingId;
      }

      id = R.id.start_station;
      AppCompatTextView startStation = ViewBindings.findChildViewById(rootView, id);
      if (startStation == null) {
        break missingId;
      }

      id = R.id.station_container;
      LinearLayout stationContainer = ViewBindings.findChildViewById(rootView, id);
      if (stationContainer == null) {
        break missingId;
      }

      // The last lookup, so a missing time view is reported only after all eight earlier ids are
      // found.
      id = R.id.time;
      AppCompatTextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all nine lookups succeed; any other root type
      // throws ClassCastException.
      return new StoryTextualLayoutBinding((RelativeLayout) rootView, distance,
          distanceDurationContainer, duration, endStation, modeName, modeStartTimeContainer,
          startStation, stationContainer, time);
    }
    // Converts the failing id into its resource name for the message, for example a name ending in
    // id/end_station when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
