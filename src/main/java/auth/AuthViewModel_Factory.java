/*
 * Implements javax.inject.Provider for AuthViewModel by holding one provider per constructor
 * argument and asking each of them for a value whenever get is called.
 */
package auth;

import account.AccountStatusChecker;
import android.content.res.Resources;

import app.alerts.DeviceInfoProvider;
import session.Session;

/**
 * Builds a new AuthViewModel from the providers on every get().
 */
public final class AuthViewModel_Factory implements javax.inject.Provider<AuthViewModel> {
    /**
     * Providers rather than instances are kept, so each get receives whatever the bindings hand
     * out at that moment, shared or fresh.
     */
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
    private final javax.inject.Provider<AccountStatusChecker> accountManagerProvider;

    public AuthViewModel_Factory(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<AccountStatusChecker> accountManagerProvider) {
        this.resourcesProvider = resourcesProvider;
        this.sessionProvider = sessionProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    /**
     * Only wraps the constructor, so callers can build the factory through a static call.
     */
    public static AuthViewModel_Factory create(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<AccountStatusChecker> accountManagerProvider) {
        return new AuthViewModel_Factory(resourcesProvider, sessionProvider, buildManagerProvider, accountManagerProvider);
    }

    /**
     * Skips the providers for callers that already hold the four dependencies; the argument order
     * must match the AuthViewModel constructor.
     */
    public static AuthViewModel newInstance(Resources resources, Session session, DeviceInfoProvider buildManager, AccountStatusChecker accountManager) {
        return new AuthViewModel(resources, session, buildManager, accountManager);
    }

    @Override
    public AuthViewModel get() {
        // Each provider is asked once per call, in constructor order.
        return newInstance(this.resourcesProvider.get(), this.sessionProvider.get(), this.buildManagerProvider.get(), this.accountManagerProvider.get());
    }
}
