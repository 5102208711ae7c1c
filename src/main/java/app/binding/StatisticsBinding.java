/*
 * Builds the binding for the whole statistics screen from the f_statistics layout. inflate creates
 * the CoordinatorLayout root and hands it to bind, which looks up each section below that root in
 * a fixed order. Plain containers are kept as typed views, while included sections are passed on
 * to their own bind methods, such as EmissionsBinding and RecordsBinding, so the whole tree is
 * validated in one pass. The first missing view, at any depth, ends the call with a
 * NullPointerException, and no partial binding is returned.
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

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class StatisticsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final BatteryOptimizationWarningBinding batteryOptimizationWarning;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * A bare FrameLayout with no binding of its own, so whatever is placed in it is not checked
   * here.
   */
  @NonNull
  public final FrameLayout dateRangePickerContainer;

  @NonNull
  public final EmissionsBinding emissionsLayout;

  @NonNull
  public final EnableBleBinding enableBleLayout;

  /**
   * GrantBlePermissionBinding checks no children, so for this section only the view's presence
   * under its ID and the LinearLayout cast are verified.
   */
  @NonNull
  public final GrantBlePermissionBinding grantBlePermissionLayout;

  @NonNull
  public final ExternalLinkBinding linkToExternalUrl;

  @NonNull
  public final StatisticsNoDataBinding noDataLayout;

  @NonNull
  public final PowerSaveModeWarningBinding powerSaveModeWarningLayout;

  /**
   * Through this field callers reach RecordsBinding and, one level deeper, its ranking overview.
   */
  @NonNull
  public final RecordsBinding recordsLayout;

  @NonNull
  public final SummaryOverviewBinding summaryLayout;

  /**
   * Found by ID like the containers. The check does not require it to be the parent of
   * contentContainer or of any other view.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TitleAppbarLayoutBinding titleAppbarLayout;

  @NonNull
  public final TrackingOffBinding trackingOffLayout;

  private StatisticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bannerLayout,
      @NonNull BatteryOptimizationWarningBinding batteryOptimizationWarning,
      @NonNull LinearLayout contentContainer, @NonNull FrameLayout dateRangePickerContainer,
      @NonNull EmissionsBinding emissionsLayout, @NonNull EnableBleBinding enableBleLayout,
      @NonNull GrantBlePermissionBinding grantBlePermissionLayout,
      @NonNull ExternalLinkBinding linkToExternalUrl, @NonNull StatisticsNoDataBinding noDataLayout,
      @NonNull PowerSaveModeWarningBinding powerSaveModeWarningLayout,
      @NonNull RecordsBinding recordsLayout, @NonNull SummaryOverviewBinding summaryLayout,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TitleAppbarLayoutBinding titleAppbarLayout,
      @NonNull TrackingOffBinding trackingOffLayout) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.batteryOptimizationWarning = batteryOptimizationWarning;
    this.contentContainer = contentContainer;
    this.dateRangePickerContainer = dateRangePickerContainer;
    this.emissionsLayout = emissionsLayout;
    this.enableBleLayout = enableBleLayout;
    this.grantBlePermissionLayout = grantBlePermissionLayout;
    this.linkToExternalUrl = linkToExternalUrl;
    this.noDataLayout = noDataLayout;
    this.powerSaveModeWarningLayout = powerSaveModeWarningLayout;
    this.recordsLayout = recordsLayout;
    this.summaryLayout = summaryLayout;
    this.swipeRefresh = swipeRefresh;
    this.titleAppbarLayout = titleAppbarLayout;
    this.trackingOffLayout = trackingOffLayout;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with the parent only for layout params and attaches the view manually, so the view is
   * added before bind runs. If bind then throws, the root stays attached. attachToParent true
   * needs a non-null parent.
   */
  @NonNull
  public static StatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.f_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticsBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, which is all the exception path below needs to build its
    // message.
    int id;
    missingId: {
      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.battery_optimization_warning_layout;
      // Included sections are found as a plain View and passed to their own bind, which checks
      // their children. An error there carries the nested ID, not
      // battery_optimization_warning_layout, and the lookups after it never run.
      View batteryOptimizationWarning = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationWarning == null) {
        break missingId;
      }
      BatteryOptimizationWarningBinding batteryOptimizationWarningBinding = BatteryOptimizationWarningBinding.bind(batteryOptimizationWarning);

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

      // For example, if emissions_layout is present but its mix_value child is missing,
      // EmissionsBinding.bind throws naming mix_value, and enable_ble_layout and the later
      // sections are never looked up.
      id = R.id.emissions_layout;
      View emissionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (emissionsLayout == null) {
        break missingId;
      }
      EmissionsBinding emissionsBinding = EmissionsBinding.bind(emissionsLayout);

      id = R.id.enable_ble_layout;
      View enableBleLayout = ViewBindings.findChildViewById(rootView, id);
      if (enableBleLayout == null) {
        break missingId;
      }
      EnableBleBinding enableBleBinding = EnableBleBinding.bind(enableBleLayout);

      id = R.id.grant_ble_permission_layout;
      View grantBlePermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (grantBlePermissionLayout == null) {
        break missingId;
      }
      // Only a null check and a cast happen inside. A section root that is not a LinearLayout
      // throws ClassCastException instead of a missing-view error.
      GrantBlePermissionBinding grantBlePermissionBinding = GrantBlePermissionBinding.bind(grantBlePermissionLayout);

      id = R.id.link_to_external_url;
      View linkToExternalUrl = ViewBindings.findChildViewById(rootView, id);
      if (linkToExternalUrl == null) {
        break missingId;
      }
      ExternalLinkBinding externalUrlLinkBinding = ExternalLinkBinding.bind(linkToExternalUrl);

      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      StatisticsNoDataBinding noDataBinding = StatisticsNoDataBinding.bind(noDataLayout);

      id = R.id.power_save_mode_warning_layout;
      View powerSaveModeWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveModeWarningLayout == null) {
        break missingId;
      }
      PowerSaveModeWarningBinding powerSaveModeWarningBinding = PowerSaveModeWarningBinding.bind(powerSaveModeWarningLayout);

      id = R.id.records_layout;
      View recordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordsLayout == null) {
        break missingId;
      }
      // RecordsBinding.bind in turn calls StatisticsRecordOverviewBinding.bind, so this one call
      // can fail two levels down.
      RecordsBinding recordsBinding = RecordsBinding.bind(recordsLayout);

      id = R.id.summary_layout;
      View summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }
      SummaryOverviewBinding summaryBinding = SummaryOverviewBinding.bind(summaryLayout);

      // swipe_refresh is looked up after most sections. A missing section earlier in this order is
      // therefore reported even when swipe_refresh is also gone.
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
      TitleAppbarLayoutBinding titleAppbarBinding = TitleAppbarLayoutBinding.bind(titleAppbarLayout);

      id = R.id.tracking_off_layout;
      View trackingOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingOffLayout == null) {
        break missingId;
      }
      TrackingOffBinding trackingOffBinding = TrackingOffBinding.bind(trackingOffLayout);

      // Reached only when all fifteen lookups and eleven nested binds have passed. The root must
      // be a CoordinatorLayout, or the cast throws ClassCastException.
      return new StatisticsBinding((CoordinatorLayout) rootView, bannerLayout,
          batteryOptimizationWarningBinding, contentContainer, dateRangePickerContainer,
          emissionsBinding, enableBleBinding, grantBlePermissionBinding, externalUrlLinkBinding,
          noDataBinding, powerSaveModeWarningBinding, recordsBinding, summaryBinding, swipeRefresh,
          titleAppbarBinding, trackingOffBinding);
    }
    // getResourceName gives the package:type/entry name of id. A nested failure never reaches this
    // line, because the nested bind throws its own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
