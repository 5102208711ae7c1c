/*
 * Writes dependencies straight into fields of SolvaRenApplication from another package, so those
 * fields must be public. The setters hold no state and return nothing, and a later call for the
 * same field replaces the earlier value. setBuildManager stores a DeviceInfoProvider and
 * setTrackerManager a TrackingController, so those fields must accept these types.
 */
package app.injection;

import app.alerts.DeviceInfoProvider;
import app.alerts.FcmTokenManager;
import app.alerts.TrackingController;
import de.solvaren.solvaren.SolvaRenApplication;
import session.Session;

/**
 * Static setters that each write one dependency into a field of SolvaRenApplication, named
 * after that field. Each assigns only.
 */
public final class ApplicationInjector {
	
	public static void setBuildManager(SolvaRenApplication instance, DeviceInfoProvider deviceInfoProvider) {
		instance.buildManager = deviceInfoProvider;
	}
	
	public static void setCrashlytics(SolvaRenApplication instance, com.google.firebase.crashlytics.FirebaseCrashlytics crashlytics) {
		instance.crashlytics = crashlytics;
	}
	
	public static void setDeviceTokenManager(SolvaRenApplication instance, FcmTokenManager fcmTokenManager) {
		instance.deviceTokenManager = fcmTokenManager;
	}
	
	public static void setSession(SolvaRenApplication instance, Session session) {
		instance.session = session;
	}
	
	public static void setTrackerManager(SolvaRenApplication instance, TrackingController trackingController) {
		instance.trackerManager = trackingController;
	}
}
