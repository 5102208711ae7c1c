/*
 * Binder base that attaches itself under a given descriptor and hands incoming transactions to
 * dispatchTransaction.
 */
package app.location;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {

    protected InterfaceBinder(final String s) {
        this.attachInterface(this, s);
    }

    @Override
    public final boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        // Codes above 16777215, Binder's last user transaction code, are first offered to
        // Binder.onTransact. Lower codes must carry this interface's descriptor, or
        // enforceInterface throws before dispatch.
        if (n > 16777215) {
            if (super.onTransact(n, parcel, parcel2, n2)) {
                return true;
            }
        }
        else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        return this.dispatchTransaction(n, parcel, parcel2, n2);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    protected boolean dispatchTransaction(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        // throw null raises a NullPointerException, so any subclass that receives calls has to
        // override this method.
        throw null;
    }
}
