package de.solvaren.tracker

import android.app.Notification

internal data class Settings @JvmOverloads constructor(val notification: Notification, val isWifiOnlyDataTransfer: Boolean = true) {

    /**
     * This changes the flags on the caller's own Notification object, not a copy.
     */
    init {
        // Keeps the notification ongoing so it cannot be dismissed
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT
    }
}
