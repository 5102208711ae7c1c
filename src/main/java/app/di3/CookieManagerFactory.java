package app.di3;

import android.webkit.CookieManager;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class CookieManagerFactory implements javax.inject.Provider {
    private final AppModule module;

    public CookieManagerFactory(final AppModule module) {
        this.module = module;
    }

    // Unlike the sibling factories, this returns the module result without the checkNotNullFromProvides wrapping,
    // so a null reaches callers.
    public static CookieManager provideCookieManager(final AppModule instance) {
        return instance.provideCookieManager();
    }

    public static CookieManagerFactory create(final AppModule module) {
        return new CookieManagerFactory(module);
    }

    @Override
    public CookieManager get() {
        return provideCookieManager(this.module);
    }
}
