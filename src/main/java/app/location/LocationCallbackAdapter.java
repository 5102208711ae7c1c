/*
 * Receives location callbacks from the service stub and forwards each to whichever ListenerHolder
 * the LocationListenerHolder currently holds. Availability and result updates are wrapped in
 * notifier objects that call the listener, while removal sends a ReleaseNotifier that releases the
 * registration. withListener swaps the current holder and returns this adapter for chaining.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

import locationapi.LocationCallbackStub;

final class LocationCallbackAdapter extends LocationCallbackStub {
   private final LocationListenerHolder listenerHolder;

   @Override
   public final void onLocationAvailability(LocationAvailability locationAvailability) throws RemoteException {
      // The holder is looked up on every call, so one swapped in by withListener receives all
      // later updates.
      this.listenerHolder.getListenerHolder().notifyListener(new AvailabilityNotifier(this, locationAvailability));
   }

   @Override
   public final void onRemoved() {
      this.listenerHolder.getListenerHolder().notifyListener(new ReleaseNotifier(this));
   }

   @Override
   public final void onLocationResult(LocationResult locationResult) throws RemoteException {
      this.listenerHolder.getListenerHolder().notifyListener(new LocationResultNotifier(this, locationResult));
   }

   LocationCallbackAdapter(LocationListenerHolder listenerHolder) {
      this.listenerHolder = listenerHolder;
   }

   final LocationCallbackAdapter withListener(ListenerHolder holder) {
      this.listenerHolder.setListenerHolder(holder);
      return this;
   }

   final void clearListener() {
      // Clears the listener of whichever holder is current at this moment.
      this.listenerHolder.getListenerHolder().clear();
   }

   final LocationListenerHolder getListenerHolder() {
      return this.listenerHolder;
   }
}
