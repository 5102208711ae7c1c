/*
 * Lets the dependency graph create UnconfirmedDaysWorkManager from a WorkManager provider. It does
 * so either through get() or, given a ready WorkManager, through newInstance.
 */
package days;

import androidx.work.WorkManager;
import work.UnconfirmedDaysWorkManager;

/**
 * Builds a new instance from the providers on every get().
 */
public final class UnconfirmedDaysWorkManager_Factory implements javax.inject.Provider<UnconfirmedDaysWorkManager> {
    /**
     * Read only inside get(), so no WorkManager is fetched when the factory itself is built.
     */
    private final javax.inject.Provider<WorkManager> workManagerProvider;

    public UnconfirmedDaysWorkManager_Factory(javax.inject.Provider<WorkManager> workManagerProvider) {
        this.workManagerProvider = workManagerProvider;
    }

    public static UnconfirmedDaysWorkManager_Factory create(javax.inject.Provider<WorkManager> workManagerProvider) {
        return new UnconfirmedDaysWorkManager_Factory(workManagerProvider);
    }

    /**
     * Skips the provider and wraps a WorkManager the caller already holds; get() ends up here as
     * well.
     */
    public static UnconfirmedDaysWorkManager newInstance(WorkManager workManager) {
        return new UnconfirmedDaysWorkManager(workManager);
    }

    @Override
    public UnconfirmedDaysWorkManager get() {
        return newInstance(this.workManagerProvider.get());
    }
}
