package app.alerts;

import android.app.Application;

import solvaren.SolvaRenProxy;

/**
 * Each get() builds a new BatteryOptimizationHelper from the providers' current values. Nothing is
 * cached here.
 */
public final class BatteryOptimizationHelperFactory implements od.a_2 {
    private final od.a_2<Application> applicationProvider;
    private final od.a_2<SolvaRenProxy> solvaRenProxyProvider;

    public BatteryOptimizationHelperFactory(od.a_2<Application> provider, od.a_2<SolvaRenProxy> provider2) {
        this.applicationProvider = provider;
        this.solvaRenProxyProvider = provider2;
    }

    public static BatteryOptimizationHelperFactory create(od.a_2<Application> provider, od.a_2<SolvaRenProxy> provider2) {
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
