/*
 * Supplies BatteryOptimizationHelper instances through javax.inject.Provider. get reads the
 * application and SolvaRenProxy from their providers on every call and hands them to the static
 * newInstance, so each call yields a new helper. create is the static way to build the factory
 * itself from the two providers; no helper is cached here.
 */
package app.alerts;

import android.app.Application;

import solvaren.SolvaRenProxy;

public final class BatteryOptimizationHelperFactory implements javax.inject.Provider {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider;

    public BatteryOptimizationHelperFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider) {
        this.applicationProvider = applicationProvider;
        this.solvaRenProxyProvider = solvaRenProxyProvider;
    }

    public static BatteryOptimizationHelperFactory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider) {
        return new BatteryOptimizationHelperFactory(applicationProvider, solvaRenProxyProvider);
    }

    public static BatteryOptimizationHelper newInstance(Application application, SolvaRenProxy solvaRenProxy) {
        return new BatteryOptimizationHelper(application, solvaRenProxy);
    }

    @Override
    public BatteryOptimizationHelper get() {
        return newInstance(this.applicationProvider.get(), this.solvaRenProxyProvider.get());
    }
}
