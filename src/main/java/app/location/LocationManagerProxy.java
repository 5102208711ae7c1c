/*
 * Sends location service calls across a Binder. Each method takes a fresh parcel from newRequest
 * and writes its arguments in parameter order through ParcelHelper: parcelables with
 * writeParcelable, callbacks with writeInterface. It then passes the parcel to the inherited call
 * or callWithReply under a fixed transaction code. Only the two getCurrentLocation variants use
 * callWithReply and read an i7.k_2 from the reply; the rest return nothing. Each method's code and
 * argument order form one contract with the remote side, so neither can change alone.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.location.LocationRequest;

public final class LocationManagerProxy extends InterfaceProxy implements LocationManagerService {

    @Override
    public final void addGeofencesLegacy(
            final GeofencingRequest geofencingRequest,
            final GeofenceStatusCallback geofenceStatusCallback) throws RemoteException {

        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)geofencingRequest);
        ParcelHelper.writeInterface(data, (IInterface)geofenceStatusCallback);
        // Code 74: the remote side reads the request before the callback binder, so these two
        // writes cannot be swapped.
        this.call(74, data);
    }

    @Override
    public final void requestActivityUpdates(
            final c8.s_2 request,
            final ActivityUpdatesCallback callback,
            final String s) throws RemoteException {

        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)request);
        ParcelHelper.writeInterface(data, (IInterface)callback);
        // The string is written raw with writeString after the callback, making it the third value
        // sent under code 63.
        data.writeString(s);
        this.call(63, data);
    }

    @Override
    public final void requestLocationUpdatesWithIntent(
            final c8.p_2 request,
            final PendingIntent pendingIntent,
            final h7.e_2 activityTransitionRequester) throws RemoteException {

        // The third parameter is an h7.e_2, like statusCallback elsewhere, and goes in as a binder
        // after the two parcelables under code 97.
        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)request);
        ParcelHelper.writeParcelable(data, (Parcelable)pendingIntent);
        ParcelHelper.writeInterface(data, (IInterface)activityTransitionRequester);
        this.call(97, data);
    }

    @Override
    public final void addGeofences(
            final GeofencingRequest geofencingRequest,
            final h7.e_2 statusCallback) throws RemoteException {

        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)geofencingRequest);
        ParcelHelper.writeInterface(data, (IInterface)statusCallback);
        this.call(98, data);
    }

    @Override
    public final i7.k_2 getCurrentLocationLegacy(
            final c8.h_2 request,
            final LocationStatusCallback locationStatusCallback) throws RemoteException {

        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)request);
        ParcelHelper.writeInterface(data, (IInterface)locationStatusCallback);
        // callWithReply returns a reply parcel. Its strong binder, the only value read from it, is
        // turned into the returned token by i7.k_2.a_2.k.
        final Parcel reply = this.callWithReply(87, data);
        final i7.k_2 token = i7.k_2.a_2.k(reply.readStrongBinder());
        // Recycling hands the reply back to the parcel pool, so it must follow readStrongBinder,
        // and the reply must not be touched afterwards.
        reply.recycle();
        return token;
    }

    @Override
    public final i7.k_2 getCurrentLocation(
            final c8.h_2 request,
            final LocationReceiver receiver) throws RemoteException {

        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)request);
        // Unlike the legacy variant under code 87, the receiver is written as a parcelable rather
        // than as an interface binder.
        ParcelHelper.writeParcelable(data, (Parcelable)receiver);
        final Parcel reply = this.callWithReply(92, data);
        final i7.k_2 token = i7.k_2.a_2.k(reply.readStrongBinder());
        reply.recycle();
        return token;
    }

    @Override
    public final void requestActivityTransitionUpdates(
            final c8.f_2 request,
            final PendingIntent pendingIntent,
            final h7.e_2 statusCallback) throws RemoteException {

        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)request);
        ParcelHelper.writeParcelable(data, (Parcelable)pendingIntent);
        ParcelHelper.writeInterface(data, (IInterface)statusCallback);
        // Code 72 is the call that ActivityTransitionRequester makes, with its ResultHolder
        // wrapped in h7.k_2 as statusCallback.
        this.call(72, data);
    }

    @Override
    public final void flushLocations(final UpdateRequest update) throws RemoteException {
        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)update);
        // The only method without a callback: it sends just the UpdateRequest under code 59.
        this.call(59, data);
    }

    @Override
    public final void removeActivityUpdates(
            final PendingIntent pendingIntent,
            final h7.e_2 statusCallback) throws RemoteException {

        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)pendingIntent);
        ParcelHelper.writeInterface(data, (IInterface)statusCallback);
        // Code 73, reached from ActivityUpdatesRemover; the PendingIntent is written before the
        // callback.
        this.call(73, data);
    }

    @Override
    public final void removeGeofencesLegacy(
            final c8.p_2 request,
            final PendingIntent pendingIntent,
            final GeofenceStatusCallback geofenceStatusCallback) throws RemoteException {

        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)request);
        ParcelHelper.writeParcelable(data, (Parcelable)pendingIntent);
        ParcelHelper.writeInterface(data, (IInterface)geofenceStatusCallback);
        // Code 57 takes a c8.p_2, a PendingIntent and a GeofenceStatusCallback, in that order.
        this.call(57, data);
    }

    @Override
    public final void requestLocationUpdates(
            final LocationReceiver receiver,
            final LocationRequest locationRequest,
            final h7.e_2 statusCallback) throws RemoteException {

        final Parcel data = this.newRequest();
        // Here the receiver comes before the LocationRequest, the reverse of getCurrentLocation's
        // request-then-receiver order.
        ParcelHelper.writeParcelable(data, (Parcelable)receiver);
        ParcelHelper.writeParcelable(data, (Parcelable)locationRequest);
        ParcelHelper.writeInterface(data, (IInterface)statusCallback);
        this.call(88, data);
    }

    @Override
    public final void removeLocationUpdates(
            final LocationReceiver receiver,
            final h7.e_2 statusCallback) throws RemoteException {

        final Parcel data = this.newRequest();
        ParcelHelper.writeParcelable(data, (Parcelable)receiver);
        ParcelHelper.writeInterface(data, (IInterface)statusCallback);
        this.call(89, data);
    }

    LocationManagerProxy(final IBinder binder) {
        // Hands InterfaceProxy the binder together with the descriptor that names the remote
        // interface.
        super(binder, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
    }
}
