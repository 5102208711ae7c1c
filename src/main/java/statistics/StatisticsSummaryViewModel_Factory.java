/*
 * Supplies StatisticsSummaryViewModel instances. The factory holds providers for the repository
 * and the device info, and get() asks each for a value and builds the view model through
 * newInstance.
 */
package statistics;

import app.alerts.DeviceInfoProvider;
import statsdata.StatisticsRepository;

/**
 * Each get() builds a new view model; the view-model factory asks for one per screen.
 */
public final class StatisticsSummaryViewModel_Factory implements javax.inject.Provider<StatisticsSummaryViewModel> {
    /**
     * Held as a provider, so the repository is fetched only inside get().
     */
    private final javax.inject.Provider<StatisticsRepository> statisticsRepositoryProvider;

    private final javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider;

    public StatisticsSummaryViewModel_Factory(javax.inject.Provider<StatisticsRepository> statisticsRepositoryProvider, javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider) {
        this.statisticsRepositoryProvider = statisticsRepositoryProvider;
        this.deviceInfoProviderProvider = deviceInfoProviderProvider;
    }

    public static StatisticsSummaryViewModel_Factory create(javax.inject.Provider<StatisticsRepository> statisticsRepositoryProvider, javax.inject.Provider<DeviceInfoProvider> deviceInfoProviderProvider) {
        return new StatisticsSummaryViewModel_Factory(statisticsRepositoryProvider, deviceInfoProviderProvider);
    }

    /**
     * Same parameter order as the view model's constructor.
     */
    public static StatisticsSummaryViewModel newInstance(StatisticsRepository statisticsRepository, DeviceInfoProvider deviceInfoProvider) {
        return new StatisticsSummaryViewModel(statisticsRepository, deviceInfoProvider);
    }

    @Override
    public StatisticsSummaryViewModel get() {
        // Both providers are called on every get(), the repository first; whether they return
        // shared objects is up to them.
        return newInstance(this.statisticsRepositoryProvider.get(), this.deviceInfoProviderProvider.get());
    }
}
