/*
 * Runs when the service removes the callback: delivered through the ListenerHolder, it releases
 * the adapter's registration instead of calling the listener.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;

import locationapi.LocationUpdateCallback;

final class ReleaseNotifier implements ListenerHolder.Notifier {
   final LocationCallbackAdapter owner;

   @Override
   public final void notifyListener(Object listener) {
      LocationUpdateCallback locationCallback = (LocationUpdateCallback)listener;
      // The listener is only cast; the work is the release, which marks the registration inactive
      // and unregisters its key.
      this.owner.getListenerHolder().release();
   }

   @Override
   public final void onNotifyListenerFailed() {
   }

   ReleaseNotifier(LocationCallbackAdapter owner) {
      this.owner = owner;
   }
}
