package app.injection;

import app.alerts.DeviceInfoProvider;
import app.alerts.FcmTokenManager;
import app.alerts.TrackingController;
import de.solvaren.solvaren.SolvaRenApplication;
import session.Session;

/**
 * Static setters that each write one dependency into a field of SolvaRenApplication. Each assigns
 * only; the field each touches is the one in its body, whatever the method name suggests.
 */
public final class ApplicationInjector {
	
	public static void setUserSession(SolvaRenApplication instance, DeviceInfoProvider deviceInfoProvider) {
		instance.buildManager = deviceInfoProvider;
	}
	
	public static void setCrashReporter(SolvaRenApplication instance, com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics) {
		instance.crashlytics = crashlytics;
	}
	
	public static void setPreferences(SolvaRenApplication instance, FcmTokenManager fcmTokenManager) {
		instance.deviceTokenManager = fcmTokenManager;
	}
	
	public static void setNavigator(SolvaRenApplication instance, Session session) {
		instance.session = session;
	}
	
	public static void setNetworkClient(SolvaRenApplication instance, TrackingController trackingController) {
		instance.trackerManager = trackingController;
	}
}
