/*
 * Carries one c8.f_2 request and its PendingIntent into the remote call that h(...) schedules.
 * accept(...) treats its first argument as the LocationServiceClient and its second as the k8.k_2
 * given to a new ResultHolder. It runs the request, the PendingIntent and the holder through
 * i7.p_2.m with their messages. It then calls requestActivityTransitionUpdates on client.C(), cast
 * to LocationManagerService, with the holder wrapped in h7.k_2.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

final class ActivityTransitionRequester implements h7.j_2 {
    private final c8.f_2 request;
    private final PendingIntent pendingIntent;

    public final void accept(final Object o, final Object o2) throws RemoteException {
        final k8.k_2 taskSource = (k8.k_2) o2;
        final i7.c_2 client = (LocationServiceClient) o;
        final com.google.android.gms.common.api.a_2 api = ActivityRecognitionClient.API;
        final ResultHolder resultHolder = new ResultHolder(taskSource);
        final c8.f_2 request = this.request;
        i7.p_2.m(request, "activityTransitionRequest must be specified.");
        final PendingIntent pendingIntent = this.pendingIntent;
        i7.p_2.m(pendingIntent, "PendingIntent must be specified.");
        i7.p_2.m(resultHolder, "ResultHolder not provided.");
        ((LocationManagerService) client.C()).requestActivityTransitionUpdates(request, pendingIntent, new h7.k_2(resultHolder));
    }

    ActivityTransitionRequester(final c8.f_2 request, final PendingIntent pendingIntent) {
        this.request = request;
        this.pendingIntent = pendingIntent;
    }
}
