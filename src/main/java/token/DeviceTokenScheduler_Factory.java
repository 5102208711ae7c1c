package token;

import androidx.work.WorkManager;
import devicetoken.DeviceTokenScheduler;

/**
 * Builds a new instance from the providers on every get().
 */
public final class DeviceTokenScheduler_Factory implements javax.inject.Provider<DeviceTokenScheduler> {
    private final javax.inject.Provider<WorkManager> workManagerProvider;

    public DeviceTokenScheduler_Factory(javax.inject.Provider<WorkManager> workManagerProvider) {
        this.workManagerProvider = workManagerProvider;
    }

    public static DeviceTokenScheduler_Factory create(javax.inject.Provider<WorkManager> workManagerProvider) {
        return new DeviceTokenScheduler_Factory(workManagerProvider);
    }

    public static DeviceTokenScheduler newInstance(WorkManager workManager) {
        return new DeviceTokenScheduler(workManager);
    }

    @Override
    public DeviceTokenScheduler get() {
        return newInstance(this.workManagerProvider.get());
    }
}
