package imaging;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestManager;

import de.solvaren.solvaren.glide.SolvaRenAppGlideModule;

import kotlin.jvm.internal.Intrinsics;

/**
 * The app's entry to Glide: Glide is set up once with SolvaRenAppGlideModule's options before the
 * first request.
 */
public final class ImageRequests {
    private static boolean initialized;

    private ImageRequests() {
    }

    public static RequestManager with(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        initialize(context.getApplicationContext());
        return Glide.with(context);
    }

    private static synchronized void initialize(Context context) {
        if (initialized) {
            return;
        }
        GlideBuilder builder = new GlideBuilder();
        new SolvaRenAppGlideModule().applyOptions(context, builder);
        Glide.init(context, builder);
        initialized = true;
    }
}
