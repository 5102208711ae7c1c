/*
 * Supplies DeviceInfoProvider instances through javax.inject.Provider. get fetches the Application
 * and SolvaRenProxy from their providers on each call and passes them to the static newInstance,
 * so every call builds a new DeviceInfoProvider. create builds the factory itself from the two
 * providers, and no instance is cached here.
 */
package app.alerts;

import android.app.Application;

import solvaren.SolvaRenProxy;

public final class DeviceInfoProviderFactory implements javax.inject.Provider {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider;

    public DeviceInfoProviderFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider) {
        this.applicationProvider = applicationProvider;
        this.solvaRenProxyProvider = solvaRenProxyProvider;
    }

    public static DeviceInfoProviderFactory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider) {
        return new DeviceInfoProviderFactory(applicationProvider, solvaRenProxyProvider);
    }

    public static DeviceInfoProvider newInstance(Application application, SolvaRenProxy solvaRenProxy) {
        return new DeviceInfoProvider(application, solvaRenProxy);
    }

    @Override
    public DeviceInfoProvider get() {
        return newInstance(this.applicationProvider.get(), this.solvaRenProxyProvider.get());
    }
}
