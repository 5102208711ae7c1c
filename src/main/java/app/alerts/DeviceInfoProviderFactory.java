package app.alerts;

import android.app.Application;

import solvaren.SolvaRenProxy;

/**
 * Each get() builds a new DeviceInfoProvider from the providers' current values. No instance is
 * cached here.
 */
public final class DeviceInfoProviderFactory implements od.a_2 {
    private final od.a_2<Application> applicationProvider;
    private final od.a_2<SolvaRenProxy> solvaRenProxyProvider;

    public DeviceInfoProviderFactory(od.a_2<Application> provider, od.a_2<SolvaRenProxy> provider2) {
        this.applicationProvider = provider;
        this.solvaRenProxyProvider = provider2;
    }

    public static DeviceInfoProviderFactory create(od.a_2<Application> provider, od.a_2<SolvaRenProxy> provider2) {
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
