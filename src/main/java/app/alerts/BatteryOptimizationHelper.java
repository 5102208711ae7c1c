/*
 * Decides whether to point the user at battery-related system settings and opens them. showHint
 * prefers a manufacturer AutoStart screen, which is offered only when the device maker is in
 * MANUFACTURERS and at least one AUTOSTART_INTENTS entry resolves to an activity. Otherwise it
 * falls back to the ignore-battery-optimization screen, which opens only while isBatteryHintNeeded
 * holds. Both paths end in openFirstAvailable, which starts intents in list order and shows a
 * Snackbar when none could be started. The static lists are built once at class load and shared by
 * all instances.
 */
package app.alerts;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.gfk.mobilitytracker.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import solvaren.SolvaRenProxy;

/**
 * Helper class that manages battery optimization settings.
 *
 */
public final class BatteryOptimizationHelper {

  private final Application application;
  private final SolvaRenProxy solvaRenProxy;

  public BatteryOptimizationHelper(Application application, SolvaRenProxy solvaRenProxy) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(solvaRenProxy, "solvaRenProxy");
    this.application = application;
    this.solvaRenProxy = solvaRenProxy;
  }

  public boolean isPowerSaveModeEnabled() {
    return solvaRenProxy.isPowerSaveModeEnabled();
  }

  /**
   * Opens the manufacturer's AutoStart settings if one of them is available,
   * otherwise the battery optimization settings.
   */
  public void showHint(Activity activity, ViewGroup rootView) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(rootView, "rootView");

    if (shouldShowAutoStartHint(activity)) {
      openAutoStartSettings(activity, rootView);
    } else {
      openBatterySettings(activity, rootView);
    }
  }

  /**
   * Unlike showHint, there is no fallback and no Snackbar here, so any exception from
   * startActivity reaches the caller.
   */
  public void openBatterySaverSettings(Activity activity) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
    Intent intent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
    activity.startActivity(intent);
  }

  /**
   * Checks if battery optimization or AutoStart settings should be offered.
   */
  public boolean isBatteryHintNeeded() {
    // True if the proxy reports optimization active or the AutoStart check passes; it uses the
    // application context, so it can be called without an Activity.
    return solvaRenProxy.isBatteryOptimizationEnabled() || shouldShowAutoStartHint(application);
  }

  private boolean shouldShowAutoStartHint(Context context) {
    // Both conditions are required: a maker outside MANUFACTURERS never gets the AutoStart hint
    // even if one of the intents resolves, and a listed maker with none resolving falls back to
    // battery settings.
    boolean isSupportedManufacturer = isKnownManufacturer();
    boolean hasResolvableAutoStart = getAutoStartIntents(context).isEmpty() == false;
    return isSupportedManufacturer && hasResolvableAutoStart;
  }

  private boolean isKnownManufacturer() {
    String manufacturer = Build.MANUFACTURER;
    for (String item : MANUFACTURERS) {
      // Throws if Build.MANUFACTURER is null; because the check sits inside the loop, it runs only
      // when MANUFACTURERS is non-empty.
      kotlin.jvm.internal.Intrinsics.checkNotNull(manufacturer);
      // Case-insensitive match, so a reported maker of "Xiaomi" or "XIAOMI" matches "xiaomi".
      if (kotlin.text.StringsKt.equals(manufacturer, item, true)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Keeps AUTOSTART_INTENTS order, so the earliest resolvable entry is tried first later; returns
   * an empty list when none resolve.
   */
  private List<Intent> getAutoStartIntents(Context context) {
    List<Intent> intents = new ArrayList<>();
    for (Intent intent : AUTOSTART_INTENTS) {
      if (isIntentResolvable(context, intent)) {
        intents.add(intent);
      }
    }
    return intents;
  }

  private void openAutoStartSettings(Activity activity, View rootView) {
    List<Intent> intents = getAutoStartIntents(activity);
    // An empty list returns without the error Snackbar, unlike a list whose entries all fail to
    // start.
    if (intents.isEmpty()) {
      return;
    }
    openFirstAvailable(activity, rootView, intents);
  }

  private void openBatterySettings(Activity activity, View rootView) {
    // Returns silently, without the Snackbar, when isBatteryHintNeeded is false.
    if (!isBatteryHintNeeded()) {
      return;
    }

    List<Intent> intents = kotlin.collections.CollectionsKt.listOf(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    openFirstAvailable(activity, rootView, intents);
  }

  private void openFirstAvailable(Activity activity, View rootView, List<? extends Intent> intents) {
    if (!startFirstResolvable(activity, intents)) {
      showSettingsError(rootView);
    }
  }

  /**
   * Tries intents in order with request code 200 and returns on the first that starts.
   * ActivityNotFoundException and SecurityException are logged and the next intent is tried; any
   * other exception propagates. Example: if the first of three entries throws SecurityException
   * and the second starts, the result is true and the third is never tried.
   */
  private boolean startFirstResolvable(Activity activity, List<? extends Intent> intents) {
    for (Intent intent : intents) {
      try {
        activity.startActivityForResult(intent, RIDES_REQUEST_SETTINGS_RESULT);
        return true;
      } catch (Exception e) {
        // activities that can't be opened are skipped, anything else is rethrown
        if (e instanceof ActivityNotFoundException || e instanceof SecurityException) {
          timber.log.Timber.Forest.e(e, "Error opening Battery Optimization Settings");
        } else {
          throw e;
        }
      }
    }
    return false;
  }

  private boolean isIntentResolvable(Context context, Intent intent) {
    List<ResolveInfo> infoList =
        context.getPackageManager().queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY);
    // An intent counts as resolvable when at least one activity matches under MATCH_DEFAULT_ONLY.
    return infoList.size() > 0;
  }

  private void showSettingsError(View rootView) {
    Snackbar.make(rootView, R.string.error_displaying_battery_optimization_settings, Snackbar.LENGTH_LONG).show();
  }

  /**
   * Request code passed to startActivityForResult, by which the calling Activity can recognise the
   * returning result.
   */
  private static final int RIDES_REQUEST_SETTINGS_RESULT = 200;

  // Manufacturers for which AutoStart settings are offered
  private static final List<String> MANUFACTURERS = kotlin.collections.CollectionsKt.listOf(
      new String[]{
          "huawei",
          "honor",
          "samsung",
          "oneplus",
          "xiaomi",
          "asus",
          "nokia",
          "lenovo",
          "oppo",
          "sony",
          "letv"
      });

  /**
   * Holder for buildComponentIntent; its private constructor makes Companion the only instance.
   */
  public static final class IntentFactory {

    private IntentFactory() {
    }

    /**
     * Explicit intent naming one package and activity class; an entry whose app is absent is
     * simply dropped by getAutoStartIntents.
     */
    private Intent buildComponentIntent(String packageName, String componentName) {
      Intent intent = new Intent().setComponent(new ComponentName(packageName, componentName));
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "setComponent(...)");
      return intent;
    }
  }

  /**
   * Must stay declared above AUTOSTART_INTENTS: static fields initialise in textual order and that
   * list calls Companion while initialising, so moving this below would leave Companion null there
   * and fail class loading.
   */
  public static final IntentFactory Companion = new IntentFactory();

  // AutoStart settings activities of several manufacturers, tried in this order.
  private static final List<Intent> AUTOSTART_INTENTS =
      kotlin.collections.CollectionsKt.listOf(
          Companion.buildComponentIntent(
              "com.miui.securitycenter",
              "com.miui.permcenter.autostart.AutoStartManagementActivity"),
          Companion.buildComponentIntent(
              "com.letv.android.letvsafe",
              "com.letv.android.letvsafe.AutobootManageActivity"),
          Companion.buildComponentIntent(
              "com.huawei.systemmanager",
              "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"),
          Companion.buildComponentIntent(
              "com.huawei.systemmanager",
              "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
          Companion.buildComponentIntent(
              "com.huawei.systemmanager",
              "com.huawei.systemmanager.optimize.process.ProtectActivity"),
          Companion.buildComponentIntent(
              "com.coloros.safecenter",
              "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
          Companion.buildComponentIntent(
              "com.coloros.safecenter",
              "com.coloros.safecenter.startupapp.StartupAppListActivity"),
          Companion.buildComponentIntent(
              "com.oppo.safe",
              "com.oppo.safe.permission.startup.StartupAppListActivity"),
          Companion.buildComponentIntent(
              "com.iqoo.secure",
              "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
          Companion.buildComponentIntent(
              "com.iqoo.secure",
              "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"),
          Companion.buildComponentIntent(
              "com.vivo.permissionmanager",
              "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
          Companion.buildComponentIntent(
              "com.oneplus.security",
              "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity"),
          Companion.buildComponentIntent(
              "com.evenwell.powersaving.g3",
              "com.evenwell.powersaving.g3.exception.PowerSaverExceptionActivity"),
          Companion.buildComponentIntent(
              "com.asus.mobilemanager",
              "com.asus.mobilemanager.powersaver.PowerSaverSettings"),
          Companion.buildComponentIntent(
              "com.asus.mobilemanager",
              "com.asus.mobilemanager.autostart.AutoStartActivity"),
          Companion.buildComponentIntent(
              "com.asus.mobilemanager",
              "com.asus.mobilemanager.entry.FunctionActivity"
          ).setData(Uri.parse("mobilemanager://function/entry/AutoStart"))
      );
}
