package app.alerts;

import android.app.Application;

import permissions.PermissionSettingsManager;

/**
 * Each get() creates a new monitor. Each monitor reads the adapter again and, when enabled,
 * registers its own receiver.
 */
public final class BluetoothStateMonitorFactory implements od.a_2 {
    private final od.a_2<Application> applicationProvider;
    private final od.a_2<DeviceInfoProvider> buildManagerProvider;
    private final od.a_2<PermissionSettingsManager> permissionSettingsProvider;

    public BluetoothStateMonitorFactory(od.a_2<Application> provider, od.a_2<DeviceInfoProvider> provider2, od.a_2<PermissionSettingsManager> provider3) {
        this.applicationProvider = provider;
        this.buildManagerProvider = provider2;
        this.permissionSettingsProvider = provider3;
    }

    public static BluetoothStateMonitorFactory create(od.a_2<Application> provider, od.a_2<DeviceInfoProvider> provider2, od.a_2<PermissionSettingsManager> provider3) {
        return new BluetoothStateMonitorFactory(provider, provider2, provider3);
    }

    /**
     * Arguments are passed in constructor order: application, device info, permission manager.
     */
    public static BluetoothStateMonitor newInstance(Application application, DeviceInfoProvider deviceInfoProvider, PermissionSettingsManager permissionSettingsManager) {
        return new BluetoothStateMonitor(application, deviceInfoProvider, permissionSettingsManager);
    }

    @Override
    public BluetoothStateMonitor get() {
        return newInstance(this.applicationProvider.get(), this.buildManagerProvider.get(), this.permissionSettingsProvider.get());
    }
}
