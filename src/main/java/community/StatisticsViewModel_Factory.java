/*
 * Provider for StatisticsViewModel that keeps providers for the statistics repository and the
 * device info provider and resolves both when get runs.
 */
package community;

import app.alerts.DeviceInfoProvider;
import app.community.StatisticsViewModel;
import statsdata.StatisticsRepository;

/**
 * Each get() builds a new view model; the view-model factory asks for one per screen.
 */
public final class StatisticsViewModel_Factory implements javax.inject.Provider<StatisticsViewModel> {
    private final javax.inject.Provider<StatisticsRepository> statisticsRepositoryProvider;

    private final javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider;

    /**
     * Only stores the providers; nothing is resolved until get.
     */
    public StatisticsViewModel_Factory(javax.inject.Provider<StatisticsRepository> statisticsRepositoryProvider, javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider) {
        this.statisticsRepositoryProvider = statisticsRepositoryProvider;
        this.deviceInfoProviderProvider = deviceInfoProviderProvider;
    }

    public static StatisticsViewModel_Factory create(javax.inject.Provider<StatisticsRepository> statisticsRepositoryProvider, javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider) {
        return new StatisticsViewModel_Factory(statisticsRepositoryProvider, deviceInfoProviderProvider);
    }

    /**
     * Builds directly from ready dependencies, the repository first, as the constructor expects.
     */
    public static StatisticsViewModel newInstance(StatisticsRepository statisticsRepository, DeviceInfoProvider deviceInfoProvider) {
        return new StatisticsViewModel(statisticsRepository, deviceInfoProvider);
    }

    @Override
    public StatisticsViewModel get() {
        // Both providers are asked on each call, so whether view models share a repository depends
        // on how it is bound.
        return newInstance(this.statisticsRepositoryProvider.get(), this.deviceInfoProviderProvider.get());
    }
}
