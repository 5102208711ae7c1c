/*
 * Dependency injection factory for AccountStatusChecker. It keeps one javax.inject.Provider for
 * each constructor argument and resolves all seven every time get() is called. Whether two
 * checkers share a dependency therefore depends only on what each provider returns. create() and
 * the constructor are two equal ways to build the factory. newInstance() is the plain constructor
 * call that get() delegates to, and it can also be called directly with ready-made dependencies.
 */
package account;

import app.alerts.DeviceInfoProvider;
import app.alerts.FcmTokenManager;
import app.alerts.NotificationHelper;
import app.alerts.TrackingController;
import app.alerts.WebLauncher;
import app.auth.AuthRepository;
import session.Session;

/**
 * Builds a new instance from the providers on every get().
 */
public final class AccountStatusChecker_Factory implements javax.inject.Provider<AccountStatusChecker> {
    /**
     * The providers are stored unresolved. No dependency is fetched until get() runs.
     */
    private final javax.inject.Provider<AuthRepository> authRepositoryProvider;
    private final javax.inject.Provider<TrackingController> trackingControllerProvider;
    private final javax.inject.Provider<NotificationHelper> notificationServiceManagerProvider;
    private final javax.inject.Provider<WebLauncher> webLauncherProvider;
    private final javax.inject.Provider<FcmTokenManager> fcmTokenManagerProvider;
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
    private final javax.inject.Provider<Session> sessionProvider;

    /**
     * No provider is checked for null here. A null provider fails only later, when get() calls it.
     */
    public AccountStatusChecker_Factory(javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<TrackingController> trackingControllerProvider, javax.inject.Provider<NotificationHelper> notificationServiceManagerProvider, javax.inject.Provider<WebLauncher> webLauncherProvider, javax.inject.Provider<FcmTokenManager> fcmTokenManagerProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<Session> sessionProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.trackingControllerProvider = trackingControllerProvider;
        this.notificationServiceManagerProvider = notificationServiceManagerProvider;
        this.webLauncherProvider = webLauncherProvider;
        this.fcmTokenManagerProvider = fcmTokenManagerProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * A static entry point that only forwards to the constructor.
     */
    public static AccountStatusChecker_Factory create(javax.inject.Provider<AuthRepository> authRepositoryProvider, javax.inject.Provider<TrackingController> trackingControllerProvider, javax.inject.Provider<NotificationHelper> notificationServiceManagerProvider, javax.inject.Provider<WebLauncher> webLauncherProvider, javax.inject.Provider<FcmTokenManager> fcmTokenManagerProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<Session> sessionProvider) {
        return new AccountStatusChecker_Factory(authRepositoryProvider, trackingControllerProvider, notificationServiceManagerProvider, webLauncherProvider, fcmTokenManagerProvider, buildManagerProvider, sessionProvider);
    }

    /**
     * Takes the arguments in the AccountStatusChecker constructor's order and skips the providers
     * entirely.
     */
    public static AccountStatusChecker newInstance(AuthRepository authRepository, TrackingController trackingController, NotificationHelper notificationServiceManager, WebLauncher webLauncher, FcmTokenManager fcmTokenManager, DeviceInfoProvider buildManager, Session session) {
        return new AccountStatusChecker(authRepository, trackingController, notificationServiceManager, webLauncher, fcmTokenManager, buildManager, session);
    }

    @Override
    public AccountStatusChecker get() {
        // The providers are called left to right in constructor order, so any side effects of
        // their get() happen in that order. A failing provider stops construction before the later
        // ones are asked.
        return newInstance(this.authRepositoryProvider.get(), this.trackingControllerProvider.get(), this.notificationServiceManagerProvider.get(), this.webLauncherProvider.get(), this.fcmTokenManagerProvider.get(), this.buildManagerProvider.get(), this.sessionProvider.get());
    }
}
