/*
 * Reports whether the app runs as an instant app, caching one answer for the last application
 * context seen. The result comes from PackageManager.isInstantApp when k_2.h() is true, and
 * otherwise from whether the instant-apps runtime class can be loaded. The method is synchronized,
 * so the two static fields change together.
 */
package app.packages;

import android.content.Context;

import m7.k_2;

public class InstantAppDetector {
    private static Context cachedContext = null;
    private static Boolean cachedResult = null;

    public synchronized static boolean isInstantApp(Context context) {
        Context applicationContext = context.getApplicationContext();
        if(cachedContext!=null && cachedResult!=null && cachedContext==applicationContext) {
            return cachedResult.booleanValue();
        }

        cachedResult = null;

        if(k_2.h()) {
            cachedResult = Boolean.valueOf(applicationContext.getPackageManager().isInstantApp());
        } else {
            try {
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedResult = Boolean.TRUE;
            } catch (ClassNotFoundException ignored) {
                cachedResult = Boolean.FALSE;
            }
        }

        cachedContext = applicationContext;

        return cachedResult.booleanValue();
    }

}
