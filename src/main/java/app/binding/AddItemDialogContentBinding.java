/*
 * Turns the add-item dialog's content layout into one object that holds its views, so callers use
 * fields instead of searching the tree again. Both inflate overloads build the tree from
 * v_add_item_dialog_content and pass it to bind. bind looks up each required child by id and wraps
 * the four included sub-layouts in their own binding objects. The root must be a ScrollView, and
 * getRoot and the scrollView field return that same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

public final class AddItemDialogContentBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout userGapAnnotationLinearLayout;

  @NonNull
  public final ModeOfTransportBinding modeOfTransportLayout;

  @NonNull
  public final PurposeOfStayBinding purposeOfStayLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, not by looking up an id.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TimePickerBinding timePickerLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ToggleBinding toggleLayout;

  private AddItemDialogContentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout userGapAnnotationLinearLayout,
      @NonNull ModeOfTransportBinding modeOfTransportLayout,
      @NonNull PurposeOfStayBinding purposeOfStayLayout, @NonNull ScrollView scrollView,
      @NonNull TimePickerBinding timePickerLayout, @NonNull TextView title,
      @NonNull ToggleBinding toggleLayout) {
    this.rootView = rootView;
    this.userGapAnnotationLinearLayout = userGapAnnotationLinearLayout;
    this.modeOfTransportLayout = modeOfTransportLayout;
    this.purposeOfStayLayout = purposeOfStayLayout;
    this.scrollView = scrollView;
    this.timePickerLayout = timePickerLayout;
    this.title = title;
    this.toggleLayout = toggleLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and does not attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static AddItemDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddItemDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, because LayoutInflater then returns the
    // layout's own root rather than the parent, and bind must receive that root to cast it; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.v_add_item_dialog_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddItemDialogContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.user_gap_annotation_linear_layout;
      LinearLayout userGapAnnotationLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationLinearLayout == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_mode_of_transport_layout;
      View modeOfTransportLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeOfTransportLayout == null) {
        break missingId;
      }
      // Each included layout is bound as soon as it is found, so an id missing inside
      // ModeOfTransportBinding throws from that call before any later id here is checked.
      ModeOfTransportBinding binding_modeOfTransportLayout = ModeOfTransportBinding.bind(modeOfTransportLayout);

      id = R.id.user_gap_annotation_purpose_of_stay_layout;
      View purposeOfStayLayout = ViewBindings.findChildViewById(rootView, id);
      if (purposeOfStayLayout == null) {
        break missingId;
      }
      PurposeOfStayBinding binding_purposeOfStayLayout = PurposeOfStayBinding.bind(purposeOfStayLayout);

      // The root itself is the scroll view. This cast throws ClassCastException for any other root
      // type, and it runs only after the first three lookups have passed.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.user_gap_annotation_time_picker_layout;
      View timePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (timePickerLayout == null) {
        break missingId;
      }
      TimePickerBinding binding_timePickerLayout = TimePickerBinding.bind(timePickerLayout);

      id = R.id.user_gap_annotation_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_toggle_layout;
      View toggleLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLayout == null) {
        break missingId;
      }
      ToggleBinding binding_toggleLayout = ToggleBinding.bind(toggleLayout);

      return new AddItemDialogContentBinding((ScrollView) rootView, userGapAnnotationLinearLayout,
          binding_modeOfTransportLayout, binding_purposeOfStayLayout, scrollView,
          binding_timePickerLayout, title, binding_toggleLayout);
    }
    // After the break, id still holds the lookup that failed. If user_gap_annotation_title is
    // absent, for example, the message ends with its resource name in the form
    // package:id/user_gap_annotation_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
