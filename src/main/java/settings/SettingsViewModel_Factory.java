/*
 * Supplies SettingsViewModel instances to the dependency graph. The factory keeps a provider for
 * each of the nine constructor arguments. get() asks every provider for a value and passes them to
 * newInstance, which calls the constructor. Whether those values are shared or new depends on each
 * provider, not on this class, but the view model itself is always new.
 */
package settings;

import account.AccountStatusChecker;
import android.content.res.Resources;
import app.alerts.BatteryOptimizationHelper;
import app.alerts.DeviceInfoProvider;
import app.alerts.NetworkStateChecker;
import app.alerts.TrackingController;
import platform.PermissionSettingsManager;
import session.Session;
import storage.AppEventBus;

/**
 * Builds a new instance from the providers on every get().
 */
public final class SettingsViewModel_Factory implements javax.inject.Provider<SettingsViewModel> {
    /**
     * Providers rather than values, so nothing is resolved until get() runs.
     */
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<AppEventBus> eventBusProvider;
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
    private final javax.inject.Provider<TrackingController> trackerManagerProvider;
    /**
     * This helper answers both the battery-hint and the power-save questions in the view model.
     */
    private final javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider;
    private final javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider;
    private final javax.inject.Provider<NetworkStateChecker> networkStateCheckerProvider;
    private final javax.inject.Provider<AccountStatusChecker> accountManagerProvider;
    /**
     * Resources come through a provider like the rest, and get() reads them again each time.
     */
    private final javax.inject.Provider<Resources> resourcesProvider;

    /**
     * Only stores the providers; no provider is called yet.
     */
    public SettingsViewModel_Factory(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<AppEventBus> eventBusProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<TrackingController> trackerManagerProvider, javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider, javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider, javax.inject.Provider<NetworkStateChecker> networkStateCheckerProvider, javax.inject.Provider<AccountStatusChecker> accountManagerProvider, javax.inject.Provider<Resources> resourcesProvider) {
        this.sessionProvider = sessionProvider;
        this.eventBusProvider = eventBusProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.trackerManagerProvider = trackerManagerProvider;
        this.batterySettingsManagerProvider = batterySettingsManagerProvider;
        this.permissionSettingsManagerProvider = permissionSettingsManagerProvider;
        this.networkStateCheckerProvider = networkStateCheckerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static entry point with the same parameters as the constructor.
     */
    public static SettingsViewModel_Factory create(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<AppEventBus> eventBusProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<TrackingController> trackerManagerProvider, javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider, javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider, javax.inject.Provider<NetworkStateChecker> networkStateCheckerProvider, javax.inject.Provider<AccountStatusChecker> accountManagerProvider, javax.inject.Provider<Resources> resourcesProvider) {
        return new SettingsViewModel_Factory(sessionProvider, eventBusProvider, buildManagerProvider, trackerManagerProvider, batterySettingsManagerProvider, permissionSettingsManagerProvider, networkStateCheckerProvider, accountManagerProvider, resourcesProvider);
    }

    /**
     * Arguments go to the constructor in the same positions. All nine types differ, so a swapped
     * argument fails to compile instead of silently reaching the wrong parameter.
     */
    public static SettingsViewModel newInstance(Session session, AppEventBus eventBus, DeviceInfoProvider buildManager, TrackingController trackerManager, BatteryOptimizationHelper batterySettingsManager, PermissionSettingsManager permissionSettingsManager, NetworkStateChecker networkStateChecker, AccountStatusChecker accountManager, Resources resources) {
        return new SettingsViewModel(session, eventBus, buildManager, trackerManager, batterySettingsManager, permissionSettingsManager, networkStateChecker, accountManager, resources);
    }

    @Override
    public SettingsViewModel get() {
        // Calls each provider once, in constructor order. Every call yields a new view model whose
        // init registers it on the event bus, so onCleared must run for each one before it leaves
        // the bus.
        return newInstance(this.sessionProvider.get(), this.eventBusProvider.get(), this.buildManagerProvider.get(), this.trackerManagerProvider.get(), this.batterySettingsManagerProvider.get(), this.permissionSettingsManagerProvider.get(), this.networkStateCheckerProvider.get(), this.accountManagerProvider.get(), this.resourcesProvider.get());
    }
}
