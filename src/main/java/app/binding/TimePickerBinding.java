/*
 * Wraps an inflated pair of time rows and exposes, for arrival and for departure, a LinearLayout
 * row plus two text views named picker and text view. bind looks up all six beneath the
 * LinearLayout root, arrival before departure, and within each in the order layout, picker, text
 * view. It returns a binding only when every view exists. The first one it cannot find ends the
 * search, and its resource name goes into a NullPointerException.
 */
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

  /**
   * The row layout is kept apart from its two texts, so the clickable row and each text can be
   * reached separately.
   */
  @NonNull
  public final LinearLayout userGapAnnotationArrivalTimeLayout;

  /**
   * Both arrival texts are TextViews told apart only by id, so swapping the picker and text view
   * ids in the layout would compile and bind each view to the other's field.
   */
  @NonNull
  public final TextView userGapAnnotationArrivalTimePicker;

  @NonNull
  public final TextView userGapAnnotationArrivalTimeTextView;

  @NonNull
  public final LinearLayout userGapAnnotationDepartureTimeLayout;

  @NonNull
  public final TextView userGapAnnotationDepartureTimePicker;

  @NonNull
  public final TextView userGapAnnotationDepartureTimeTextView;

  /**
   * The six parameters arrive in the same arrival-then-departure order as the fields. Four share
   * TextView and two share LinearLayout, so the compiler does not catch misordered arguments.
   */
  private TimePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userGapAnnotationArrivalTimeLayout,
      @NonNull TextView userGapAnnotationArrivalTimePicker,
      @NonNull TextView userGapAnnotationArrivalTimeTextView,
      @NonNull LinearLayout userGapAnnotationDepartureTimeLayout,
      @NonNull TextView userGapAnnotationDepartureTimePicker,
      @NonNull TextView userGapAnnotationDepartureTimeTextView) {
    this.rootView = rootView;
    this.userGapAnnotationArrivalTimeLayout = userGapAnnotationArrivalTimeLayout;
    this.userGapAnnotationArrivalTimePicker = userGapAnnotationArrivalTimePicker;
    this.userGapAnnotationArrivalTimeTextView = userGapAnnotationArrivalTimeTextView;
    this.userGapAnnotationDepartureTimeLayout = userGapAnnotationDepartureTimeLayout;
    this.userGapAnnotationDepartureTimePicker = userGapAnnotationDepartureTimePicker;
    this.userGapAnnotationDepartureTimeTextView = userGapAnnotationDepartureTimeTextView;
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
      LinearLayout userGapAnnotationArrivalTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationArrivalTimeLayout == null) {
        break missingId;
      }

      // If only this picker is absent, the layout found above is dropped and the message names
      // user_gap_annotation_arrival_time_picker.
      id = R.id.user_gap_annotation_arrival_time_picker;
      TextView userGapAnnotationArrivalTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationArrivalTimePicker == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_arrival_time_text_view;
      TextView userGapAnnotationArrivalTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationArrivalTimeTextView == null) {
        break missingId;
      }

      // Departure lookups start only after all three arrival views are found, so an entirely empty
      // root reports the arrival layout id.
      id = R.id.user_gap_annotation_departure_time_layout;
      LinearLayout userGapAnnotationDepartureTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationDepartureTimeLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_departure_time_picker;
      TextView userGapAnnotationDepartureTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationDepartureTimePicker == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_departure_time_text_view;
      TextView userGapAnnotationDepartureTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationDepartureTimeTextView == null) {
        break missingId;
      }

      return new TimePickerBinding((LinearLayout) rootView, userGapAnnotationArrivalTimeLayout,
          userGapAnnotationArrivalTimePicker, userGapAnnotationArrivalTimeTextView,
          userGapAnnotationDepartureTimeLayout, userGapAnnotationDepartureTimePicker,
          userGapAnnotationDepartureTimeTextView);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the sixth id only when the departure text view alone failed. Every earlier failure
    // leaves an earlier id here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
