/*
 * Holds one provider per constructor argument of OnboardingViewModel. create and the constructor
 * store the six providers the same way. get pulls one value from each provider and passes them to
 * newInstance, which calls the view model's constructor in the same argument order.
 */
package onboarding;

import account.AccountStatusChecker;
import app.alerts.BatteryOptimizationHelper;
import app.alerts.DeviceInfoProvider;
import app.alerts.WebLauncher;
import platform.PermissionSettingsManager;
import session.Session;

/**
 * Each get() builds a new OnboardingViewModel from the providers' current values.
 */
public final class OnboardingViewModel_Factory implements javax.inject.Provider<OnboardingViewModel> {
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider;
    /**
     * The provider field names name other roles than their types. batterySettingsManagerProvider
     * supplies a BatteryOptimizationHelper, webBrowserManagerProvider a WebLauncher,
     * buildManagerProvider a DeviceInfoProvider and accountManagerProvider an
     * AccountStatusChecker.
     */
    private final javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider;
    private final javax.inject.Provider<WebLauncher> webBrowserManagerProvider;
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
    private final javax.inject.Provider<AccountStatusChecker> accountManagerProvider;

    public OnboardingViewModel_Factory(javax.inject.Provider<Session> sessionProvider,
            javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider,
            javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider,
            javax.inject.Provider<WebLauncher> webBrowserManagerProvider,
            javax.inject.Provider<DeviceInfoProvider> buildManagerProvider,
            javax.inject.Provider<AccountStatusChecker> accountManagerProvider) {
        this.sessionProvider = sessionProvider;
        this.permissionSettingsManagerProvider = permissionSettingsManagerProvider;
        this.batterySettingsManagerProvider = batterySettingsManagerProvider;
        this.webBrowserManagerProvider = webBrowserManagerProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.accountManagerProvider = accountManagerProvider;
    }

    /**
     * Does the same as the constructor. A new view-model dependency must be added in the same
     * position here, in the constructor, in newInstance and in get.
     */
    public static OnboardingViewModel_Factory create(javax.inject.Provider<Session> sessionProvider,
            javax.inject.Provider<PermissionSettingsManager> permissionSettingsManagerProvider,
            javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider,
            javax.inject.Provider<WebLauncher> webBrowserManagerProvider,
            javax.inject.Provider<DeviceInfoProvider> buildManagerProvider,
            javax.inject.Provider<AccountStatusChecker> accountManagerProvider) {
        return new OnboardingViewModel_Factory(sessionProvider, permissionSettingsManagerProvider,
                batterySettingsManagerProvider, webBrowserManagerProvider, buildManagerProvider,
                accountManagerProvider);
    }

    /**
     * Constructs directly, without going through providers.
     */
    public static OnboardingViewModel newInstance(Session session,
            PermissionSettingsManager permissionSettingsManager,
            BatteryOptimizationHelper batterySettingsManager, WebLauncher webBrowserManager,
            DeviceInfoProvider buildManager, AccountStatusChecker accountManager) {
        // All six argument types differ, so an argument passed in the wrong position fails to
        // compile instead of being handed to the wrong parameter.
        return new OnboardingViewModel(session, permissionSettingsManager, batterySettingsManager,
                webBrowserManager, buildManager, accountManager);
    }

    @Override
    public OnboardingViewModel get() {
        // Each provider is asked once per get, so every view model receives whatever the providers
        // hand out at that moment, shared or fresh as each provider decides.
        return newInstance(this.sessionProvider.get(), this.permissionSettingsManagerProvider.get(),
                this.batterySettingsManagerProvider.get(), this.webBrowserManagerProvider.get(),
                this.buildManagerProvider.get(), this.accountManagerProvider.get());
    }
}
