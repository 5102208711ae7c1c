/*
 * Supplies FcmTokenManager instances through javax.inject.Provider. get reads FirebaseMessaging,
 * DeviceTokenScheduler and Session from their providers on each call and hands them to the static
 * newInstance, so every call yields a new manager. create builds the factory from the three
 * providers. Separate managers share state only through the injected objects, such as the token
 * kept in the session.
 */
package app.alerts;

import com.google.firebase.messaging.FirebaseMessaging;

import devicetoken.DeviceTokenScheduler;
import session.Session;

public final class FcmTokenManagerFactory implements javax.inject.Provider {
    private final javax.inject.Provider<FirebaseMessaging> messagingProvider;
    private final javax.inject.Provider<DeviceTokenScheduler> deviceTokenSchedulerProvider;
    private final javax.inject.Provider<Session> sessionProvider;

    public FcmTokenManagerFactory(javax.inject.Provider<FirebaseMessaging> messagingProvider, javax.inject.Provider<DeviceTokenScheduler> deviceTokenSchedulerProvider, javax.inject.Provider<Session> sessionProvider) {
        this.messagingProvider = messagingProvider;
        this.deviceTokenSchedulerProvider = deviceTokenSchedulerProvider;
        this.sessionProvider = sessionProvider;
    }

    public static FcmTokenManagerFactory create(javax.inject.Provider<FirebaseMessaging> messagingProvider, javax.inject.Provider<DeviceTokenScheduler> deviceTokenSchedulerProvider, javax.inject.Provider<Session> sessionProvider) {
        return new FcmTokenManagerFactory(messagingProvider, deviceTokenSchedulerProvider, sessionProvider);
    }

    public static FcmTokenManager newInstance(FirebaseMessaging firebaseMessaging, DeviceTokenScheduler deviceTokenScheduler, Session session) {
        return new FcmTokenManager(firebaseMessaging, deviceTokenScheduler, session);
    }

    @Override
    public FcmTokenManager get() {
        return newInstance(this.messagingProvider.get(), this.deviceTokenSchedulerProvider.get(), this.sessionProvider.get());
    }
}
