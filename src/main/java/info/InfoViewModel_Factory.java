/*
 * Supplies InfoViewModel instances from four Providers. The constructor and create only keep the
 * providers. get calls each one in constructor order and hands the results to newInstance, so
 * every get returns a new view model, while whether its dependencies are shared depends on what
 * each Provider returns. newInstance builds one directly from ready objects.
 */
package info;

import android.content.res.Resources;
import app.alerts.DeviceInfoProvider;
import platform.PermissionSettingsManager;
import session.Session;

/**
 * Builds a new instance from the providers on every get().
 */
public final class InfoViewModel_Factory implements javax.inject.Provider<InfoViewModel> {
    /**
     * Fields keep InfoViewModel's parameter names; for example, buildManagerProvider yields the
     * DeviceInfoProvider.
     */
    private final javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider;
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
    private final javax.inject.Provider<Resources> resourcesProvider;
    private final javax.inject.Provider<Session> sessionProvider;

    public InfoViewModel_Factory(javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Session> sessionProvider) {
        this.permissionSettingsManagerProvider = permissionSettingsManagerProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.sessionProvider = sessionProvider;
    }

    public static InfoViewModel_Factory create(javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Session> sessionProvider) {
        return new InfoViewModel_Factory(permissionSettingsManagerProvider, buildManagerProvider, resourcesProvider, sessionProvider);
    }

    public static InfoViewModel newInstance(PermissionSettingsManager permissionSettingsManager, DeviceInfoProvider buildManager, Resources resources, Session session) {
        return new InfoViewModel(permissionSettingsManager, buildManager, resources, session);
    }

    @Override
    public InfoViewModel get() {
        // If any provider throws, the later ones are not called and no view model is built.
        return newInstance(this.permissionSettingsManagerProvider.get(), this.buildManagerProvider.get(), this.resourcesProvider.get(), this.sessionProvider.get());
    }
}
