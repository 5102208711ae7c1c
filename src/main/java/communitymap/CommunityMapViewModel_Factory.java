package communitymap;

import app.alerts.DeviceInfoProvider;
import platform.AppClock;

/**
 * Each get() builds a new view model; the view-model factory asks for one per picker.
 */
public final class CommunityMapViewModel_Factory implements javax.inject.Provider<CommunityMapViewModel> {
    private final javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider;

    private final javax.inject.Provider<AppClock> appClockProvider;

    public CommunityMapViewModel_Factory(javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider, javax.inject.Provider<AppClock> appClockProvider) {
        this.deviceInfoProviderProvider = deviceInfoProviderProvider;
        this.appClockProvider = appClockProvider;
    }

    public static CommunityMapViewModel_Factory create(javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider, javax.inject.Provider<AppClock> appClockProvider) {
        return new CommunityMapViewModel_Factory(deviceInfoProviderProvider, appClockProvider);
    }

    public static CommunityMapViewModel newInstance(DeviceInfoProvider deviceInfoProvider, AppClock appClock) {
        return new CommunityMapViewModel(deviceInfoProvider, appClock);
    }

    @Override
    public CommunityMapViewModel get() {
        return newInstance(this.deviceInfoProviderProvider.get(), this.appClockProvider.get());
    }
}
