package app.di3;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class ConfigSettingsFactory implements od.a_2 {
    private final AppModule module;

    public ConfigSettingsFactory(final AppModule module) {
        this.module = module;
    }

    public static ConfigSettingsFactory create(final AppModule module) {
        return new ConfigSettingsFactory(module);
    }

    // Each call runs the module's builder chain again, so every caller receives its own settings
    // object.
    public static dg.c_2 provideConfigSettings(final AppModule instance) {
        return db.f_2.d(
                instance.provideConfigSettings()
        );
    }

    @Override
    public dg.c_2 get() {
        return provideConfigSettings(this.module);
    }
}
