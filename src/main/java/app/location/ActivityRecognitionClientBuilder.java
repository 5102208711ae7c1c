/*
 * Supplies the connection client for the API descriptor: b(...) ignores the options object and
 * builds a LocationServiceClient from the context, looper, settings and both connection callbacks.
 */
package app.location;

import android.content.Context;
import android.os.Looper;

final class ActivityRecognitionClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {

    @Override
    public final com.google.android.gms.common.api.a_2.f_2 b(final Context context, final Looper looper, final i7.e_2 settings, final Object options,
                                  final h7.d_2 connectionCallbacks, final h7.i_2 failedListener) {
        return new LocationServiceClient(context, looper, settings, connectionCallbacks, failedListener);
    }
}
