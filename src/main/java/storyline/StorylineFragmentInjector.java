/*
 * Static setters that give a StorylineFragment its collaborators. Among them are this package's
 * bottom sheet and map controllers, a session, a clock, tracking and device helpers, and a
 * view-model factory.
 */
package storyline;

import androidx.lifecycle.ViewModelProvider;

import app.alerts.BluetoothStateMonitor;
import app.alerts.DeviceInfoProvider;
import app.alerts.MarkerImageLoader;
import app.alerts.TrackingController;

import platform.AppClock;

import session.Session;

/**
 * Writes each dependency into the StorylineFragment field of the same name; each call
 * overwrites the previous value.
 */
public final class StorylineFragmentInjector {

    public static void setAppClock(StorylineFragment fragment, AppClock appClock) {
        fragment.appClock = appClock;
    }

    public static void setBleManager(StorylineFragment fragment, BluetoothStateMonitor bleManager) {
        fragment.bleManager = bleManager;
    }

    public static void setBottomSheetState(StorylineFragment fragment, BottomSheetController bottomSheetState) {
        // The field gets the BottomSheetController that drives the fragment's sheet.
        fragment.bottomSheetState = bottomSheetState;
    }

    public static void setBuildManager(StorylineFragment fragment, DeviceInfoProvider buildManager) {
        fragment.buildManager = buildManager;
    }

    public static void setImageManager(StorylineFragment fragment, MarkerImageLoader imageManager) {
        fragment.imageManager = imageManager;
    }

    public static void setMapState(StorylineFragment fragment, StoryMapController mapState) {
        // The field gets the StoryMapController that draws the storyline on the fragment's map.
        fragment.mapState = mapState;
    }

    public static void setSession(StorylineFragment fragment, Session session) {
        fragment.session = session;
    }

    public static void setTrackerManager(StorylineFragment fragment, TrackingController trackerManager) {
        fragment.trackerManager = trackerManager;
    }

    public static void setViewModelFactory(StorylineFragment fragment, ViewModelProvider.Factory viewModelFactory) {
        // Only the factory is stored; no view model is built here.
        fragment.viewModelFactory = viewModelFactory;
    }
}
