/*
 * Builds a LocationClient for the Api framework from the context, looper, settings and connection
 * callbacks; the options must be Api.ApiOptions.NoOptions or the cast throws ClassCastException,
 * and they are not passed to the client.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import api.ConnectionCallbacks;
import api.OnConnectionFailedListener;
import client.ClientSettings;

final class LocationClientBuilder extends Api.AbstractClientBuilder {
   @Override
   public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
      Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions)options;
      return new LocationClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
   }
}
