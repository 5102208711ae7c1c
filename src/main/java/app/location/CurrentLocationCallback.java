/*
 * One-shot callback for a current-location request: it passes its first result's c() value to
 * taskSource.e, then unregisters itself from the client under the "GetCurrentLocation" tag.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LocationResult;

final class CurrentLocationCallback extends c8.q_2 {
    final k8.k_2 taskSource;

    final LocationClient client;

    @Override
    public final void c(final LocationResult locationResult) {
        this.taskSource.e(locationResult.c());
        // taskSource.e has already run, so a RemoteException from unregistering is caught and
        // ignored without affecting the delivered result.
        try {
            this.client.unregisterListener(
                    com.google.android.gms.common.api.internal.d_2.c(this, "GetCurrentLocation"), false, new k8.k_2<>());
        } catch (RemoteException ex) {
        }
    }

    CurrentLocationCallback(final LocationClient client, final k8.k_2 taskSource) {
        super();
        this.client = client;
        this.taskSource = taskSource;
    }
}
