/*
 * Groups the stored kinds of batch event. Each batch event class returns one constant as its type;
 * for example, GeofenceTrigger returns GeofenceTrigger and IBeaconEvent returns IBeacon.
 */
package de.solvaren.tracker.internal.core.events

object BaseEvent {

    /**
     * The stored type of each batch event; its name goes into EventEntity.type.
     */
    enum class Type {
        Acceleration,
        AndroidActivityTransition,
        Battery,
        BatterySettings,
        BeaconScan,
        Connectivity,
        Debug,
        DeviceSettings,
        Eddystone,
        GeofenceCreate,
        GeofenceTrigger,
        IBeacon,
        SDKSettings,
        ToggleStandby,
        ToggleTracking,
        Waypoint
    }
}
