package app.alerts;

import android.app.Application;

import solvaren.SolvaRenProxy;

/**
 * Each get() builds a new DeviceInfoProvider from the providers' current values. No instance is
 * cached here.
 */
public final class DeviceInfoProviderFactory implements javax.inject.Provider {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SolvaRenProxy> solvaRenProxyProvider;

    public DeviceInfoProviderFactory(javax.inject.Provider<Application> provider, javax.inject.Provider<SolvaRenProxy> provider2) {
        this.applicationProvider = provider;
        this.solvaRenProxyProvider = provider2;
    }

    public static DeviceInfoProviderFactory create(javax.inject.Provider<Application> provider, javax.inject.Provider<SolvaRenProxy> provider2) {
        return new DeviceInfoProviderFactory(provider, provider2);
    }

    /**
     * Constructs directly, bypassing the providers.
     */
    public static DeviceInfoProvider newInstance(Application application, SolvaRenProxy solvaRenProxy) {
        return new DeviceInfoProvider(application, solvaRenProxy);
    }

    @Override
    public DeviceInfoProvider get() {
        return newInstance(this.applicationProvider.get(), this.solvaRenProxyProvider.get());
    }
}
