package app.di3;

import android.content.Context;

import app.futures.w_2;

/**
 * Unlike the simpler factories, this one needs a context provider as well as the module.
 */
@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class WorkManagerFactory implements od.a_2 {
    private final AppModule module;

    private final od.a_2<Context> contextProvider;

    public WorkManagerFactory(
            final AppModule module,
            final od.a_2<Context> contextProvider
    ) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static WorkManagerFactory create(
            final AppModule module,
            final od.a_2<Context> contextProvider
    ) {
        return new WorkManagerFactory(module, contextProvider);
    }

    public static w_2 provideWorkManager(final AppModule instance, final Context context) {
        return db.f_2.d(
                instance.provideWorkManager(context)
        );
    }

    @Override
    public w_2 get() {
        // The context is pulled from its provider at each get(), not at construction, so it is
        // resolved only when work is requested.
        return provideWorkManager(this.module, this.contextProvider.get());
    }
}
