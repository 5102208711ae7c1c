/*
 * Static setters that each write one dependency straight into a non-private field of AuthActivity;
 * they must run before the activity reads those fields.
 */
package auth;

import androidx.lifecycle.ViewModelProvider;

import app.alerts.DeviceInfoProvider;
import app.alerts.WebLauncher;
import de.solvaren.solvaren.ui.auth.AuthActivity;
import session.Session;

/**
 * Sets the activity's injected fields. The methods are named after the types they set, the fields
 * are not.
 */
public final class AuthActivity_MembersInjector {
    public static void injectViewModelFactory(AuthActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectDeviceInfoProvider(AuthActivity instance, DeviceInfoProvider buildManager) {
        instance.buildManager = buildManager;
    }

    public static void injectWebLauncher(AuthActivity instance, WebLauncher webBrowserManager) {
        instance.webBrowserManager = webBrowserManager;
    }

    /**
     * Session keeps the same name on both sides, unlike the three setters above.
     */
    public static void injectSession(AuthActivity instance, Session session) {
        instance.session = session;
    }
}
