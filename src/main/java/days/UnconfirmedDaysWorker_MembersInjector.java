/*
 * Each method takes a worker that already exists and assigns one collaborator to its field. There
 * are no checks, so a null argument is stored as it is. The calls do not depend on one another and
 * may run in any order.
 */
package days;

import app.alerts.DeviceInfoProvider;
import app.alerts.NotificationHelper;
import app.storyline.StorylineRepository;
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker;
import session.Session;

/**
 * Static setters that each write one dependency into a field of UnconfirmedDaysWorker.
 */
public final class UnconfirmedDaysWorker_MembersInjector {
    public static void injectSession(UnconfirmedDaysWorker instance, Session session) {
        instance.session = session;
    }

    public static void injectNotificationServiceManager(UnconfirmedDaysWorker instance, NotificationHelper notificationHelper) {
        instance.notificationServiceManager = notificationHelper;
    }

    public static void injectStorylineRepository(UnconfirmedDaysWorker instance, StorylineRepository storylineRepository) {
        instance.storylineRepository = storylineRepository;
    }

    public static void injectDeviceInfoProvider(UnconfirmedDaysWorker instance, DeviceInfoProvider deviceInfoProvider) {
        // The device info provider goes into the field named buildManager, not into a field named
        // after its type.
        instance.buildManager = deviceInfoProvider;
    }
}
