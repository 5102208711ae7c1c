/*
 * Four static setters, one per dependency of CommunityFragment, each assigning its argument to a
 * non-private field whose name differs from the type, e.g. TrackingController goes into
 * trackerManager.
 */
package community;

import androidx.lifecycle.ViewModelProvider;
import app.alerts.BluetoothStateMonitor;
import app.alerts.DeviceInfoProvider;
import app.alerts.TrackingController;
import app.community.CommunityFragment;

/**
 * Writes the public fields directly. This must happen before the fragment first reads its view models.
 */
public final class CommunityFragment_MembersInjector {
    public static void injectViewModelFactory(CommunityFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectTrackingController(CommunityFragment instance, TrackingController trackerManager) {
        instance.trackerManager = trackerManager;
    }

    public static void injectDeviceInfoProvider(CommunityFragment instance, DeviceInfoProvider buildManager) {
        instance.buildManager = buildManager;
    }

    /**
     * The BluetoothStateMonitor ends up in bleManager, and the DeviceInfoProvider above in
     * buildManager.
     */
    public static void injectBluetoothStateMonitor(CommunityFragment instance, BluetoothStateMonitor bleManager) {
        instance.bleManager = bleManager;
    }
}
