/*
 * Glide's app-wide module, found through the @GlideModule annotation. It gives Glide a 50 MiB disk
 * cache in the app's internal cache directory and cuts Glide's own logging down to errors. The
 * private Companion holds nothing and is not read here.
 */
package de.solvaren.solvaren.glide;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@GlideModule
public final class SolvaRenAppGlideModule extends AppGlideModule {

    private static final Companion companion = new Companion((DefaultConstructorMarker) null);

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(builder, "builder");
        // 50 MiB disk cache
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 52428800L));
        // Log.ERROR makes Glide log only errors, leaving out its warnings and debug output.
        builder.setLogLevel(Log.ERROR);
    }
}
