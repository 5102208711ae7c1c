/*
 * Assigns a statistics fragment's seven dependencies, one static call per field. The calls only
 * write fields, so their order among themselves does not matter.
 */
package statistics;

import androidx.lifecycle.ViewModelProvider;
import app.alerts.BluetoothStateMonitor;
import app.alerts.DeviceInfoProvider;
import app.alerts.MarkerImageLoader;
import app.alerts.TrackingController;
import app.alerts.WebLauncher;
import app.statistics2.StatisticsFragment;
import session.Session;

/**
 * Writes the public fields directly. This must happen before the fragment first reads its view models.
 */
public final class StatisticsFragment_MembersInjector {
    /**
     * The fragment keeps the very Session object passed here, not a copy.
     */
    public static void injectSession(StatisticsFragment instance, Session session) {
        instance.session = session;
    }

    /**
     * A TrackingController goes into the field called trackerManager.
     */
    public static void injectTrackingController(StatisticsFragment instance, TrackingController trackerManager) {
        instance.trackerManager = trackerManager;
    }

    /**
     * The WebLauncher goes into webBrowserManager.
     */
    public static void injectWebLauncher(StatisticsFragment instance, WebLauncher webBrowserManager) {
        instance.webBrowserManager = webBrowserManager;
    }

    /**
     * MarkerImageLoader is stored under imageManager.
     */
    public static void injectImageManager(StatisticsFragment instance, MarkerImageLoader imageManager) {
        instance.imageManager = imageManager;
    }

    /**
     * DeviceInfoProvider is stored as buildManager.
     */
    public static void injectDeviceInfoProvider(StatisticsFragment instance, DeviceInfoProvider buildManager) {
        instance.buildManager = buildManager;
    }

    /**
     * BluetoothStateMonitor is stored as bleManager.
     */
    public static void injectBluetoothStateMonitor(StatisticsFragment instance, BluetoothStateMonitor bleManager) {
        instance.bleManager = bleManager;
    }

    public static void injectViewModelFactory(StatisticsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
