/*
 * Supplies HomeViewModel instances from nine Providers, one for each constructor argument. The
 * constructor and create only keep the providers; no dependency is fetched until get. get calls
 * each provider once, in constructor order, and passes the results to newInstance. Every get
 * therefore builds a new HomeViewModel, while whether its dependencies are shared depends on what
 * each Provider returns. newInstance can also be called directly with ready objects, which
 * bypasses the providers.
 */
package home;

import account.AccountStatusChecker;
import app.alerts.BatteryOptimizationHelper;
import app.alerts.DeviceInfoProvider;
import app.alerts.FcmTokenManager;
import app.alerts.TrackingController;
import app.alerts.WebLauncher;
import platform.PermissionSettingsManager;
import session.Session;
import storage.AppEventBus;
import ui.home.HomeViewModel;

/**
 * Builds a new instance from the providers on every get().
 */
public final class HomeViewModel_Factory implements javax.inject.Provider<HomeViewModel> {
    /**
     * Each field is named after the HomeViewModel parameter it feeds, not after its type; for
     * example, trackerManagerProvider yields a TrackingController and buildManagerProvider a
     * DeviceInfoProvider.
     */
    private final javax.inject.Provider<TrackingController> trackerManagerProvider;
    private final javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider;
    private final javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider;
    private final javax.inject.Provider<AppEventBus> eventBusProvider;
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
    private final javax.inject.Provider<AccountStatusChecker> accountManagerProvider;
    private final javax.inject.Provider<FcmTokenManager> deviceTokenManagerProvider;
    private final javax.inject.Provider<WebLauncher> webBrowserManagerProvider;
    private final javax.inject.Provider<Session> sessionProvider;

    /**
     * No provider is called here, so a dependency that cannot be built fails only at the first
     * get.
     */
    public HomeViewModel_Factory(javax.inject.Provider<TrackingController> trackerManagerProvider, javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider, javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider, javax.inject.Provider<AppEventBus> eventBusProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<AccountStatusChecker> accountManagerProvider, javax.inject.Provider<FcmTokenManager> deviceTokenManagerProvider, javax.inject.Provider<WebLauncher> webBrowserManagerProvider, javax.inject.Provider<Session> sessionProvider) {
        this.trackerManagerProvider = trackerManagerProvider;
        this.permissionSettingsManagerProvider = permissionSettingsManagerProvider;
        this.batterySettingsManagerProvider = batterySettingsManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.deviceTokenManagerProvider = deviceTokenManagerProvider;
        this.webBrowserManagerProvider = webBrowserManagerProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Static entry point that only forwards to the constructor; it builds nothing and calls no
     * provider.
     */
    public static HomeViewModel_Factory create(javax.inject.Provider<TrackingController> trackerManagerProvider, javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider, javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider, javax.inject.Provider<AppEventBus> eventBusProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<AccountStatusChecker> accountManagerProvider, javax.inject.Provider<FcmTokenManager> deviceTokenManagerProvider, javax.inject.Provider<WebLauncher> webBrowserManagerProvider, javax.inject.Provider<Session> sessionProvider) {
        return new HomeViewModel_Factory(trackerManagerProvider, permissionSettingsManagerProvider, batterySettingsManagerProvider, eventBusProvider, buildManagerProvider, accountManagerProvider, deviceTokenManagerProvider, webBrowserManagerProvider, sessionProvider);
    }

    /**
     * The argument order must match HomeViewModel's constructor. All nine types differ, so
     * swapping two arguments fails to compile rather than mixing dependencies up.
     */
    public static HomeViewModel newInstance(TrackingController trackerManager, PermissionSettingsManager permissionSettingsManager, BatteryOptimizationHelper batterySettingsManager, AppEventBus eventBus, DeviceInfoProvider buildManager, AccountStatusChecker accountManager, FcmTokenManager deviceTokenManager, WebLauncher webBrowserManager, Session session) {
        return new HomeViewModel(trackerManager, permissionSettingsManager, batterySettingsManager, eventBus, buildManager, accountManager, deviceTokenManager, webBrowserManager, session);
    }

    @Override
    public HomeViewModel get() {
        // Providers are called left to right. If one throws, the later ones are not called and no
        // view model is built. Each call returns a fresh instance, so reusing one is up to the
        // caller.
        return newInstance(this.trackerManagerProvider.get(), this.permissionSettingsManagerProvider.get(), this.batterySettingsManagerProvider.get(), this.eventBusProvider.get(), this.buildManagerProvider.get(), this.accountManagerProvider.get(), this.deviceTokenManagerProvider.get(), this.webBrowserManagerProvider.get(), this.sessionProvider.get());
    }
}
