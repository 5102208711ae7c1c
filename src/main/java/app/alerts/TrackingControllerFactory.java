/*
 * A javax.inject Provider that holds one provider for each of the nine TrackingController
 * dependencies and builds a controller from them. get() asks every provider and passes the results
 * to newInstance, which calls the controller constructor. The parameter order of the constructor,
 * create and newInstance matches the TrackingController constructor, not the order in which the
 * fields are declared. Each get() returns a new controller; whether the dependencies inside are
 * shared depends on the providers passed in.
 */
package app.alerts;

import android.app.Application;

import storage.AppEventBus;
import session.Session;
import platform.PermissionSettingsManager;
import solvaren.SolvaRenProxy;
import work.UnconfirmedDaysWorkManager;

public final class TrackingControllerFactory implements javax.inject.Provider {
    private final javax.inject.Provider<Application> applicationProvider;

    /**
     * Supplies the DeviceInfoProvider that the controller stores as buildManager.
     */
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;

    private final javax.inject.Provider<AppEventBus> eventBusProvider;

    private final javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider;

    /**
     * Supplies the NotificationHelper that the controller stores as notificationServiceManager.
     */
    private final javax.inject.Provider<NotificationHelper> notificationServiceManagerProvider;

    private final javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider;

    private final javax.inject.Provider<Session> sessionProvider;

    private final javax.inject.Provider<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider;

    private final javax.inject.Provider<WifiStateMonitor> wifiStateMonitorProvider;

    /**
     * Parameters follow the TrackingController constructor order: application, session, event bus,
     * reminder work manager, proxy, device info, notifications, Wi-Fi monitor, permissions.
     */
    public TrackingControllerFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<AppEventBus> eventBusProvider, javax.inject.Provider<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider, javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<NotificationHelper> notificationServiceManagerProvider, javax.inject.Provider<WifiStateMonitor> wifiStateMonitorProvider, javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.eventBusProvider = eventBusProvider;
        this.unconfirmedDaysWorkManagerProvider = unconfirmedDaysWorkManagerProvider;
        this.solvaRenProxyProvider = solvaRenProxyProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.notificationServiceManagerProvider = notificationServiceManagerProvider;
        this.wifiStateMonitorProvider = wifiStateMonitorProvider;
        this.permissionSettingsManagerProvider = permissionSettingsManagerProvider;
    }

    /**
     * Static entry point that is equivalent to calling the constructor with the same providers.
     */
    public static TrackingControllerFactory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<AppEventBus> eventBusProvider, javax.inject.Provider<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider, javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<NotificationHelper> notificationServiceManagerProvider, javax.inject.Provider<WifiStateMonitor> wifiStateMonitorProvider, javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider) {
        return new TrackingControllerFactory(applicationProvider, sessionProvider, eventBusProvider, unconfirmedDaysWorkManagerProvider, solvaRenProxyProvider, buildManagerProvider, notificationServiceManagerProvider, wifiStateMonitorProvider, permissionSettingsManagerProvider);
    }

    /**
     * Builds a controller from ready instances, without providers. The argument order here must
     * stay in line with the TrackingController constructor whenever a dependency is added or
     * removed.
     */
    public static TrackingController newInstance(Application application, Session session, AppEventBus eventBus, UnconfirmedDaysWorkManager unconfirmedDaysWorkManager, SolvaRenProxy solvaRenProxy, DeviceInfoProvider buildManager, NotificationHelper notificationServiceManager, WifiStateMonitor wifiStateMonitor, PermissionSettingsManager permissionSettingsManager) {
        return new TrackingController(application, session, eventBus, unconfirmedDaysWorkManager, solvaRenProxy, buildManager, notificationServiceManager, wifiStateMonitor, permissionSettingsManager);
    }

    @Override
    public TrackingController get() {
        // Calls all nine providers on every invocation, in constructor order, so each call yields
        // a new TrackingController. Two controllers from separate calls could share one
        // SolvaRenProxy or Session if those providers return the same instance each time.
        return newInstance(this.applicationProvider.get(), this.sessionProvider.get(), this.eventBusProvider.get(), this.unconfirmedDaysWorkManagerProvider.get(), this.solvaRenProxyProvider.get(), this.buildManagerProvider.get(), this.notificationServiceManagerProvider.get(), this.wifiStateMonitorProvider.get(), this.permissionSettingsManagerProvider.get());
    }
}
