/*
 * Work that ListenerRegistration runs with the listener key and active flag it has taken, plus the
 * task source to complete.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolder;

import tasks.TaskCompletionSource;

interface ClientOperation {
   void run(LocationClient client, ListenerHolder.ListenerKey listenerKey, boolean active, TaskCompletionSource taskSource) throws RemoteException;
}
