package app.di3;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class ConfigSettingsFactory implements javax.inject.Provider {
    private final AppModule module;

    public ConfigSettingsFactory(final AppModule module) {
        this.module = module;
    }

    public static ConfigSettingsFactory create(final AppModule module) {
        return new ConfigSettingsFactory(module);
    }

    // Each call runs the module's builder chain again, so every caller receives its own settings
    // object.
    public static org.greenrobot.eventbus.EventBus provideConfigSettings(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideConfigSettings()
        );
    }

    @Override
    public org.greenrobot.eventbus.EventBus get() {
        return provideConfigSettings(this.module);
    }
}
