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
public final class UserFentaLiaBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ModeOfTransportBinding userFentaLiaModeOfTransportLayout;

  @NonNull
  public final ReasonBinding userFentaLiaReasonLayout;

  @NonNull
  public final StationsBinding userFentaLiaStationsLayout;

  @NonNull
  public final TimePickerBinding userFentaLiaTimesLayout;

  private UserFentaLiaBinding(@NonNull ScrollView rootView, @NonNull LinearLayout contentContainer,
      @NonNull TextView dialogTitle,
      @NonNull ModeOfTransportBinding userFentaLiaModeOfTransportLayout,
      @NonNull ReasonBinding userFentaLiaReasonLayout,
      @NonNull StationsBinding userFentaLiaStationsLayout,
      @NonNull TimePickerBinding userFentaLiaTimesLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.dialogTitle = dialogTitle;
    this.userFentaLiaModeOfTransportLayout = userFentaLiaModeOfTransportLayout;
    this.userFentaLiaReasonLayout = userFentaLiaReasonLayout;
    this.userFentaLiaStationsLayout = userFentaLiaStationsLayout;
    this.userFentaLiaTimesLayout = userFentaLiaTimesLayout;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFentaLiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFentaLiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_user_gap_annotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFentaLiaBinding bind(@NonNull View rootView) {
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
      View userFentaLiaModeOfTransportLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaModeOfTransportLayout == null) {
        break missingId;
      }
      ModeOfTransportBinding binding_userFentaLiaModeOfTransportLayout = ModeOfTransportBinding.bind(userFentaLiaModeOfTransportLayout);

      id = R.id.user_gap_annotation_reason_layout;
      View userFentaLiaReasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaReasonLayout == null) {
        break missingId;
      }
      ReasonBinding binding_userFentaLiaReasonLayout = ReasonBinding.bind(userFentaLiaReasonLayout);

      id = R.id.user_gap_annotation_stations_layout;
      View userFentaLiaStationsLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaStationsLayout == null) {
        break missingId;
      }
      StationsBinding binding_userFentaLiaStationsLayout = StationsBinding.bind(userFentaLiaStationsLayout);

      id = R.id.user_gap_annotation_times_layout;
      View userFentaLiaTimesLayout = ViewBindings.findChildViewById(rootView, id);
      if (userFentaLiaTimesLayout == null) {
        break missingId;
      }
      TimePickerBinding binding_userFentaLiaTimesLayout = TimePickerBinding.bind(userFentaLiaTimesLayout);

      return new UserFentaLiaBinding((ScrollView) rootView, contentContainer, dialogTitle,
          binding_userFentaLiaModeOfTransportLayout, binding_userFentaLiaReasonLayout,
          binding_userFentaLiaStationsLayout, binding_userFentaLiaTimesLayout);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
