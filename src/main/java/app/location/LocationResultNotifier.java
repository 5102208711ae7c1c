/*
 * Delivers one LocationResult to a registered listener: the adapter wraps each incoming result in
 * one of these, and the ListenerHolder calls notifyListener with the listener cast to
 * LocationUpdateCallback.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationResult;

import locationapi.LocationUpdateCallback;

final class LocationResultNotifier implements ListenerHolder.Notifier {
   final LocationResult locationResult;

   @Override
   public final void notifyListener(Object listener) {
      LocationUpdateCallback locationCallback = (LocationUpdateCallback)listener;
      locationCallback.onLocationResult(locationResult);
   }

   /**
    * A failed delivery is dropped without any action.
    */
   @Override
   public final void onNotifyListenerFailed() {
   }

   LocationResultNotifier(LocationCallbackAdapter owner, LocationResult result) {
      this.locationResult = result;
   }
}
