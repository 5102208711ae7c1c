/*
 * Supplies DateRangePickerViewModel to the dependency graph. get() resolves the device-info
 * provider and the clock from their providers, then builds the view model through newInstance.
 */
package communitymap;

import app.alerts.DeviceInfoProvider;
import platform.AppClock;

/**
 * Each get() builds a new view model; the view-model factory asks for one per picker.
 */
public final class DateRangePickerViewModel_Factory implements javax.inject.Provider<DateRangePickerViewModel> {
    /**
     * Resolved inside get() and not at construction, so each view model receives whatever this
     * provider yields at the time of the request.
     */
    private final javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider;

    private final javax.inject.Provider<AppClock> appClockProvider;

    public DateRangePickerViewModel_Factory(javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider, javax.inject.Provider<AppClock> appClockProvider) {
        this.deviceInfoProviderProvider = deviceInfoProviderProvider;
        this.appClockProvider = appClockProvider;
    }

    /**
     * Only wraps the constructor, so the graph can obtain the factory through a static call.
     */
    public static DateRangePickerViewModel_Factory create(javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider, javax.inject.Provider<AppClock> appClockProvider) {
        return new DateRangePickerViewModel_Factory(deviceInfoProviderProvider, appClockProvider);
    }

    /**
     * Builds from values that are already resolved, skipping the providers; get() delegates here
     * once it has resolved them.
     */
    public static DateRangePickerViewModel newInstance(DeviceInfoProvider deviceInfoProvider, AppClock appClock) {
        return new DateRangePickerViewModel(deviceInfoProvider, appClock);
    }

    @Override
    public DateRangePickerViewModel get() {
        return newInstance(this.deviceInfoProviderProvider.get(), this.appClockProvider.get());
    }
}
