/*
 * Takes no providers, because AppClock has no constructor arguments. create returns a new factory,
 * and every get or newInstance call returns a new AppClock.
 */
package platform;

/**
 * Builds a new instance from the providers on every get().
 */
public final class AppClock_Factory implements javax.inject.Provider<AppClock> {
    public static AppClock_Factory create() {
        return new AppClock_Factory();
    }

    public static AppClock newInstance() {
        return new AppClock();
    }

    @Override
    public AppClock get() {
        return newInstance();
    }
}
