/*
 * Answers device, app and feature questions for the rest of the app. Device values come from
 * Build, the app label and version from the package manager, and the SolvaRen version from the
 * proxy; getUserAgent joins several of these into one string. The feature switches return
 * constants fixed in this class, and the isApi methods compare Build.VERSION.SDK_INT with platform
 * version codes.
 */
package app.alerts;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gfk.mobilitytracker.R;

import solvaren.SolvaRenProxy;

/**
 * This class provides information regarding the build configuration of the app.
 *
 */
public final class DeviceInfoProvider {

  private final Application application;
  private final SolvaRenProxy solvaRenProxy;

  public DeviceInfoProvider(Application application, SolvaRenProxy solvaRenProxy) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(solvaRenProxy, "solvaRenProxy");
    this.application = application;
    this.solvaRenProxy = solvaRenProxy;
  }

  /**
   * Looks up the app's own package by name to get the label; on NameNotFoundException it logs and
   * returns an empty string instead of throwing.
   */
  private String readAppLabel(Application application) {
    try {
      ApplicationInfo applicationInfo = application.getPackageManager().getApplicationInfo(application.getApplicationInfo().packageName, 0);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
      CharSequence label = application.getPackageManager().getApplicationLabel(applicationInfo);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(label, "getApplicationLabel(...)");
      return label.toString();
    } catch (PackageManager.NameNotFoundException e) {
      timber.log.Timber.Forest.e(e);
      return "";
    }
  }

  /**
   * Reads every part fresh on each call. Example: resource string U, maker M, model X, release 14
   * and version 2.1 give "U, device: M X, os_version: 14, app_version: 2.1, flavor: sampleflavor".
   */
  private String buildUserAgent(Application application) {
    return application.getResources().getString(R.string.user_agent) + ", device: " + getManufacturer() + " " + getModel() + ", os_version: " + getOsVersion() + ", app_version: " + readAppVersion(application) + ", flavor: " + getFlavor();
  }

  /**
   * A missing package is logged and yields an empty string, while a package without a versionName
   * fails the null check below with a NullPointerException.
   */
  private String readAppVersion(Application application) {
    try {
      String versionName = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(versionName, "versionName");
      return versionName;
    } catch (PackageManager.NameNotFoundException e) {
      timber.log.Timber.Forest.e(e);
      return "";
    }
  }

  public String getAppName() {
    return readAppLabel(application);
  }

  /**
   * A constant, so the flavor part of the user agent never changes at runtime.
   */
  public String getFlavor() {
    return "sampleflavor";
  }

  public String getManufacturer() {
    String manufacturer = Build.MANUFACTURER;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
    return manufacturer;
  }

  public String getModel() {
    String model = Build.MODEL;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(model, "MODEL");
    return model;
  }

  public String getOsVersion() {
    String release = Build.VERSION.RELEASE;
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(release, "RELEASE");
    return release;
  }

  /**
   * Passed through from the proxy on each call, not stored.
   */
  public String getSolvaRenVersion() {
    return solvaRenProxy.getVersion();
  }

  public int getUnconfirmedDaysThreshold() {
    return -1;
  }

  public String getUserAgent() {
    return buildUserAgent(application);
  }

  public String getAppVersion() {
    return readAppVersion(application);
  }

  /**
   * The switches from here on return fixed values, so changing one alters every caller's branch at
   * once; none of them reads settings or server data.
   */
  public boolean isLoginRequired() {
    return true;
  }

  public boolean isTrackingSupported() {
    return true;
  }

  public boolean isDemoModeEnabled() {
    return false;
  }

  public boolean isDebugMenuEnabled() {
    return false;
  }

  public boolean isSurveyEnabled() {
    return false;
  }

  public boolean isStatisticsEnabled() {
    return true;
  }

  public boolean isEmissionsEnabled() {
    return true;
  }

  public boolean isTravelSpeedEnabled() {
    return true;
  }

  public boolean isTripValidationEnabled() {
    return true;
  }

  public boolean isLeaderboardEnabled() {
    return false;
  }

  /**
   * BluetoothStateMonitor registers its adapter receiver only when this is true.
   */
  public boolean isBluetoothStateReceiverEnabled() {
    return false;
  }

  public boolean isBeaconScanEnabled() {
    return false;
  }

  public boolean isFeedbackEnabled() {
    return true;
  }

  public boolean isReferralEnabled() {
    return false;
  }

  public boolean isOnboardingEnabled() {
    return true;
  }

  public boolean isQuestionnaireEnabled() {
    return false;
  }

  public boolean isRewardsEnabled() {
    return false;
  }

  public boolean isPushNotificationEnabled() {
    return true;
  }

  public boolean isDataExportEnabled() {
    return false;
  }

  public boolean isDeviceTokenSyncEnabled() {
    return true;
  }

  public boolean isDeviceTokenEnabled() {
    return true;
  }

  public boolean isLoggingEnabled() {
    return false;
  }

  public boolean isDebugBuild() {
    return false;
  }

  public boolean isUnconfirmedDaysReminderEnabled() {
    return true;
  }

  public boolean isOpenMobilityBuild() {
    return false;
  }

  public boolean isAccountSetupEnabled() {
    return false;
  }

  public boolean isUsageAccessEnabled() {
    return true;
  }

  public boolean isGapAnnotationEnabled() {
    return true;
  }

  public boolean isEditLockEnabled() {
    return false;
  }

  public boolean isLineNumberEnabled() {
    return true;
  }

  public boolean isCarInfoEnabled() {
    return false;
  }

  public boolean isTrackingToggleAllowed() {
    return true;
  }

  public boolean isSurveyDisabled() {
    return false;
  }

  public boolean isApi26OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
  }

  /**
   * Exact match: true on API 29 only, unlike the OrLater checks, which also cover later releases.
   */
  public boolean isApi29() {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
  }

  public boolean isApi29OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
  }

  public boolean isApi30OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
  }

  /**
   * BluetoothStateMonitor uses this to decide whether BLUETOOTH_CONNECT must be granted before
   * asking to enable Bluetooth.
   */
  public boolean isApi31OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
  }

  public boolean isApi33OrLater() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
  }
}
