/*
 * Supplies the Application's Resources through AppModule.provideResources; get() calls the static
 * provideResources each time, so no Resources object is held here, and checkNotNullFromProvides
 * throws NullPointerException if the module returns null.
 */
package app.di3;

import android.content.res.Resources;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class ResourcesFactory implements javax.inject.Provider {
    private final AppModule module;

    public ResourcesFactory(final AppModule module) {
        this.module = module;
    }

    public static ResourcesFactory create(final AppModule module) {
        return new ResourcesFactory(module);
    }

    public static Resources provideResources(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideResources()
        );
    }

    @Override
    public Resources get() {
        return provideResources(this.module);
    }
}
