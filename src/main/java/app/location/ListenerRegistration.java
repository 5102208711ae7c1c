/*
 * Ties one ListenerHolder to a FusedLocationClient and runs a ClientOperation with the holder's
 * key. accept takes the key and active flag and clears the holder under the object lock, then
 * either completes the task with false when there is no key or passes both to the operation
 * outside the lock. release marks the registration inactive and asks the owner to unregister by
 * key; setListenerHolder swaps holders, clearing the old one.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;

import api.RemoteCall;
import tasks.TaskCompletionSource;

final class ListenerRegistration implements RemoteCall, LocationListenerHolder {
   final FusedLocationClient owner;
   private boolean active;
   private ListenerHolder listenerHolder;
   private final ClientOperation notifier;

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      LocationClient locationClient = (LocationClient)client;
      TaskCompletionSource completionSource = (TaskCompletionSource)taskSource;
      ListenerHolder.ListenerKey listenerKey;
      boolean wasActive;
      // Key and state are read and the holder cleared in one step
      synchronized (this) {
         listenerKey = this.listenerHolder.getListenerKey();
         wasActive = this.active;
         this.listenerHolder.clear();
      }

      // With no listener key the task finishes with false and the operation is skipped.
      if (listenerKey == null) {
         completionSource.setResult(Boolean.FALSE);
         return;
      }

      // Runs outside the lock, so the operation never executes while this object is locked.
      this.notifier.run(locationClient, listenerKey, wasActive, completionSource);
   }

   @Override
   public final void release() {
      ListenerHolder.ListenerKey holder;
      synchronized (this) {
         this.active = false;
         holder = this.listenerHolder.getListenerKey();
      }

      if (holder != null) {
         // The key is read under the lock, but unregistration runs outside it.
         owner.unregisterListener(holder, 2441);
      }
   }

   ListenerRegistration(FusedLocationClient owner, ListenerHolder listenerHolder, ClientOperation notifier) {
      this.owner = owner;
      // Starts active; only release sets this false.
      this.active = true;
      this.listenerHolder = listenerHolder;
      this.notifier = notifier;
   }

   @Override
   public final synchronized void setListenerHolder(ListenerHolder holder) {
      // Passing the current holder again does nothing, so it is not cleared.
      if (this.listenerHolder != holder) {
         this.listenerHolder.clear();
         this.listenerHolder = holder;
      }

   }

   @Override
   public final synchronized ListenerHolder getListenerHolder() {
      return this.listenerHolder;
   }
}
