/*
 * Keeps no state of its own; its one action passes the activity straight to
 * BatteryOptimizationHelper, which does the opening.
 */
package powersave

import android.app.Activity
import androidx.lifecycle.ViewModel
import app.alerts.BatteryOptimizationHelper

/** The power save mode screen: opens the system's battery saver settings. */
class PowerSaveModeViewModel(
    private val batterySettingsManager: BatteryOptimizationHelper
) : ViewModel() {

    fun openBatterySaverSettings(activity: Activity) = batterySettingsManager.openBatterySaverSettings(activity)
}
