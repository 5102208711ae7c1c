package storyline;

import android.content.Context;
import android.graphics.Bitmap;

import app.alerts.MarkerImageLoader;
import app.util.StoryMapHelper;
import app.util.UiUtils;

import com.gfk.mobilitytracker.R;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.commons.Purpose;
import de.solvaren.solvaren.network.models.storyline.Geometry;
import de.solvaren.solvaren.network.models.storyline.Story;

import f8.f_2;
import f8.g_2;
import f8.j_2;

import fe.DefaultConstructorMarker;
import fe.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sd.CollectionUtils;

/**
 * Draws a storyline's stories on a map and reports taps on markers and polylines as story ids.
 */
public final class StoryMapController implements d8.e_2, d8.c_2.b_2, d8.c_2.d_2, d8.c_2.c_3 {
    public static final Companion Companion = new Companion(null);

    public interface StoryClickListener {
        void onStoryIdSelected(String storyId);
    }

    public static final int LINE_WIDTH = 8;
    /**
     * Converted to pixels once, when the class is loaded.
     */
    private static final int BOUNDS_PADDING = UiUtils.dpToPx(40);

    private final Context context;
    private final MarkerImageLoader imageManager;
    private final Bitmap arrowBitmap;
    private MapPadding mapPadding;

    private d8.c_2 googleMap;
    private boolean mapReady;

    private List<g_2> markers;
    private Story selectedStory;
    private LatLngBounds bounds;
    private j_2 polyline;
    private Storyline storyline;
    private StoryMapController.StoryClickListener listener;

    public StoryMapController(Context context, MarkerImageLoader imageManager) {
        Intrinsics.h(context, "context");
        Intrinsics.h(imageManager, "imageManager");
        this.context = context;
        this.imageManager = imageManager;
        this.arrowBitmap = StoryMapHelper.loadBitmap(context, R.drawable.ic_heading_arrow);
        this.markers = new ArrayList<>();
        // Mask 15 gives all-zero padding until bindMapView or setMapPadding supplies one.
        this.mapPadding = new MapPadding(0, 0, 0, 0, 15, null);
    }


    private LatLngBounds computeBounds(List<Story> stories) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Story story : stories) includeStory(builder, story);
        LatLngBounds bounds = builder.build();
        Intrinsics.g(bounds, "build(...)");
        return bounds;
    }

    private void includePoint(LatLngBounds.Builder builder, LatLng latLng, double offset) {
        // Adding both diagonal corners widens the bounds by offset degrees each way. Example:
        // (52.0, 13.0) with 0.001 adds (52.001, 13.001) and (51.999, 12.999).
        builder.include(new LatLng(latLng.latitude + offset, latLng.longitude + offset));
        builder.include(new LatLng(latLng.latitude - offset, latLng.longitude - offset));
    }

    private void includeStory(LatLngBounds.Builder builder, Story story) {
        Geometry geometry = story.getGeometry();
        if (geometry == null) return;
        Iterable<LatLng> points = geometry.latLngs();
        if (points == null) return;

        for (LatLng point : points) {
            // Stays get a wider margin around their points than tracks
            double padding = story.isStay() ? 0.0015 : 0.001;
            includePoint(builder, point, padding);
        }
    }

    /**
     * Every map call here is skipped while no map has been set.
     */
    private void applyMapStyle() {
        f_2 style = f_2.c(this.context, R.raw.map_style_silver);
        Intrinsics.g(style, "loadRawResourceStyle(...)");
        d8.c_2 googleMap = this.googleMap;
        if (googleMap != null) googleMap.e(style);
        d8.c_2 googleMap2 = this.googleMap;
        if (googleMap2 != null) googleMap2.h(this);
        d8.c_2 googleMap3 = this.googleMap;
        if (googleMap3 != null) googleMap3.g(this);
    }

    private void addStoryMarker(Story story, List<Purpose> purposes) {
        d8.c_2 googleMap = this.googleMap;
        if (googleMap == null) return;

        Purpose purpose = story.toPurpose(this.context, purposes);
        boolean selected = isSelected(story);
        this.imageManager.showStoryMarker(googleMap, story, purpose, selected);
    }

    private void drawStory(Story story, List<Mode> modes, List<Purpose> purposes) {
        if (story.isTrack()) {
            drawTrack(story, modes);
        } else {
            addStoryMarker(story, purposes);
        }
    }

    private void drawStories(List<Story> stories, List<Mode> modes, List<Purpose> purposes) {
        clearMap();
        // With no modes nothing is drawn, even when stories exist; the map has already been
        // cleared.
        if (stories.isEmpty() || modes.isEmpty()) return;

        Story selectedStory = this.selectedStory;
        // With a selection the camera frames only that story, while all stories are still drawn.
        List<Story> relevantStories = selectedStory == null ? stories : CollectionUtils.d(selectedStory);

        List<Story> boundsStories = new ArrayList<>();
        Iterator<Story> iterator = relevantStories.iterator();
        while (iterator.hasNext()) {
            Story story = iterator.next();
            // Gaps and stories without geometry are never used for the camera bounds or drawn.
            if (story.getGeometry() != null && !story.isGap()) {
                boundsStories.add(story);
            }
        }
        // When no story qualifies, the bounds stay null after clearMap and the camera does not
        // move.
        if (!boundsStories.isEmpty()) fitBounds(boundsStories);


        List<Story> displayableStories = new ArrayList<>();
        Iterator<Story> iterator2 = stories.iterator();
        while (iterator2.hasNext()) {
            Story story = iterator2.next();
            if (story.getGeometry() != null && !story.isGap()) {
                displayableStories.add(story);
            }
        }
        Iterator<Story> iterator3 = displayableStories.iterator();
        while (iterator3.hasNext()) {
            drawStory(iterator3.next(), modes, purposes);
        }
    }

    private void drawTrack(Story story, List<Mode> modes) {
        d8.c_2 googleMap = this.googleMap;
        if (googleMap == null) return;

        boolean selected = isSelected(story);
        boolean longStory = isLongStory(story);

        int selectedWidth = 6;
        // Selected tracks are drawn 6 wide, all others 4.
        int width = selected ? selectedWidth : 4;
        int color = UiUtils.getModeColor(this.context, modes, story, !selected);
        // The heading arrow appears only on a selected track with a length of 200 or more.
        Bitmap arrow = (selected && longStory) ? this.arrowBitmap : null;

        j_2 polyline = StoryMapHelper.addStoryPolyline(
                this.context,
                googleMap,
                story,
                width,
                color,
                selected,
                arrow
        );

        // A null polyline leaves the story without a map id.
        story.setMapId(polyline != null ? polyline.a() : null);
    }

    private void updateCamera() {
        // Before the map reports ready, padding and bounds are only stored; c() applies them
        // later.
        if (!this.mapReady) return;

        d8.c_2 googleMap = this.googleMap;
        if (googleMap != null) {
            // Padding is set before the move so the move uses the current padding.
            applyPadding(googleMap, this.mapPadding);
        }

        LatLngBounds latLngBounds = this.bounds;
        if (latLngBounds != null) {
            moveCameraToBounds(latLngBounds);
        }
    }

    private void moveCameraToBounds(LatLngBounds bounds) {
        d8.a_2 cameraUpdate = d8.b_2.a(bounds, StoryMapController.BOUNDS_PADDING);
        Intrinsics.g(cameraUpdate, "newLatLngBounds(...)");
        d8.c_2 googleMap = this.googleMap;
        if (googleMap != null) {
            googleMap.c(cameraUpdate, 300, null);
        }
    }

    private void fitBounds(List<Story> stories) {
        // Bounds are kept even while the map is not ready, so the ready callback can still move to
        // them.
        this.bounds = computeBounds(stories);
        updateCamera();
    }

    @Override
    public void b(d8.c_2 googleMap) {
        Intrinsics.h(googleMap, "map");
        this.googleMap = googleMap;
        googleMap.f(this);
        applyMapStyle();
    }

    @Override
    public void c() {
        // From here on updateCamera acts at once instead of only storing values.
        this.mapReady = true;
        updateCamera();
    }

    public final void clearMap() {
        d8.c_2 googleMap = this.googleMap;
        // The marker list, polyline and bounds are reset even when no map exists yet.
        if (googleMap != null) googleMap.d();
        this.markers.clear();
        this.polyline = null;
        this.bounds = null;
    }

    public final void bindMapView(MapView mapView, MapPadding mapPadding, StoryClickListener delegate) {
        Intrinsics.h(mapView, "mapView");
        Intrinsics.h(mapPadding, "mapPadding");
        Intrinsics.h(delegate, "delegate");

        // A newly bound view must report ready again before the camera moves.
        this.mapReady = false;
        this.listener = delegate;
        this.mapPadding = mapPadding;

        mapView.getMapAsync(this);
    }

    public final void setMapPadding(MapPadding mapPadding) {
        Intrinsics.h(mapPadding, "mapPadding");
        this.mapPadding = mapPadding;
        updateCamera();
    }

    public final void selectStory(Story story) {
        Intrinsics.h(story, "story");
        Storyline storyline = this.storyline;
        if (storyline == null) return;
        // A selection made before any storyline is set is ignored.
        this.selectedStory = story;
        drawStories(storyline.getStories(), storyline.getModes(), storyline.getPurposes());
    }

    public final void setStoryline(Storyline storyline) {
        Intrinsics.h(storyline, "storyline");
        this.storyline = storyline;
        // A new storyline drops any earlier selection.
        this.selectedStory = null;
        drawStories(storyline.getStories(), storyline.getModes(), storyline.getPurposes());
    }

    // -- Private Helper Methods --
    private boolean isLongStory(Story story) {
        return story.getLength() >= 200.0f;
    }

    private boolean isSelected(Story story) {
        // Stories match by uuid, so a reloaded story object with the same uuid is still selected.
        return Intrinsics.c(story.getUuid(), selectedStory != null ? selectedStory.getUuid() : null);
    }

    private void applyPadding(d8.c_2 googleMap, MapPadding mapPadding) {
        int left = mapPadding.getLeft();
        int top = mapPadding.getTop();
        int right = mapPadding.getRight();
        int bottom = mapPadding.getBottom();
        googleMap.i(left, top, right, bottom);
    }

    // -- Google Maps Callbacks --
    @Override
    public boolean a(g_2 marker) {
        Intrinsics.h(marker, "marker");
        StoryClickListener listener = this.listener;
        if (listener != null) {
            String id = marker.a();
            Intrinsics.g(id, "getId(...)");
            listener.onStoryIdSelected(id);
        }
        return true;
    }

    @Override
    public void d(j_2 polyline) {
        Intrinsics.h(polyline, "polyline");
        StoryClickListener listener = this.listener;
        if (listener != null) {
            String id = polyline.a();
            Intrinsics.g(id, "getId(...)");
            listener.onStoryIdSelected(id);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
