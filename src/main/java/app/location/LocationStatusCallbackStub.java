/*
 * Receiving side of LocationStatusCallback: it registers under the ILocationStatusCallback
 * descriptor and turns transaction 1 into onLocationStatus, which subclasses implement.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends InterfaceBinder implements LocationStatusCallback {
    public LocationStatusCallbackStub() {
        super("com.google.android.gms.location.internal.ILocationStatusCallback");
    }

    @Override
    protected final boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        // Any other code returns false, telling Binder that the transaction was not handled.
        if (n != 1) {
            return false;
        }
        // Status must be read before Location; both go through ParcelHelper.readParcelable with
        // their own CREATORs.
        final Status status = (Status) ParcelHelper.readParcelable(parcel, Status.CREATOR);
        final Location location = (Location) ParcelHelper.readParcelable(parcel, Location.CREATOR);
        ParcelHelper.finishReading(parcel);
        this.onLocationStatus(status, location);
        return true;
    }
}
