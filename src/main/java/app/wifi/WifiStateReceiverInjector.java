/*
 * Static setters that write a clock and a session into the matching WifiStateReceiver fields,
 * overwriting any earlier value.
 */
package app.wifi;

import platform.AppClock;

import session.Session;

public final class WifiStateReceiverInjector {

    public static void setAppClock(WifiStateReceiver receiver, AppClock appClock) {
        receiver.appClock = appClock;
    }

    public static void setSession(WifiStateReceiver receiver, Session session) {
        receiver.session = session;
    }
}
