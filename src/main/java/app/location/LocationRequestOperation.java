/*
 * One-time current-location request run as a RemoteCall: accept casts the client and task source
 * and asks the LocationClient for the current location, using the query and cancellation token
 * stored here. Both are fixed at construction, so each instance describes exactly one request.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;

import api.RemoteCall;
import locationapi.CurrentLocationQuery;
import tasks.CancellationToken;
import tasks.TaskCompletionSource;

final class LocationRequestOperation implements RemoteCall {
   private final CurrentLocationQuery request;
   private final CancellationToken cancellationToken;

   @Override
   public final void accept(Object client, Object taskSource) throws RemoteException {
      TaskCompletionSource completionSource = (TaskCompletionSource)taskSource;
      LocationClient locationClient = (LocationClient)client;
      Api api = FusedLocationClient.API;
      locationClient.getCurrentLocation(this.request, this.cancellationToken, completionSource);
   }

   LocationRequestOperation(CurrentLocationQuery request, CancellationToken cancellationToken) {
      this.request = request;
      this.cancellationToken = cancellationToken;
   }
}
