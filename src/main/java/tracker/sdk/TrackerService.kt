package tracker.sdk

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * Shows the SDK's notification while tracking, which keeps the process and its location updates
 * running in the background.
 */
class TrackerService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForeground(NOTIFICATION_ID, TrackerSdk.getInstance().getNotification())
        return START_STICKY
    }

    companion object {
        const val NOTIFICATION_ID = 100
    }
}
