/*
 * Geofence callback whose three methods share one body: the int result goes through c8.l_2.b into
 * a new Status, which is passed with taskSource to h7.m_2.b. What taskSource receives therefore
 * does not depend on which callback fired.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;

final class RemoteStatusCallback extends GeofenceStatusCallbackStub {
    final k8.k_2 taskSource;

    @Override
    public final void onAddIdsResult(final int n, final String[] array) {
        h7.m_2.b(new Status(c8.l_2.b(n)), taskSource);
    }

    @Override
    public final void onPendingIntentResult(final int n, final PendingIntent pendingIntent) {
        h7.m_2.b(new Status(c8.l_2.b(n)), taskSource);
    }

    @Override
    public final void onRemoveIdsResult(final int n, final String[] array) {
        h7.m_2.b(new Status(c8.l_2.b(n)), taskSource);
    }

    RemoteStatusCallback(final k8.k_2 taskSource) {
        super();
        this.taskSource = taskSource;
    }
}
