/*
 * Wraps activity-recognition calls. e(...) and h(...) each put a request object into a builder
 * chain from com.google.android.gms.common.api.internal.g_2 and pass the built result to the
 * inherited o(...), whose k8.j_2 they return. The static API descriptor ties the name
 * "ActivityRecognition.API" to an ActivityRecognitionClientBuilder and to clientKey, and the
 * constructor hands that descriptor to the superclass.
 */
package app.location;

import android.app.PendingIntent;
import android.content.Context;

public final class ActivityRecognitionClient extends com.google.android.gms.common.api.b_2 implements c8.c_2 {

    static final com.google.android.gms.common.api.a_2.g_2 clientKey;
    public static final com.google.android.gms.common.api.a_2 API;


    @Override
    public final k8.j_2<Void> e(final PendingIntent pendingIntent) {
        return this.o(com.google.android.gms.common.api.internal.g_2.a()
                .b(new ActivityUpdatesRemover(pendingIntent)).e(2406).a());
    }

    @Override
    public final k8.j_2<Void> h(final c8.f_2 request, final PendingIntent pendingIntent) {
        // This runs before the requester is built, so the request already carries the r() value
        // when it is later written out.
        request.c(this.r());
        return this.o(com.google.android.gms.common.api.internal.g_2.a()
                .b(new ActivityTransitionRequester(request, pendingIntent)).e(2405).a());
    }

    static {
        API = new com.google.android.gms.common.api.a_2<>("ActivityRecognition.API",
                new ActivityRecognitionClientBuilder(), clientKey = new com.google.android.gms.common.api.a_2.g_2<>());
    }

    public ActivityRecognitionClient(final Context context) {
        super(context, ActivityRecognitionClient.API, com.google.android.gms.common.api.a_2.d_2.a,
                com.google.android.gms.common.api.b_2.a_2.c);
    }
}
