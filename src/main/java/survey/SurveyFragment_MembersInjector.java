/*
 * Assigns a survey fragment's four dependencies, one static call per field; each call only writes
 * its field.
 */
package survey;

import androidx.lifecycle.ViewModelProvider;
import app.alerts.BluetoothStateMonitor;
import app.alerts.DeviceInfoProvider;
import app.alerts.TrackingController;

/**
 * Writes the public fields directly. This must happen before the fragment first reads its view models.
 */
public final class SurveyFragment_MembersInjector {
    /**
     * Any order among these calls works, since none of them reads another's field.
     */
    public static void injectViewModelFactory(SurveyFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * A TrackingController goes into trackerManager.
     */
    public static void injectTrackingController(SurveyFragment instance, TrackingController trackerManager) {
        instance.trackerManager = trackerManager;
    }

    /**
     * DeviceInfoProvider is stored as buildManager.
     */
    public static void injectDeviceInfoProvider(SurveyFragment instance, DeviceInfoProvider buildManager) {
        instance.buildManager = buildManager;
    }

    /**
     * BluetoothStateMonitor is stored as bleManager.
     */
    public static void injectBluetoothStateMonitor(SurveyFragment instance, BluetoothStateMonitor bleManager) {
        instance.bleManager = bleManager;
    }
}
