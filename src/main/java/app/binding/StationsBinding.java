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
  public final EditText userFentaLiaEndStation;

  @NonNull
  public final LinearLayout userFentaLiaEndStationLayout;

  @NonNull
  public final EditText userFentaLiaStartStation;

  @NonNull
  public final LinearLayout userFentaLiaStartStationLayout;

  private StationsBinding(@NonNull LinearLayout rootView, @NonNull EditText userFentaLiaEndStation,
      @NonNull LinearLayout userFentaLiaEndStationLayout, @NonNull EditText userFentaLiaStartStation,
      @NonNull LinearLayout userFentaLiaStartStationLayout) {
    this.rootView = rootView;
    this.userFentaLiaEndStation = userFentaLiaEndStation;
    this.userFentaLiaEndStationLayout = userFentaLiaEndStationLayout;
    this.userFentaLiaStartStation = userFentaLiaStartStation;
    this.userFentaLiaStartStationLayout = userFentaLiaStartStationLayout;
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
      id = R.id.user_gap_annotation_end_station;
      EditText userFentaLiaEndStation = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaEndStation == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_end_station_layout;
      LinearLayout userFentaLiaEndStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaEndStationLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_start_station;
      EditText userFentaLiaStartStation = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaStartStation == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_start_station_layout;
      LinearLayout userFentaLiaStartStationLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaStartStationLayout == null) {
        break missingId;
      }

      return new StationsBinding((LinearLayout) rootView, userFentaLiaEndStation,
          userFentaLiaEndStationLayout, userFentaLiaStartStation, userFentaLiaStartStationLayout);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
