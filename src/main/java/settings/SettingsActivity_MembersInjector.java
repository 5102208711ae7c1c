/*
 * Hands a settings activity its four dependencies, one static call per field. Each call only
 * assigns, so the calls can run in any order, but all of them must run before the activity reads
 * those fields.
 */
package settings;

import androidx.lifecycle.ViewModelProvider;
import app.alerts.DeviceInfoProvider;
import app.alerts.TrackingController;
import app.alerts.WebLauncher;
import de.solvaren.solvaren.ui.settings.SettingsActivity;

/**
 * Static setters that each write one dependency into a field of SettingsActivity.
 */
public final class SettingsActivity_MembersInjector {
    public static void injectDeviceInfoProvider(SettingsActivity instance, DeviceInfoProvider deviceInfoProvider) {
        instance.deviceInfoProvider = deviceInfoProvider;
    }

    public static void injectTrackingController(SettingsActivity instance, TrackingController trackingController) {
        // The controller lands in the field named trackerManager.
        instance.trackerManager = trackingController;
    }

    public static void injectWebLauncher(SettingsActivity instance, WebLauncher webLauncher) {
        // The launcher goes to webBrowserManager.
        instance.webBrowserManager = webLauncher;
    }

    public static void injectViewModelFactory(SettingsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
