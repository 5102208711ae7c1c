/*
 * Binder callback interface: each of its three methods receives an int result together with either
 * the PendingIntent or the string ids concerned.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IInterface;
import android.os.RemoteException;

public interface GeofenceStatusCallback extends IInterface {
    void onPendingIntentResult(int result, PendingIntent pendingIntent) throws RemoteException;

    void onRemoveIdsResult(int result, String[] ids) throws RemoteException;

    void onAddIdsResult(int result, String[] ids) throws RemoteException;
}
