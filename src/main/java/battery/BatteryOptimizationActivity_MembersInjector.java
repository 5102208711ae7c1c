/*
 * Static setters that assign the WebLauncher and the ViewModelProvider.Factory directly to the
 * activity's non-private fields; they must run before the activity reads either field.
 */
package battery;

import androidx.lifecycle.ViewModelProvider;
import app.alerts.WebLauncher;
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity;

/**
 * Static setters that each write one dependency into a field of BatteryOptimizationActivity.
 */
public final class BatteryOptimizationActivity_MembersInjector {
    public static void injectWebLauncher(BatteryOptimizationActivity instance, WebLauncher webLauncher) {
        instance.webLauncher = webLauncher;
    }

    public static void injectViewModelFactory(BatteryOptimizationActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
