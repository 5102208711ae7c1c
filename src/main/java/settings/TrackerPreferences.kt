/*
 * Declares the tracker's persisted values as read-write properties, leaving it to implementations
 * how each one is stored; being internal, it is visible only inside its module.
 */
package settings

import de.solvaren.tracker.internal.core.events.batch.Connectivity
import de.solvaren.tracker.internal.core.events.batch.ToggleTracking
import state.TrackingState

internal interface TrackerPreferences {
    var accessToken: String?
    var deviceId: String?
    var encryptedDbPassphrase: String?
    var trackingState: TrackingState
    /**
     * Kept apart from trackingState, which also tells Active from Interrupted.
     */
    var isTrackingActive: Boolean
    var isWifiOnlyDataTransfer: Boolean
    var internalSettings: String?
    var eventBatchSequentialId: Long
    var eventBatchId: String?
    var currentLatitude: Double
    var currentLongitude: Double
    var interruptionReason: ToggleTracking.Reason
    var connectivityStatus: Connectivity.Status
    /**
     * Nullable, unlike the other flags, so "no value" can be told apart from false.
     */
    var isBatteryOptimizationsEnabled: Boolean?
    var isPowerSaveModeEnabled: Boolean?
    var activityTransitionTimeNano: Long
    var trackerCheckerWorkerVersion: Int
    var batteryCheckerWorkerVersion: Int
    var eventBatchTransmitterWorkerVersion: Int
    var locationCheckerWorkerVersion: Int
}
