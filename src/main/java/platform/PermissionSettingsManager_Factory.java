/*
 * Keeps one provider per constructor argument of PermissionSettingsManager, and create stores them
 * the same way the constructor does. get pulls one value from each, in the order application,
 * buildManager, solvaRenProxy, and hands them to newInstance. Nothing is cached, so each get
 * builds a separate manager with its own pending-request flag. Two such managers do not see each
 * other's requests.
 */
package platform;

import android.app.Application;
import app.alerts.DeviceInfoProvider;
import solvaren.SolvaRenProxy;

/**
 * Builds a new instance from the providers on every get().
 */
public final class PermissionSettingsManager_Factory implements javax.inject.Provider<PermissionSettingsManager> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
    private final javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider;

    public PermissionSettingsManager_Factory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider) {
        this.applicationProvider = applicationProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.solvaRenProxyProvider = solvaRenProxyProvider;
    }

    public static PermissionSettingsManager_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider) {
        return new PermissionSettingsManager_Factory(applicationProvider, buildManagerProvider, solvaRenProxyProvider);
    }

    /**
     * The three argument types differ, so passing them in the wrong order does not compile.
     */
    public static PermissionSettingsManager newInstance(Application application, DeviceInfoProvider buildManager, SolvaRenProxy solvaRenProxy) {
        return new PermissionSettingsManager(application, buildManager, solvaRenProxy);
    }

    @Override
    public PermissionSettingsManager get() {
        return newInstance(this.applicationProvider.get(), this.buildManagerProvider.get(), this.solvaRenProxyProvider.get());
    }
}
