package app.statistics;

import app.alerts.MarkerImageLoader;

public final class ImageManagerBinder {

    // Injects the image manager into the adapter's field
    public static final void setImageManager(StatisticsOverviewAdapter statisticsOverviewAdapter, MarkerImageLoader imageManager) {
        // Replaces any loader already set. No null check is made.
        statisticsOverviewAdapter.imageManager = imageManager;
    }
}
