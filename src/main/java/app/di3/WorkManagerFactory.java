/*
 * Supplies WorkManager by taking a Context from the context provider and passing it to
 * AppModule.provideWorkManager, which calls WorkManager.getInstance with it. get() fetches the
 * Context anew on each call and delegates to the static provideWorkManager, whose
 * checkNotNullFromProvides throws NullPointerException if the module returns null.
 */
package app.di3;

import android.content.Context;

import androidx.work.WorkManager;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class WorkManagerFactory implements javax.inject.Provider {
    private final AppModule module;

    private final javax.inject.Provider<Context> contextProvider;

    public WorkManagerFactory(
            final AppModule module,
            final javax.inject.Provider<Context> contextProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WorkManagerFactory create(
            final AppModule module,
            final javax.inject.Provider<Context> contextProvider
    ) {
        return new WorkManagerFactory(module, contextProvider);
    }

    public static WorkManager provideWorkManager(final AppModule instance, final Context context) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideWorkManager(context)
        );
    }

    @Override
    public WorkManager get() {
        return provideWorkManager(this.module, this.contextProvider.get());
    }
}
