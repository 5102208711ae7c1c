/*
 * Supplies BluetoothStateMonitor instances through javax.inject.Provider. get pulls an
 * Application, a DeviceInfoProvider and a PermissionSettingsManager from their providers on every
 * call and passes them to the static newInstance, so each call constructs a new monitor. create
 * builds the factory from the three providers.
 */
package app.alerts;

import android.app.Application;

import platform.PermissionSettingsManager;

public final class BluetoothStateMonitorFactory implements javax.inject.Provider {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
    private final javax.inject.Provider<PermissionSettingsManager> permissionSettingsProvider;

    public BluetoothStateMonitorFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<PermissionSettingsManager> permissionSettingsProvider) {
        this.applicationProvider = applicationProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.permissionSettingsProvider = permissionSettingsProvider;
    }

    public static BluetoothStateMonitorFactory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<PermissionSettingsManager> permissionSettingsProvider) {
        return new BluetoothStateMonitorFactory(applicationProvider, buildManagerProvider, permissionSettingsProvider);
    }

    public static BluetoothStateMonitor newInstance(Application application, DeviceInfoProvider deviceInfoProvider, PermissionSettingsManager permissionSettingsManager) {
        return new BluetoothStateMonitor(application, deviceInfoProvider, permissionSettingsManager);
    }

    @Override
    public BluetoothStateMonitor get() {
        // A fresh monitor per call also means a fresh initial Bluetooth reading and separate
        // LiveData objects, so observers of one instance do not see values set on another.
        return newInstance(this.applicationProvider.get(), this.buildManagerProvider.get(), this.permissionSettingsProvider.get());
    }
}
