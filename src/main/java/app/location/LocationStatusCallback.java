/*
 * Binder callback interface whose single method receives a Status and a Location;
 * LocationStatusCallbackStub decodes incoming calls into it.
 */
package app.location;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface LocationStatusCallback extends IInterface {
    void onLocationStatus(final Status status, final Location location) throws RemoteException;
}
