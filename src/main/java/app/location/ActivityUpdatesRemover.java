/*
 * Remote step behind e(...): accept(...) wraps its second argument in a ResultHolder and calls
 * removeActivityUpdates on client.C(), cast to LocationManagerService. It passes the stored
 * PendingIntent and the holder wrapped in h7.k_2. Only the holder goes through i7.p_2.m here; the
 * PendingIntent is sent as stored.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

final class ActivityUpdatesRemover implements h7.j_2 {
    private final PendingIntent pendingIntent;

    public final void accept(final Object o, final Object o2) throws RemoteException {
        final k8.k_2 taskSource = (k8.k_2) o2;
        final i7.c_2 client = (LocationServiceClient) o;
        final com.google.android.gms.common.api.a_2 api = ActivityRecognitionClient.API;
        final ResultHolder resultHolder = new ResultHolder(taskSource);
        i7.p_2.m(resultHolder, "ResultHolder not provided.");
        ((LocationManagerService) client.C()).removeActivityUpdates(this.pendingIntent, new h7.k_2(resultHolder));
    }

    ActivityUpdatesRemover(final PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
