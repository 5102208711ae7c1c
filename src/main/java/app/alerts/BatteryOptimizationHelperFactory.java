package app.alerts;

import android.app.Application;

import solvaren.SolvaRenProxy;

/**
 * Each get() builds a new BatteryOptimizationHelper from the providers' current values. Nothing is
 * cached here.
 */
public final class BatteryOptimizationHelperFactory implements javax.inject.Provider {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider;

    public BatteryOptimizationHelperFactory(javax.inject.Provider<Application> provider, javax.inject.Provider<SolvaRenProxy> provider2) {
        this.applicationProvider = provider;
        this.solvaRenProxyProvider = provider2;
    }

    public static BatteryOptimizationHelperFactory create(javax.inject.Provider<Application> provider, javax.inject.Provider<SolvaRenProxy> provider2) {
        return new BatteryOptimizationHelperFactory(provider, provider2);
    }

    /**
     * Constructs directly, without going through providers.
     */
    public static BatteryOptimizationHelper newInstance(Application application, SolvaRenProxy solvaRenProxy) {
        return new BatteryOptimizationHelper(application, solvaRenProxy);
    }

    @Override
    public BatteryOptimizationHelper get() {
        return newInstance(this.applicationProvider.get(), this.solvaRenProxyProvider.get());
    }
}
