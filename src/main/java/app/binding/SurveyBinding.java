/*
 * Turns the survey screen layout f_survey into one object that holds its views. inflate builds the
 * tree under a CoordinatorLayout root and passes it to bind. bind resolves a web view, its
 * progress bar, an API progress container and a banner, and wraps seven included sub-layouts in
 * their own bindings. The banner, warning, permission, link, title bar and tracking-off parts use
 * the same binding types as CommunityBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

public final class SurveyBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as a FrameLayout, not a progress bar, because bind casts the view found under
   * api_progress_bar to FrameLayout.
   */
  @NonNull
  public final FrameLayout apiProgressBar;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final BatteryOptimizationWarningBinding batteryOptimizationWarning;

  @NonNull
  public final EnableBleBinding enableBleLayout;

  @NonNull
  public final GrantBlePermissionBinding grantBlePermissionLayout;

  @NonNull
  public final ExternalLinkBinding linkToExternalUrl;

  @NonNull
  public final PowerSaveModeWarningBinding powerSaveModeWarning;

  @NonNull
  public final TitleAppbarLayoutBinding titleAppbarLayout;

  @NonNull
  public final TrackingOffBinding trackingOffLayout;

  /**
   * Found among the root's children by web_view, so the root itself is never the web view.
   */
  @NonNull
  public final WebView webView;

  /**
   * Its id, webViewProgressbar, is written in camel case, unlike the snake case of the other ids
   * in this layout.
   */
  @NonNull
  public final ContentLoadingProgressBar webViewProgressbar;

  private SurveyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout apiProgressBar, @NonNull LinearLayout bannerLayout,
      @NonNull BatteryOptimizationWarningBinding batteryOptimizationWarning,
      @NonNull EnableBleBinding enableBleLayout,
      @NonNull GrantBlePermissionBinding grantBlePermissionLayout,
      @NonNull ExternalLinkBinding linkToExternalUrl,
      @NonNull PowerSaveModeWarningBinding powerSaveModeWarning,
      @NonNull TitleAppbarLayoutBinding titleAppbarLayout,
      @NonNull TrackingOffBinding trackingOffLayout, @NonNull WebView webView,
      @NonNull ContentLoadingProgressBar webViewProgressbar) {
    this.rootView = rootView;
    this.apiProgressBar = apiProgressBar;
    this.bannerLayout = bannerLayout;
    this.batteryOptimizationWarning = batteryOptimizationWarning;
    this.enableBleLayout = enableBleLayout;
    this.grantBlePermissionLayout = grantBlePermissionLayout;
    this.linkToExternalUrl = linkToExternalUrl;
    this.powerSaveModeWarning = powerSaveModeWarning;
    this.titleAppbarLayout = titleAppbarLayout;
    this.trackingOffLayout = trackingOffLayout;
    this.webView = webView;
    this.webViewProgressbar = webViewProgressbar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root and not the parent. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.f_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eleven lookups in a fixed order, stops at the first absent id and reports only that one,
   * even if later ids are also missing.
   */
  @NonNull
  public static SurveyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.api_progress_bar;
      FrameLayout apiProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (apiProgressBar == null) {
        break missingId;
      }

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
      // Each included layout is bound as soon as it is found, so a failure inside a nested binding
      // throws before the following ids here are checked.
      BatteryOptimizationWarningBinding binding_batteryOptimizationWarning = BatteryOptimizationWarningBinding.bind(batteryOptimizationWarning);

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

      id = R.id.link_to_external_url;
      View linkToExternalUrl = ViewBindings.findChildViewById(rootView, id);
      if (linkToExternalUrl == null) {
        break missingId;
      }
      ExternalLinkBinding binding_linkToExternalUrl = ExternalLinkBinding.bind(linkToExternalUrl);

      id = R.id.power_save_mode_warning_layout;
      View powerSaveModeWarning = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveModeWarning == null) {
        break missingId;
      }
      PowerSaveModeWarningBinding binding_powerSaveModeWarning = PowerSaveModeWarningBinding.bind(powerSaveModeWarning);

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

      // The first of two plain lookups after the seven nested binds, so reaching it means every
      // included sub-layout has already bound.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The final lookup: a layout missing only this progress bar still runs every earlier lookup
      // and nested bind before it fails.
      id = R.id.webViewProgressbar;
      ContentLoadingProgressBar webViewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressbar == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes last, after all eleven lookups, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new SurveyBinding((CoordinatorLayout) rootView, apiProgressBar, bannerLayout,
          binding_batteryOptimizationWarning, binding_enableBleLayout,
          binding_grantBlePermissionLayout, binding_linkToExternalUrl, binding_powerSaveModeWarning,
          binding_titleAppbarLayout, binding_trackingOffLayout, webView, webViewProgressbar);
    }
    // id keeps the failing lookup after the break. If web_view is absent, the message ends with
    // its name in the form package:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
