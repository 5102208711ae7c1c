/*
 * Wraps the inflated settings layout so callers reach each row's own binding through a field
 * instead of looking views up by id. inflate builds the view tree from activity_settings and hands
 * its root to bind. bind finds the eleven included rows, binds each through its own class, and
 * stores the results in one object whose fields are all final. Every row is required: the first
 * one not found ends bind with a NullPointerException that names its resource id, so a half-filled
 * binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * The settings screen (activity_settings): the app bar and one included row per setting or link.
 */
public final class ActivitySettingsBinding {
  /**
   * Root of the inflated tree. bind casts the given view to LinearLayout only after every row has
   * been found, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by BatteryOptimizationLayoutBinding.bind from the view with id
   * battery_optimization_layout, so it holds that row's text views rather than the raw row view.
   */
  @NonNull
  public final BatteryOptimizationLayoutBinding batteryOptimizationLayout;

  @NonNull
  public final CrashReportsSwitchBinding crashReportsLayout;

  @NonNull
  public final FaqItemBinding faqLayout;

  @NonNull
  public final InfoItemBinding infoLayout;

  @NonNull
  public final LogoutBinding logoutLayout;

  @NonNull
  public final PowerSaveModeItemBinding powerSaveModeLayout;

  /**
   * Found under the id share_layout but bound with ContactSupportBinding, so the field name and
   * the type differ.
   */
  @NonNull
  public final ContactSupportBinding shareLayout;

  @NonNull
  public final TitleAppbarLayoutBinding titleAppbarLayout;

  @NonNull
  public final TrackingOnSwitchBinding trackingOnLayout;

  @NonNull
  public final TrackingStatusBinding trackingStatusLayout;

  @NonNull
  public final WifiTransferOnlyBinding wifiTransferLayout;

  /**
   * Only bind calls this, after all eleven rows are found and bound, so every field is non-null
   * and never changes for the binding's lifetime.
   */
  private ActivitySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull BatteryOptimizationLayoutBinding batteryOptimizationLayout,
      @NonNull CrashReportsSwitchBinding crashReportsLayout,
      @NonNull FaqItemBinding faqLayout,
      @NonNull InfoItemBinding infoLayout,
      @NonNull LogoutBinding logoutLayout,
      @NonNull PowerSaveModeItemBinding powerSaveModeLayout,
      @NonNull ContactSupportBinding shareLayout,
      @NonNull TitleAppbarLayoutBinding titleAppbarLayout,
      @NonNull TrackingOnSwitchBinding trackingOnLayout,
      @NonNull TrackingStatusBinding trackingStatusLayout,
      @NonNull WifiTransferOnlyBinding wifiTransferLayout) {
    this.rootView = rootView;
    this.batteryOptimizationLayout = batteryOptimizationLayout;
    this.crashReportsLayout = crashReportsLayout;
    this.faqLayout = faqLayout;
    this.infoLayout = infoLayout;
    this.logoutLayout = logoutLayout;
    this.powerSaveModeLayout = powerSaveModeLayout;
    this.shareLayout = shareLayout;
    this.titleAppbarLayout = titleAppbarLayout;
    this.trackingOnLayout = trackingOnLayout;
    this.trackingStatusLayout = trackingStatusLayout;
    this.wifiTransferLayout = wifiTransferLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): with no parent the root gets no layout params
   * from one and is not attached anywhere.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so the parent
    // here only supplies layout params and the root is added by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a row is missing the exception is thrown while the root
    // may already sit in parent.
    return bind(root);
  }

  /**
   * Rows are looked up in a fixed order and the first missing one stops the search. For example,
   * with both faq_layout and logout_layout absent, id still holds R.id.faq_layout at the break, so
   * only faq_layout is reported.
   */
  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.battery_optimization_layout;
      View batteryOptimizationLayout = ViewBindings.findChildViewById(rootView, id);
      if (batteryOptimizationLayout == null) {
        break missingId;
      }
      // Each row is bound as soon as it is found. BatteryOptimizationLayoutBinding.bind throws its
      // own NullPointerException naming an inner id if one of its texts is missing, before any
      // later row is looked up.
      BatteryOptimizationLayoutBinding batteryOptimizationLayoutBinding = BatteryOptimizationLayoutBinding.bind(batteryOptimizationLayout);

      id = R.id.crash_reports_layout;
      View crashReportsLayout = ViewBindings.findChildViewById(rootView, id);
      if (crashReportsLayout == null) {
        break missingId;
      }
      CrashReportsSwitchBinding crashReportsLayoutBinding = CrashReportsSwitchBinding.bind(crashReportsLayout);

      id = R.id.faq_layout;
      View faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }
      FaqItemBinding faqLayoutBinding = FaqItemBinding.bind(faqLayout);

      id = R.id.info_layout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }
      InfoItemBinding infoLayoutBinding = InfoItemBinding.bind(infoLayout);

      id = R.id.logout_layout;
      View logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }
      LogoutBinding logoutLayoutBinding = LogoutBinding.bind(logoutLayout);

      id = R.id.power_save_mode_layout;
      View powerSaveModeLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerSaveModeLayout == null) {
        break missingId;
      }
      PowerSaveModeItemBinding powerSaveModeLayoutBinding = PowerSaveModeItemBinding.bind(powerSaveModeLayout);

      id = R.id.share_layout;
      View shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }
      ContactSupportBinding shareLayoutBinding = ContactSupportBinding.bind(shareLayout);

      id = R.id.title_appbar_layout;
      View titleAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleAppbarLayout == null) {
        break missingId;
      }
      TitleAppbarLayoutBinding titleAppbarLayoutBinding = TitleAppbarLayoutBinding.bind(titleAppbarLayout);

      id = R.id.tracking_on_layout;
      View trackingOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingOnLayout == null) {
        break missingId;
      }
      TrackingOnSwitchBinding trackingOnLayoutBinding = TrackingOnSwitchBinding.bind(trackingOnLayout);

      id = R.id.tracking_status_layout;
      View trackingStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (trackingStatusLayout == null) {
        break missingId;
      }
      TrackingStatusBinding trackingStatusLayoutBinding = TrackingStatusBinding.bind(trackingStatusLayout);

      id = R.id.wifi_transfer_layout;
      View wifiTransferLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiTransferLayout == null) {
        break missingId;
      }
      WifiTransferOnlyBinding wifiTransferLayoutBinding = WifiTransferOnlyBinding.bind(wifiTransferLayout);

      // The cast to LinearLayout happens only here, once all eleven lookups have succeeded.
      return new ActivitySettingsBinding((LinearLayout) rootView,
          batteryOptimizationLayoutBinding,
          crashReportsLayoutBinding,
          faqLayoutBinding,
          infoLayoutBinding,
          logoutLayoutBinding,
          powerSaveModeLayoutBinding,
          shareLayoutBinding,
          titleAppbarLayoutBinding,
          trackingOnLayoutBinding,
          trackingStatusLayoutBinding,
          wifiTransferLayoutBinding);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // concat appends the full resource name, in the package:id/name form, to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
