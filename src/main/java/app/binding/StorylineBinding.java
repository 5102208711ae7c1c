/*
 * Binds the storyline screen layout, whose CoordinatorLayout root holds a map, a bottom sheet, a
 * progress bar, a confirm button and several included layouts. Plain children are stored as views.
 * Each included layout is found as a View and then wrapped by calling its own binding's bind, so
 * this holder nests other holders. inflate creates the layout and delegates to bind. bind finds
 * every child in a fixed order and either returns a complete holder or stops at the first failure.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gfk.mobilitytracker.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class StorylineBinding {
  private final CoordinatorLayout rootView;

  /**
   * Fields typed as a Binding class are nested holders built from included layouts. Their children
   * are reached through them, for example externalLink.getRoot().
   */
  public final AppBarBinding appBar;

  public final LinearLayout bannerLayout;

  public final BatteryOptimizationWarningBinding batteryWarning;

  public final FrameLayout bottomSheet;

  public final BottomSheetBinding bottomSheetLayout;

  /**
   * Typed as plain View, so callers need a cast for anything beyond View methods.
   */
  public final View bottomSheetShadow;

  public final FloatingActionButton confirmFab;

  public final EnableBleBinding enableBle;

  public final GrantBlePermissionBinding grantBlePermission;

  public final ExternalLinkBinding externalLink;

  public final MapView mapView;

  public final PowerSaveModeWarningBinding powerSaveWarning;

  public final ProgressBar progressBar;

  public final TrackingOffBinding trackingOff;

  private StorylineBinding(CoordinatorLayout rootView, AppBarBinding appBar,
      LinearLayout bannerLayout, BatteryOptimizationWarningBinding batteryWarning,
      FrameLayout bottomSheet, BottomSheetBinding bottomSheetLayout, View bottomSheetShadow,
      FloatingActionButton confirmFab, EnableBleBinding enableBle,
      GrantBlePermissionBinding grantBlePermission, ExternalLinkBinding externalLink,
      MapView mapView, PowerSaveModeWarningBinding powerSaveWarning, ProgressBar progressBar,
      TrackingOffBinding trackingOff) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bannerLayout = bannerLayout;
    this.batteryWarning = batteryWarning;
    this.bottomSheet = bottomSheet;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetShadow = bottomSheetShadow;
    this.confirmFab = confirmFab;
    this.enableBle = enableBle;
    this.grantBlePermission = grantBlePermission;
    this.externalLink = externalLink;
    this.mapView = mapView;
    this.powerSaveWarning = powerSaveWarning;
    this.progressBar = progressBar;
    this.trackingOff = trackingOff;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. bind
   * runs only after the root is attached.
   */
  public static StorylineBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params while returning the root itself.
    View root = inflater.inflate(R.layout.f_storyline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StorylineBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      // Included layouts are first found as a plain View and checked for null here before going to
      // their own bind. A missing include therefore reports this file's id, not an id from inside
      // the include.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested bind runs before the later lookups. If it throws for something inside the app
      // bar, the remaining ids here are never checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.banner_layout;
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.battery_optimization_warning_layout;
      View batteryWarning = ViewBindings.findChildViewById(rootView, id);
      if (batteryWarning == null) {
        break missingId;
      }
      BatteryOptimizationWarningBinding binding_batteryWarning = BatteryOptimizationWarningBinding.bind(batteryWarning);

      // This FrameLayout is found separately from bottom_sheet_layout, the included layout bound
      // below, and both must exist.
      id = R.id.bottomSheet;
      FrameLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_layout;
      View bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }
      BottomSheetBinding binding_bottomSheetLayout = BottomSheetBinding.bind(bottomSheetLayout);

      id = R.id.bottomSheetShadow;
      View bottomSheetShadow = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetShadow == null) {
        break missingId;
      }

      id = R.id.confirm_fab;
      FloatingActionButton confirmFab = ViewBindings.findChildViewById(rootView, id);
      if (confirmFab == null) {
        break missingId;
      }

      id = R.id.enable_ble_layout;
      View enableBle = ViewBindings.findChildViewById(rootView, id);
      if (enableBle == null) {
        break missingId;
      }
      EnableBleBinding binding_enableBle = EnableBleBinding.bind(enableBle);

      id = R.id.grant_ble_permission_layout;
      View grantBlePermission = ViewBindings.findChildViewById(rootView, id);
      if (grantBlePermission == null) {
        break missingId;
      }
      GrantBlePermissionBinding binding_grantBlePermission = GrantBlePermissionBinding.bind(grantBlePermission);

      id = R.id.link_to_external_url;
      View externalLink = ViewBindings.findChildViewById(rootView, id);
      if (externalLink == null) {
        break missingId;
      }
      // ExternalLinkBinding.bind casts the found view to LinearLayout, so this include must have a
      // LinearLayout root or binding fails with ClassCastException.
      ExternalLinkBinding binding_externalLink = ExternalLinkBinding.bind(externalLink);

      id = R.id.map_view;
      // The binding only finds the MapView; this class forwards no lifecycle calls to it.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.power_save_mode_warning_layout;
      View powerSaveWarning = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveWarning == null) {
        break missingId;
      }
      // Like the external link, this include is cast to LinearLayout by its bind. That bind's own
      // null check cannot fire, because null was already handled just above.
      PowerSaveModeWarningBinding binding_powerSaveWarning = PowerSaveModeWarningBinding.bind(powerSaveWarning);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tracking_off_layout;
      View trackingOff = ViewBindings.findChildViewById(rootView, id);
      if (trackingOff == null) {
        break missingId;
      }
      TrackingOffBinding binding_trackingOff = TrackingOffBinding.bind(trackingOff);

      // Reached only after all fourteen lookups and all eight nested binds succeeded. The cast
      // requires a CoordinatorLayout root.
      return new StorylineBinding((CoordinatorLayout) rootView, binding_appBar, bannerLayout,
          binding_batteryWarning, bottomSheet, binding_bottomSheetLayout, bottomSheetShadow,
          confirmFab, binding_enableBle, binding_grantBlePermission, binding_externalLink, mapView,
          binding_powerSaveWarning, progressBar, binding_trackingOff);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null. An
    // exception thrown inside a nested bind does not pass through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
