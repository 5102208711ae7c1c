/*
 * Delivers one location-availability update to a registered listener: LocationCallbackAdapter
 * wraps each incoming update in one of these, and its ListenerHolder calls notifyListener with the
 * listener, which is cast to LocationUpdateCallback.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;

import locationapi.LocationUpdateCallback;

final class AvailabilityNotifier implements ListenerHolder.Notifier {
   final LocationAvailability availability;

   @Override
   public final void notifyListener(Object listener) {
      LocationUpdateCallback locationCallback = (LocationUpdateCallback)listener;
      locationCallback.onLocationAvailability(this.availability);
   }

   /**
    * A failed delivery is dropped; nothing is retried or reported.
    */
   @Override
   public final void onNotifyListenerFailed() {
   }

   AvailabilityNotifier(LocationCallbackAdapter owner, LocationAvailability availability) {
      this.availability = availability;
   }
}
