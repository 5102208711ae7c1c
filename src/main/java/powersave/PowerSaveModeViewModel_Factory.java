/*
 * Holds the single provider the view model needs. create does the same as the constructor,
 * newInstance calls the view model's constructor directly, and get reads the provider once and
 * passes its value to newInstance. Nothing is cached, so each get yields a separate view model.
 */
package powersave;

import app.alerts.BatteryOptimizationHelper;

/**
 * Builds a new instance from the providers on every get().
 */
public final class PowerSaveModeViewModel_Factory implements javax.inject.Provider<PowerSaveModeViewModel> {
    private final javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider;

    public PowerSaveModeViewModel_Factory(javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider) {
        this.batterySettingsManagerProvider = batterySettingsManagerProvider;
    }

    public static PowerSaveModeViewModel_Factory create(javax.inject.Provider<BatteryOptimizationHelper> batterySettingsManagerProvider) {
        return new PowerSaveModeViewModel_Factory(batterySettingsManagerProvider);
    }

    public static PowerSaveModeViewModel newInstance(BatteryOptimizationHelper batterySettingsManager) {
        return new PowerSaveModeViewModel(batterySettingsManager);
    }

    @Override
    public PowerSaveModeViewModel get() {
        return newInstance(this.batterySettingsManagerProvider.get());
    }
}
