package app.alerts;

import com.google.firebase.messaging.FirebaseMessaging;

import devicetoken.DeviceTokenScheduler;
import auth.Session;

/**
 * Each get() builds a new FcmTokenManager from the current messaging, scheduler and session
 * providers. Nothing is cached here.
 */
public final class FcmTokenManagerFactory implements od.a_2 {
    private final od.a_2<FirebaseMessaging> messagingProvider;
    private final od.a_2<DeviceTokenScheduler> workManagerProvider;
    private final od.a_2<Session> sessionProvider;

    public FcmTokenManagerFactory(od.a_2<FirebaseMessaging> provider, od.a_2<DeviceTokenScheduler> provider2, od.a_2<Session> provider3) {
        this.messagingProvider = provider;
        this.workManagerProvider = provider2;
        this.sessionProvider = provider3;
    }

    public static FcmTokenManagerFactory create(od.a_2<FirebaseMessaging> provider, od.a_2<DeviceTokenScheduler> provider2, od.a_2<Session> provider3) {
        return new FcmTokenManagerFactory(provider, provider2, provider3);
    }

    /**
     * Constructs directly, with arguments in constructor order: messaging, scheduler, session.
     */
    public static FcmTokenManager newInstance(FirebaseMessaging firebaseMessaging, DeviceTokenScheduler deviceTokenScheduler, Session session) {
        return new FcmTokenManager(firebaseMessaging, deviceTokenScheduler, session);
    }

    @Override
    public FcmTokenManager get() {
        return newInstance(this.messagingProvider.get(), this.workManagerProvider.get(), this.sessionProvider.get());
    }
}
