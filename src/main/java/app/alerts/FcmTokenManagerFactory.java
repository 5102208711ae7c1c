package app.alerts;

import com.google.firebase.messaging.FirebaseMessaging;

import devicetoken.DeviceTokenScheduler;
import session.Session;

/**
 * Each get() builds a new FcmTokenManager from the current messaging, scheduler and session
 * providers. Nothing is cached here.
 */
public final class FcmTokenManagerFactory implements javax.inject.Provider {
    private final javax.inject.Provider<FirebaseMessaging> messagingProvider;
    private final javax.inject.Provider<DeviceTokenScheduler> workManagerProvider;
    private final javax.inject.Provider<Session> sessionProvider;

    public FcmTokenManagerFactory(javax.inject.Provider<FirebaseMessaging> provider, javax.inject.Provider<DeviceTokenScheduler> provider2, javax.inject.Provider<Session> provider3) {
        this.messagingProvider = provider;
        this.workManagerProvider = provider2;
        this.sessionProvider = provider3;
    }

    public static FcmTokenManagerFactory create(javax.inject.Provider<FirebaseMessaging> provider, javax.inject.Provider<DeviceTokenScheduler> provider2, javax.inject.Provider<Session> provider3) {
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
