/*
 * Stub subclass whose onLocationStatus passes the status, the Location as the value, and the
 * stored taskSource to h7.m_2.a.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Status;

final class LocationStatusForwarder extends LocationStatusCallbackStub {
    final k8.k_2 taskSource;

    @Override
    public final void onLocationStatus(final Status status, final Location location) {
        h7.m_2.a(status, (Object)location, this.taskSource);
    }

    LocationStatusForwarder(final k8.k_2 taskSource) {
        super();
        this.taskSource = taskSource;
    }
}
