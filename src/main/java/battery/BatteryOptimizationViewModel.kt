/*
 * Forwards the screen's two button clicks to WebLauncher and BatteryOptimizationHelper, handing
 * the activity along because both need it; it keeps no state of its own.
 */
package battery

import android.app.Activity
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModel
import app.alerts.BatteryOptimizationHelper
import app.alerts.WebLauncher
import com.gfk.mobilitytracker.R

/**
 * The battery optimisation screen: the primary button explains in the FAQ how to turn the
 * optimisation off, the secondary one opens the settings where that is done.
 */
class BatteryOptimizationViewModel(
    private val batterySettingsManager: BatteryOptimizationHelper,
    private val webBrowserManager: WebLauncher
) : ViewModel() {

    /**
     * The FAQ address comes from a string resource, so it can differ per resource configuration.
     */
    fun onPrimaryButtonClick(activity: Activity) =
        webBrowserManager.launchUrl(activity, activity.getString(R.string.uri_path_faq))

    /** The root shows a message when no settings screen can be opened. */
    fun onSecondaryButtonClick(activity: Activity, root: RelativeLayout) =
        batterySettingsManager.showHint(activity, root)
}
