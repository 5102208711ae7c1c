/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification title is shown through
 * the notification helper, along with its body and an optional openURL data value. A message
 * without a title is treated as a data command that may change the account's tracking state.
 * Refreshed device tokens go to the token manager.
 */
package de.solvaren.solvaren.services

import account.AccountStatusChecker
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import di.AppComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.alerts.DeviceInfoProvider
import app.alerts.FcmTokenManager
import app.alerts.NotificationHelper
import app.alerts.TrackingController

class PushNotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationServiceManager: NotificationHelper

    @Inject
    lateinit var deviceTokenManager: FcmTokenManager

    @Inject
    lateinit var trackingController: TrackingController

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    lateinit var accountManager: AccountStatusChecker

    @Inject
    lateinit var buildManager: DeviceInfoProvider

    init {
        // Injecting in the initializer fills every field before any messaging callback can use it.
        AppComponentHolder.getComponent().inject(this)
    }

    private fun handleMessageInBackground(remoteMessage: RemoteMessage) {
        // The toggle_tracking extra tells whether tracking should be turned on or off
        if (buildManager.isTrackingToggleAllowed()) {

            MainScope().launch(ioDispatcher) {
                // Missing key passes null, "true" passes true, "false" passes false, and any other
                // value, such as "yes", makes no call.
                remoteMessage.data["toggle_tracking"]
                    .let { toggleTracking ->
                        if (toggleTracking == null) {
                            accountManager.setTrackingEnabled(null)
                        } else if (toggleTracking == "true") {
                            accountManager.setTrackingEnabled(true)
                        } else if (toggleTracking == "false") {
                            accountManager.setTrackingEnabled(false)
                        }
                    }
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // No notification part and a notification without a title both take this branch, and the
        // return skips showing anything.
        val title = remoteMessage.notification?.title ?: run {
            handleMessageInBackground(remoteMessage)
            return
        }
        // The body may be null and is passed on unchanged.
        val message = remoteMessage.notification?.body
        // Null when the data payload has no openURL key.
        val openUrl = remoteMessage.data["openURL"]

        notificationServiceManager.showPushNotification(
            title,
            message,
            openUrl
        )
    }

    override fun onNewToken(token: String) {
        deviceTokenManager.updateToken(token)
    }

}
