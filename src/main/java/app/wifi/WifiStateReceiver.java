/*
 * Records when Wi-Fi is switched off. On a Wi-Fi state broadcast the receiver pulls its session
 * and clock from the app component, and if the new state is disabled it stores the current clock
 * time as text under the last-connected preference. The two getters throw while injection has not
 * filled their fields, so inject must run before them, as onReceive does. Any other action is
 * ignored.
 */
package app.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import app.util.NullChecks;

import com.gfk.mobilitytracker.R;

import di.AppComponentHolder;

import kotlin.jvm.internal.Intrinsics;

import platform.AppClock;

import session.Session;

public final class WifiStateReceiver extends BroadcastReceiver {
    public Session session;
    public AppClock appClock;

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // A broadcast with no action is dropped before any injection happens.
        if (NullChecks.isNull(action)) return;

        if (Intrinsics.areEqual(action, WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // Injection runs only for this action, and it runs before the getters below, which
            // would throw on unset fields.
            AppComponentHolder.INSTANCE.getComponent().inject(this);
            // A missing extra reads as unknown, which never equals disabled, so nothing is
            // written.
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
            // Wi-Fi being switched off marks the end of the last Wi-Fi connection
            if (state == WifiManager.WIFI_STATE_DISABLED) {
                getSession().putString(R.string.pref_last_time_connected_to_wifi, getAppClock().now().toString());
            }
        }
    }

    public final AppClock getAppClock() {
        AppClock appClock = this.appClock;
        if (appClock != null) return appClock;
        // The helper always throws, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("appClock");
        return null;
    }

    public final Session getSession() {
        Session session = this.session;
        if (session != null) return session;
        Intrinsics.throwUninitializedPropertyAccessException("session");
        return null;
    }
}
