package app.di3;

import qe.g0_2;

/**
 * Unlike the other factories here, this one keeps no module and has no create method.
 */
@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class RemoteConfigFactory implements od.a_2 {
    public static g0_2 provideRemoteConfig(final AppModule instance) {
        return db.f_2.d(
                instance.provideRemoteConfig()
        );
    }

    @Override
    public g0_2 get() {
        return provideRemoteConfig((AppModule) null);
    }
}
