/*
 * Inflates and binds the gap annotation dialog layout, whose root is a ScrollView holding a
 * content container, a title and four included sections. inflate builds the view tree without
 * attaching it, adds it to the parent only on request, then hands it to bind. bind finds each
 * direct view and each included section root by id and hands every section root to that section's
 * own binding class. The first missing id ends the process with a NullPointerException that names
 * it.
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

/**
 * Binding for R.layout.v_user_gap_annotation, the dialog that describes a gap as a track: title,
 * mode of transport, stations, times and reason.
 */
public final class UserGapAnnotationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Included sections are exposed as nested bindings; the dialog reaches the transport icon and
   * mode text through this one.
   */
  @NonNull
  public final ModeOfTransportBinding userGapAnnotationModeOfTransportLayout;

  @NonNull
  public final ReasonBinding userGapAnnotationReasonLayout;

  @NonNull
  public final StationsBinding userGapAnnotationStationsLayout;

  @NonNull
  public final TimePickerBinding userGapAnnotationTimesLayout;

  private UserGapAnnotationBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentContainer,
      @NonNull TextView dialogTitle,
      @NonNull ModeOfTransportBinding userGapAnnotationModeOfTransportLayout,
      @NonNull ReasonBinding userGapAnnotationReasonLayout,
      @NonNull StationsBinding userGapAnnotationStationsLayout,
      @NonNull TimePickerBinding userGapAnnotationTimesLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogTitle = dialogTitle;
    this.userGapAnnotationModeOfTransportLayout = userGapAnnotationModeOfTransportLayout;
    this.userGapAnnotationReasonLayout = userGapAnnotationReasonLayout;
    this.userGapAnnotationStationsLayout = userGapAnnotationStationsLayout;
    this.userGapAnnotationTimesLayout = userGapAnnotationTimesLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing; the caller places the returned root, for example
   * as a dialog's content view.
   */
  @NonNull
  public static UserGapAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGapAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards gives the same tree, but inflate
    // still returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.v_user_gap_annotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGapAnnotationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.user_gap_annotation_mode_of_transport_layout;
      View userGapAnnotationModeOfTransportLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationModeOfTransportLayout == null) {
        break missingId;
      }
      // Only the section root is checked here; its children are resolved by
      // ModeOfTransportBinding.bind, so the outer binding exposes the section binding rather than
      // the raw view.
      ModeOfTransportBinding binding_userGapAnnotationModeOfTransportLayout = ModeOfTransportBinding.bind(userGapAnnotationModeOfTransportLayout);

      id = R.id.user_gap_annotation_reason_layout;
      View userGapAnnotationReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationReasonLayout == null) {
        break missingId;
      }
      ReasonBinding binding_userGapAnnotationReasonLayout = ReasonBinding.bind(userGapAnnotationReasonLayout);

      id = R.id.user_gap_annotation_stations_layout;
      View userGapAnnotationStationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationStationsLayout == null) {
        break missingId;
      }
      StationsBinding binding_userGapAnnotationStationsLayout = StationsBinding.bind(userGapAnnotationStationsLayout);

      id = R.id.user_gap_annotation_times_layout;
      View userGapAnnotationTimesLayout = ViewBindings.findChildViewById(rootView, id);
      if (userGapAnnotationTimesLayout == null) {
        break missingId;
      }
      TimePickerBinding binding_userGapAnnotationTimesLayout = TimePickerBinding.bind(userGapAnnotationTimesLayout);

      // The ScrollView cast is the last check and runs only after all six lookups succeeded.
      return new UserGapAnnotationBinding((ScrollView) rootView, contentContainer, dialogTitle,
          binding_userGapAnnotationModeOfTransportLayout, binding_userGapAnnotationReasonLayout,
          binding_userGapAnnotationStationsLayout, binding_userGapAnnotationTimesLayout);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
