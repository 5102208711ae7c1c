/*
 * Turns the community screen layout f_community into one object that holds its views. inflate
 * builds the tree under a CoordinatorLayout root and hands it to bind. bind resolves four plain
 * views and thirteen included sub-layouts by id, and wraps each sub-layout in its own binding. The
 * banner, warning, permission, tracking-off and title bar bindings here are the same types that
 * SurveyBinding holds, so shared sub-layouts are reached the same way on both screens.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

public final class CommunityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final BatteryOptimizationWarningBinding batteryOptimizationWarning;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final FrameLayout dateRangePickerContainer;

  @NonNull
  public final EmissionsBubblesBinding emissionsLayout;

  @NonNull
  public final EnableBleBinding enableBleLayout;

  @NonNull
  public final GrantBlePermissionBinding grantBlePermissionLayout;

  /**
   * LegendLayoutBinding.bind casts the view found under legend_layout, so that view must be a
   * LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  public final LegendLayoutBinding legendLayout;

  @NonNull
  public final ExternalLinkBinding linkToExternalUrl;

  @NonNull
  public final MuscleKilometersBinding muscleKilometersLayout;

  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final PowerSaveModeWarningBinding powerSaveModeWarning;

  @NonNull
  public final SavedEmissionsBinding savedEmissionsLayout;

  /**
   * Looked up as a child by id like the others, not taken from the root, so it need not be the
   * CoordinatorLayout itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TitleAppbarLayoutBinding titleAppbarLayout;

  @NonNull
  public final TrackingOffBinding trackingOffLayout;

  @NonNull
  public final TravelSpeedBinding travelSpeedLayout;

  private CommunityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bannerLayout,
      @NonNull BatteryOptimizationWarningBinding batteryOptimizationWarning,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout dateRangePickerContainer,
      @NonNull EmissionsBubblesBinding emissionsLayout,
      @NonNull EnableBleBinding enableBleLayout,
      @NonNull GrantBlePermissionBinding grantBlePermissionLayout,
      @NonNull LegendLayoutBinding legendLayout, @NonNull ExternalLinkBinding linkToExternalUrl,
      @NonNull MuscleKilometersBinding muscleKilometersLayout,
      @NonNull NoDataBinding noDataLayout,
      @NonNull PowerSaveModeWarningBinding powerSaveModeWarning,
      @NonNull SavedEmissionsBinding savedEmissionsLayout,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TitleAppbarLayoutBinding titleAppbarLayout,
      @NonNull TrackingOffBinding trackingOffLayout,
      @NonNull TravelSpeedBinding travelSpeedLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.batteryOptimizationWarning = batteryOptimizationWarning;
    this.contentContainer = contentContainer;
    this.dateRangePickerContainer = dateRangePickerContainer;
    this.emissionsLayout = emissionsLayout;
    this.enableBleLayout = enableBleLayout;
    this.grantBlePermissionLayout = grantBlePermissionLayout;
    this.legendLayout = legendLayout;
    this.linkToExternalUrl = linkToExternalUrl;
    this.muscleKilometersLayout = muscleKilometersLayout;
    this.noDataLayout = noDataLayout;
    this.powerSaveModeWarning = powerSaveModeWarning;
    this.savedEmissionsLayout = savedEmissionsLayout;
    this.swipeRefresh = swipeRefresh;
    this.titleAppbarLayout = titleAppbarLayout;
    this.trackingOffLayout = trackingOffLayout;
    this.travelSpeedLayout = travelSpeedLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so that the returned view is the layout's root, which bind
   * casts to CoordinatorLayout. Attaching is then done by addView, which needs a non-null parent
   * whenever attachToParent is true.
   */
  @NonNull
  public static CommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs seventeen lookups in a fixed order, and each sets id before it searches. The first absent
   * view ends the block with that id, and nothing after it is checked.
   */
  @NonNull
  public static CommunityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.battery_optimization_warning_layout;
      View batteryOptimizationWarning = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationWarning == null) {
        break missingId;
      }
      // The nested bind runs before the next id here is checked, so an id missing inside the
      // warning layout throws from BatteryOptimizationWarningBinding with that layout's own id.
      BatteryOptimizationWarningBinding binding_batteryOptimizationWarning = BatteryOptimizationWarningBinding.bind(batteryOptimizationWarning);

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.date_range_picker_container;
      FrameLayout dateRangePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateRangePickerContainer == null) {
        break missingId;
      }

      id = R.id.emissions_layout;
      View emissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emissionsLayout == null) {
        break missingId;
      }
      EmissionsBubblesBinding binding_emissionsLayout = EmissionsBubblesBinding.bind(emissionsLayout);

      id = R.id.enable_ble_layout;
      View enableBleLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableBleLayout == null) {
        break missingId;
      }
      EnableBleBinding binding_enableBleLayout = EnableBleBinding.bind(enableBleLayout);

      id = R.id.grant_ble_permission_layout;
      View grantBlePermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (grantBlePermissionLayout == null) {
        break missingId;
      }
      GrantBlePermissionBinding binding_grantBlePermissionLayout = GrantBlePermissionBinding.bind(grantBlePermissionLayout);

      id = R.id.legend_layout;
      View legendLayout = ViewBindings.findChildViewById(rootView, id);
      if (legendLayout == null) {
        break missingId;
      }
      // Unlike most nested bindings here, LegendLayoutBinding.bind does no lookups of its own; it
      // only checks for null and casts.
      LegendLayoutBinding binding_legendLayout = LegendLayoutBinding.bind(legendLayout);

      id = R.id.link_to_external_url;
      View linkToExternalUrl = ViewBindings.findChildViewById(rootView, id);
      if (linkToExternalUrl == null) {
        break missingId;
      }
      ExternalLinkBinding binding_linkToExternalUrl = ExternalLinkBinding.bind(linkToExternalUrl);

      id = R.id.muscle_kilometers_layout;
      View muscleKilometersLayout = ViewBindings.findChildViewById(rootView, id);
      if (muscleKilometersLayout == null) {
        break missingId;
      }
      MuscleKilometersBinding binding_muscleKilometersLayout = MuscleKilometersBinding.bind(muscleKilometersLayout);

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      NoDataBinding binding_noDataLayout = NoDataBinding.bind(noDataLayout);

      id = R.id.power_save_mode_warning_layout;
      View powerSaveModeWarning = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveModeWarning == null) {
        break missingId;
      }
      PowerSaveModeWarningBinding binding_powerSaveModeWarning = PowerSaveModeWarningBinding.bind(powerSaveModeWarning);

      id = R.id.saved_emissions_layout;
      View savedEmissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedEmissionsLayout == null) {
        break missingId;
      }
      SavedEmissionsBinding binding_savedEmissionsLayout = SavedEmissionsBinding.bind(savedEmissionsLayout);

      // A plain view found by id, so it is kept as it is and not wrapped in a binding.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.title_appbar_layout;
      View titleAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleAppbarLayout == null) {
        break missingId;
      }
      TitleAppbarLayoutBinding binding_titleAppbarLayout = TitleAppbarLayoutBinding.bind(titleAppbarLayout);

      id = R.id.tracking_off_layout;
      View trackingOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingOffLayout == null) {
        break missingId;
      }
      TrackingOffBinding binding_trackingOffLayout = TrackingOffBinding.bind(trackingOffLayout);

      id = R.id.travel_speed_layout;
      View travelSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (travelSpeedLayout == null) {
        break missingId;
      }
      TravelSpeedBinding binding_travelSpeedLayout = TravelSpeedBinding.bind(travelSpeedLayout);

      // The root is cast only here, after all seventeen children have been found, so a root that
      // is not a CoordinatorLayout fails with ClassCastException rather than the missing-view
      // message.
      return new CommunityBinding((CoordinatorLayout) rootView, bannerLayout,
          binding_batteryOptimizationWarning, contentContainer, dateRangePickerContainer,
          binding_emissionsLayout, binding_enableBleLayout, binding_grantBlePermissionLayout,
          binding_legendLayout, binding_linkToExternalUrl, binding_muscleKilometersLayout,
          binding_noDataLayout, binding_powerSaveModeWarning, binding_savedEmissionsLayout,
          swipeRefresh, binding_titleAppbarLayout, binding_trackingOffLayout,
          binding_travelSpeedLayout);
    }
    // If travel_speed_layout is the only absent id, all sixteen earlier lookups and nested binds
    // run first, and the message names travel_speed_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
