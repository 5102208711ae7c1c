package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the departure and arrival times of the add item dialog: per time a clickable row
 * with a label and the chosen time.
 */
public final class TimePickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout userFentaLiaArrivalTimeLayout;

  @NonNull
  public final TextView userFentaLiaArrivalTimePicker;

  @NonNull
  public final TextView userFentaLiaArrivalTimeTextView;

  @NonNull
  public final LinearLayout userFentaLiaDepartureTimeLayout;

  @NonNull
  public final TextView userFentaLiaDepartureTimePicker;

  @NonNull
  public final TextView userFentaLiaDepartureTimeTextView;

  private TimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userFentaLiaArrivalTimeLayout,
      @NonNull TextView userFentaLiaArrivalTimePicker,
      @NonNull TextView userFentaLiaArrivalTimeTextView,
      @NonNull LinearLayout userFentaLiaDepartureTimeLayout,
      @NonNull TextView userFentaLiaDepartureTimePicker,
      @NonNull TextView userFentaLiaDepartureTimeTextView) {
    this.rootView = rootView;
    this.userFentaLiaArrivalTimeLayout = userFentaLiaArrivalTimeLayout;
    this.userFentaLiaArrivalTimePicker = userFentaLiaArrivalTimePicker;
    this.userFentaLiaArrivalTimeTextView = userFentaLiaArrivalTimeTextView;
    this.userFentaLiaDepartureTimeLayout = userFentaLiaDepartureTimeLayout;
    this.userFentaLiaDepartureTimePicker = userFentaLiaDepartureTimePicker;
    this.userFentaLiaDepartureTimeTextView = userFentaLiaDepartureTimeTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.user_gap_annotation_arrival_time_layout;
      LinearLayout userFentaLiaArrivalTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaArrivalTimeLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_arrival_time_picker;
      TextView userFentaLiaArrivalTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaArrivalTimePicker == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_arrival_time_text_view;
      TextView userFentaLiaArrivalTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaArrivalTimeTextView == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_departure_time_layout;
      LinearLayout userFentaLiaDepartureTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaDepartureTimeLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_departure_time_picker;
      TextView userFentaLiaDepartureTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaDepartureTimePicker == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_departure_time_text_view;
      TextView userFentaLiaDepartureTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaDepartureTimeTextView == null) {
        break missingId;
      }

      return new TimePickerBinding((LinearLayout) rootView, userFentaLiaArrivalTimeLayout,
          userFentaLiaArrivalTimePicker, userFentaLiaArrivalTimeTextView,
          userFentaLiaDepartureTimeLayout, userFentaLiaDepartureTimePicker,
          userFentaLiaDepartureTimeTextView);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
