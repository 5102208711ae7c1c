/*
 * Loads story-marker and label icons over the network with Glide, building each URL from a scheme
 * and host held in string resources plus a path taken from the model object. Every request carries
 * a cache signature made from the current day number, so Glide treats a cached image as new once
 * per day. A second request keyed to the previous day is read only from cache and shown as a
 * thumbnail while today's copy loads. The day number comes from the injected AppClock, so the
 * daily rollover follows that clock and not the system clock directly.
 */
package app.alerts;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;
import com.gfk.mobilitytracker.R;
import com.google.android.gms.maps.GoogleMap;

import de.solvaren.solvaren.glide.GlideApp;
import de.solvaren.solvaren.network.models.commons.Label;
import de.solvaren.solvaren.network.models.commons.Purpose;
import de.solvaren.solvaren.network.models.storyline.Story;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import markers.StoryMarkerCallback;
import org.jetbrains.annotations.NotNull;
import platform.AppClock;

public final class MarkerImageLoader {
    private static final Companion companion = new Companion(null);
    public static final int $stable = 8;

    /**
     * Used both as the Glide context and as the Context for reading the URL resource strings.
     */
    @NotNull
    private final Application application;
    @NotNull
    private final AppClock appClock;

    public MarkerImageLoader(@NotNull Application application, @NotNull AppClock appClock) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(appClock, "appClock");
        this.application = application;
        this.appClock = appClock;
    }

    /**
     * Marker images go into a StoryMarkerCallback rather than a view, so that callback is what
     * places the marker on the map. The unknown-marker drawable covers three cases: while loading,
     * on load failure, and when the model is null. DiskCacheStrategy.ALL keeps both the source and
     * the decoded image on disk under today's signature.
     */
    public final void showStoryMarker(@NotNull GoogleMap map, @NotNull Story story, @NotNull Purpose purpose, boolean showPathPoints) {
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(story, "story");
        Intrinsics.checkNotNullParameter(purpose, "purpose");
        // The image signature changes once per day; yesterday's cached image serves as thumbnail.
        GlideApp.with(this.application).asDrawable().load(markerUrl(purpose, this.application)).thumbnail(GlideApp.with(this.application).asDrawable().load(markerUrl(purpose, this.application)).signature(yesterdaySignature()).onlyRetrieveFromCache(true))
                .placeholder(R.drawable.ic_unknown_marker).error(R.drawable.ic_unknown_marker).fallback(R.drawable.ic_unknown_marker)
                .diskCacheStrategy(DiskCacheStrategy.ALL).signature(todaySignature()).into(new StoryMarkerCallback(map, story, showPathPoints));
    }

    /**
     * Follows the same daily-signature and cache-only thumbnail scheme as showStoryMarker, but
     * loads straight into the given ImageView. It sets no fallback drawable, only a placeholder
     * and an error drawable.
     */
    public final void loadLabelIcon(@NotNull Label label, @NotNull ImageView view) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(view, "view");
        GlideApp.with(this.application).load(labelUrl(label, this.application)).thumbnail(GlideApp.with(this.application).load(labelUrl(label, this.application)).signature(yesterdaySignature()).onlyRetrieveFromCache(true)).placeholder(R.drawable.ic_unknown_label)
                .error(R.drawable.ic_unknown_label).diskCacheStrategy(DiskCacheStrategy.ALL).signature(todaySignature()).into(view);
    }

    private final long currentDay() {
        // 86,400,000 ms is one day, and integer division drops the remainder. For example,
        // 172,800,000 ms and 259,199,999 ms both give day 2, and the key changes only at the next
        // multiple.
        return this.appClock.currentTimeMillis() / 86400000L;
    }

    private final ObjectKey todaySignature() {
        return new ObjectKey(currentDay());
    }

    private final ObjectKey yesterdaySignature() {
        // One less than today's value, so it matches entries that were stored under todaySignature
        // on the previous day.
        return new ObjectKey(currentDay() - 1L);
    }

    private final String baseUrl(Context context) {
        // Scheme and host are concatenated with no separator added, so any "://" or slash must
        // already be part of the resource strings.
        return uriScheme(context) + uriHost(context);
    }

    private final String labelUrl(Label label, Context context) {
        // The icon path is appended as is; a path without a leading slash is joined directly onto
        // the host.
        return baseUrl(context) + label.getIconPath();
    }

    private final String markerUrl(Purpose purpose, Context context) {
        return baseUrl(context) + purpose.getMarkerPath();
    }

    private final String uriHost(Context context) {
        String string = context.getString(R.string.uri_host);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    private final String uriScheme(Context context) {
        String string = context.getString(R.string.uri_scheme);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    /**
     * Carries no members beyond its constructors.
     */
    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
