/*
 * Provider for BatteryOptimizationViewModel that holds one provider per constructor argument and
 * resolves them at get.
 */
package battery;

import app.alerts.BatteryOptimizationHelper;
import app.alerts.WebLauncher;

/**
 * Builds a new instance from the providers on every get().
 */
public final class BatteryOptimizationViewModel_Factory implements javax.inject.Provider<BatteryOptimizationViewModel> {
    /**
     * Kept as providers, so each view model receives whatever helper and launcher the bindings
     * supply when it is built.
     */
    private final javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider;
    private final javax.inject.Provider<WebLauncher> webBrowserManagerProvider;

    public BatteryOptimizationViewModel_Factory(javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider, javax.inject.Provider<WebLauncher> webBrowserManagerProvider) {
        this.batterySettingsManagerProvider = batterySettingsManagerProvider;
        this.webBrowserManagerProvider = webBrowserManagerProvider;
    }

    /**
     * Equivalent to the constructor; callers can build the factory through a static call.
     */
    public static BatteryOptimizationViewModel_Factory create(javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider, javax.inject.Provider<WebLauncher> webBrowserManagerProvider) {
        return new BatteryOptimizationViewModel_Factory(batterySettingsManagerProvider, webBrowserManagerProvider);
    }

    /**
     * Constructs directly from ready dependencies in constructor order: the helper first, the
     * launcher second.
     */
    public static BatteryOptimizationViewModel newInstance(BatteryOptimizationHelper batterySettingsManager, WebLauncher webBrowserManager) {
        return new BatteryOptimizationViewModel(batterySettingsManager, webBrowserManager);
    }

    @Override
    public BatteryOptimizationViewModel get() {
        return newInstance(this.batterySettingsManagerProvider.get(), this.webBrowserManagerProvider.get());
    }
}
