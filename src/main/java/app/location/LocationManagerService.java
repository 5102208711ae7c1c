/*
 * Location service contract that LocationManagerProxy implements over Binder.
 * ActivityTransitionRequester and ActivityUpdatesRemover call it through client.C(). Apart from
 * flushLocations, every method takes a callback or receiver argument, and the two
 * getCurrentLocation variants also return an i7.k_2 token.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public interface LocationManagerService extends IInterface {

    /**
     * Deprecated; addGeofences takes the same GeofencingRequest with an h7.e_2 callback instead of
     * a GeofenceStatusCallback.
     */
    @Deprecated
    void addGeofencesLegacy(
            final GeofencingRequest geofencingRequest,
            final GeofenceStatusCallback geofenceStatusCallback) throws RemoteException;

    /**
     * The proxy writes the trailing String after the callback.
     */
    void requestActivityUpdates(
            final c8.s_2 request,
            final ActivityUpdatesCallback callback,
            final String s) throws RemoteException;

    void requestLocationUpdatesWithIntent(
            final c8.p_2 request,
            final PendingIntent pendingIntent,
            final h7.e_2 statusCallback) throws RemoteException;

    void addGeofences(
            final GeofencingRequest geofencingRequest,
            final h7.e_2 statusCallback) throws RemoteException;

    /**
     * Deprecated; it takes a LocationStatusCallback, whereas getCurrentLocation takes a
     * LocationReceiver.
     */
    @Deprecated
    i7.k_2 getCurrentLocationLegacy(
            final c8.h_2 request,
            final LocationStatusCallback locationStatusCallback) throws RemoteException;

    i7.k_2 getCurrentLocation(
            final c8.h_2 request,
            final LocationReceiver receiver) throws RemoteException;

    void requestActivityTransitionUpdates(
            final c8.f_2 request,
            final PendingIntent pendingIntent,
            final h7.e_2 statusCallback) throws RemoteException;

    /**
     * Deprecated; the only method here without a callback or receiver argument.
     */
    @Deprecated
    void flushLocations(final UpdateRequest update) throws RemoteException;

    void removeActivityUpdates(
            final PendingIntent pendingIntent,
            final h7.e_2 statusCallback) throws RemoteException;

    /**
     * Deprecated; the only removal method that takes a GeofenceStatusCallback.
     */
    @Deprecated
    void removeGeofencesLegacy(
            final c8.p_2 request,
            final PendingIntent pendingIntent,
            final GeofenceStatusCallback geofenceStatusCallback) throws RemoteException;

    void requestLocationUpdates(
            final LocationReceiver receiver,
            final LocationRequest locationRequest,
            final h7.e_2 statusCallback) throws RemoteException;

    void removeLocationUpdates(
            final LocationReceiver receiver,
            final h7.e_2 statusCallback) throws RemoteException;
}
