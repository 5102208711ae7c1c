package app.alerts;

import android.app.Application;

import core.EventBus;
import core.Session;
import platform.PermissionSettingsManager;
import tracking.SolvaRenProxy;
import work.UnconfirmedDaysWorkManager;

/**
 * Each get() resolves all nine providers and returns a new controller. Nothing is cached here, so
 * any sharing has to come from the caller.
 */
public final class TrackingControllerFactory implements od.a_2 {
    private final od.a_2<Application> applicationProvider;

    private final od.a_2<BuildManager> buildManagerProvider;

    private final od.a_2<EventBus> eventBusProvider;

    private final od.a_2<SolvaRenProxy> solvaRenProxyProvider;

    private final od.a_2<NotificationServiceManager> notificationServiceManagerProvider;

    private final od.a_2<PermissionSettingsManager> permissionSettingsManagerProvider;

    private final od.a_2<Session> sessionProvider;

    private final od.a_2<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider;

    private final od.a_2<WifiEnabledReceiverManager> wifiEnabledReceiverManagerProvider;

    /**
     * The parameter order follows TrackingController's constructor, not the field order. Because
     * every parameter has a distinct type, a swapped argument fails to compile rather than
     * miswiring.
     */
    public TrackingControllerFactory(od.a_2<Application> applicationProvider, od.a_2<Session> sessionProvider, od.a_2<EventBus> eventBusProvider, od.a_2<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider, od.a_2<SolvaRenProxy> solvaRenProxyProvider, od.a_2<BuildManager> buildManagerProvider, od.a_2<NotificationServiceManager> notificationServiceManagerProvider, od.a_2<WifiEnabledReceiverManager> wifiEnabledReceiverManagerProvider, od.a_2<PermissionSettingsManager> permissionSettingsManagerProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.eventBusProvider = eventBusProvider;
        this.unconfirmedDaysWorkManagerProvider = unconfirmedDaysWorkManagerProvider;
        this.solvaRenProxyProvider = solvaRenProxyProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.notificationServiceManagerProvider = notificationServiceManagerProvider;
        this.wifiEnabledReceiverManagerProvider = wifiEnabledReceiverManagerProvider;
        this.permissionSettingsManagerProvider = permissionSettingsManagerProvider;
    }

    /**
     * Static entry point that keeps the same argument order as the constructor.
     */
    public static TrackingControllerFactory create(od.a_2<Application> applicationProvider, od.a_2<Session> sessionProvider, od.a_2<EventBus> eventBusProvider, od.a_2<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider, od.a_2<SolvaRenProxy> solvaRenProxyProvider, od.a_2<BuildManager> buildManagerProvider, od.a_2<NotificationServiceManager> notificationServiceManagerProvider, od.a_2<WifiEnabledReceiverManager> wifiEnabledReceiverManagerProvider, od.a_2<PermissionSettingsManager> permissionSettingsManagerProvider) {
        return new TrackingControllerFactory(applicationProvider, sessionProvider, eventBusProvider, unconfirmedDaysWorkManagerProvider, solvaRenProxyProvider, buildManagerProvider, notificationServiceManagerProvider, wifiEnabledReceiverManagerProvider, permissionSettingsManagerProvider);
    }

    /**
     * Builds a controller from ready instances, bypassing the providers. It must keep the
     * controller's constructor order.
     */
    public static TrackingController newInstance(Application application, Session session, EventBus eventBus, UnconfirmedDaysWorkManager unconfirmedDaysWorkManager, SolvaRenProxy solvaRenProxy, BuildManager buildManager, NotificationServiceManager notificationServiceManager, WifiEnabledReceiverManager wifiEnabledReceiverManager, PermissionSettingsManager permissionSettingsManager) {
        return new TrackingController(application, session, eventBus, unconfirmedDaysWorkManager, solvaRenProxy, buildManager, notificationServiceManager, wifiEnabledReceiverManager, permissionSettingsManager);
    }

    @Override
    public TrackingController get() {
        return newInstance(this.applicationProvider.get(), this.sessionProvider.get(), this.eventBusProvider.get(), this.unconfirmedDaysWorkManagerProvider.get(), this.solvaRenProxyProvider.get(), this.buildManagerProvider.get(), this.notificationServiceManagerProvider.get(), this.wifiEnabledReceiverManagerProvider.get(), this.permissionSettingsManagerProvider.get());
    }
}
