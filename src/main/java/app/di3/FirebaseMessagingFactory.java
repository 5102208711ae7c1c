/*
 * Supplies the FirebaseMessaging instance that AppModule.provideFirebaseMessaging obtains with
 * getInstance. get() delegates to the static provideFirebaseMessaging on every call, and
 * checkNotNullFromProvides turns a null from the module into a NullPointerException instead of
 * returning it.
 */
package app.di3;

import com.google.firebase.messaging.FirebaseMessaging;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class FirebaseMessagingFactory implements javax.inject.Provider {
    private final AppModule module;

    public FirebaseMessagingFactory(final AppModule module) {
        this.module = module;
    }

    public static FirebaseMessagingFactory create(final AppModule module) {
        return new FirebaseMessagingFactory(module);
    }

    public static FirebaseMessaging provideFirebaseMessaging(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideFirebaseMessaging()
        );
    }

    @Override
    public FirebaseMessaging get() {
        return provideFirebaseMessaging(this.module);
    }
}
