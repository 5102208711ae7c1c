/*
 * Each setter only assigns a field on the given service, so a field holds nothing until its setter
 * runs, and a repeat call replaces the value. Several fields are named differently from their
 * setters and types: FcmTokenManager goes to deviceTokenManager, NotificationHelper to
 * notificationServiceManager, DeviceInfoProvider to buildManager and AccountStatusChecker to
 * accountManager.
 */
package push;

import account.AccountStatusChecker;
import app.alerts.DeviceInfoProvider;
import app.alerts.FcmTokenManager;
import app.alerts.NotificationHelper;
import app.alerts.TrackingController;
import de.solvaren.solvaren.services.PushNotificationService;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Static setters that each write one dependency into a field of PushNotificationService.
 */
public final class PushNotificationService_MembersInjector {
    public static void injectFcmTokenManager(PushNotificationService instance, FcmTokenManager fcmTokenManager) {
        instance.deviceTokenManager = fcmTokenManager;
    }

    public static void injectNotificationServiceManager(PushNotificationService instance, NotificationHelper notificationHelper) {
        instance.notificationServiceManager = notificationHelper;
    }

    public static void injectTrackingController(PushNotificationService instance, TrackingController trackingController) {
        instance.trackingController = trackingController;
    }

    public static void injectDeviceInfoProvider(PushNotificationService instance, DeviceInfoProvider deviceInfoProvider) {
        instance.buildManager = deviceInfoProvider;
    }

    public static void injectAccountStatusChecker(PushNotificationService instance, AccountStatusChecker accountStatusChecker) {
        instance.accountManager = accountStatusChecker;
    }

    public static void injectIoDispatcher(PushNotificationService instance, CoroutineDispatcher ioDispatcher) {
        instance.ioDispatcher = ioDispatcher;
    }
}
