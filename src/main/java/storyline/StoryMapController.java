/*
 * Draws a Storyline on a Google map and frames the camera around it. Tracks become polylines and
 * other stories become markers through the image loader. bindMapView stores the padding and click
 * listener and asks for the map. onMapReady keeps the map, styles it, registers the click
 * callbacks and draws any storyline set earlier. onMapLoaded marks the map ready and applies the
 * stored padding and bounds. setStoryline and selectStory clear and redraw the map; before the map
 * exists, the drawing steps skip but bounds are still computed and stored. Marker and polyline
 * clicks pass the map object's id to the listener.
 */
package storyline;

import android.content.Context;
import android.graphics.Bitmap;

import app.alerts.MarkerImageLoader;
import app.util.StoryMapHelper;
import app.util.UiUtils;

import com.gfk.mobilitytracker.R;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.commons.Purpose;
import de.solvaren.solvaren.network.models.storyline.Geometry;
import de.solvaren.solvaren.network.models.storyline.Story;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class StoryMapController implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnPolylineClickListener {
    public static final Companion Companion = new Companion(null);

    public interface StoryClickListener {
        void onStoryIdSelected(String storyId);
    }

    public static final int LINE_WIDTH = 8;
    /**
     * 40 dp converted to pixels once, when the class loads. This is the gap kept between the
     * framed bounds and the map edge.
     */
    private static final int BOUNDS_PADDING = UiUtils.dpToPx(40);

    private final Context context;
    private final MarkerImageLoader imageManager;
    /**
     * Loaded once, then reused as the heading arrow on selected long tracks.
     */
    private final Bitmap arrowBitmap;
    private MapPadding mapPadding;

    private GoogleMap googleMap;
    /**
     * False until onMapLoaded. bindMapView resets it, and updateCamera applies nothing while it is
     * false.
     */
    private boolean mapReady;

    private List<Marker> markers;
    private Story selectedStory;
    /**
     * The last framed area. clearMap nulls it, and updateCamera applies it again once the map is
     * ready.
     */
    private LatLngBounds bounds;
    private Polyline polyline;
    private Storyline storyline;
    private StoryMapController.StoryClickListener listener;

    public StoryMapController(Context context, MarkerImageLoader imageManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imageManager, "imageManager");
        this.context = context;
        this.imageManager = imageManager;
        this.arrowBitmap = StoryMapHelper.loadBitmap(context, R.drawable.ic_heading_arrow);
        this.markers = new ArrayList<>();
        // All-zero padding until bindMapView or setMapPadding supplies one.
        this.mapPadding = new MapPadding();
    }


    /**
     * At least one point must be included, because LatLngBounds.Builder.build throws when nothing
     * was added.
     */
    private LatLngBounds computeBounds(List<Story> stories) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Story story : stories) includeStory(builder, story);
        LatLngBounds bounds = builder.build();
        Intrinsics.checkNotNullExpressionValue(bounds, "build(...)");
        return bounds;
    }

    private void includePoint(LatLngBounds.Builder builder, LatLng latLng, double offset) {
        // Adds two diagonal corners, so the bounds reach offset degrees past the point on every
        // side; e.g. (52.0, 13.0) with 0.001 adds (52.001, 13.001) and (51.999, 12.999).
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

    private void applyMapStyle() {
        MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(this.context, R.raw.map_style_silver);
        Intrinsics.checkNotNullExpressionValue(style, "loadRawResourceStyle(...)");
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) googleMap.setMapStyle(style);
        // Click callbacks can only be registered once a map exists, which is why this runs from
        // onMapReady.
        if (googleMap != null) googleMap.setOnPolylineClickListener(this);
        if (googleMap != null) googleMap.setOnMarkerClickListener(this);
    }

    private void addStoryMarker(Story story, List<Purpose> purposes) {
        GoogleMap googleMap = this.googleMap;
        if (googleMap == null) return;

        Purpose purpose = story.toPurpose(this.context, purposes);
        boolean selected = isSelected(story);
        // The selected flag is passed so the selected story's marker can be drawn differently.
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
        // With no stories or no modes the map is left cleared with null bounds, so nothing is
        // drawn and the camera stays where it is.
        if (stories.isEmpty() || modes.isEmpty()) return;

        Story selectedStory = this.selectedStory;
        // With a selection only that story is framed, yet every displayable story below is still
        // drawn.
        List<Story> relevantStories = selectedStory == null ? stories : CollectionsKt.listOf(selectedStory);

        List<Story> boundsStories = new ArrayList<>();
        Iterator<Story> iterator = relevantStories.iterator();
        while (iterator.hasNext()) {
            Story story = iterator.next();
            // Gaps and stories without geometry take no part in framing, nor in drawing below.
            if (story.getGeometry() != null && !story.isGap()) {
                boundsStories.add(story);
            }
        }
        // The bounds are computed and stored first; the camera moves only if the map has already
        // loaded.
        if (!boundsStories.isEmpty()) fitBounds(boundsStories);


        List<Story> displayableStories = new ArrayList<>();
        Iterator<Story> storyIterator = stories.iterator();
        while (storyIterator.hasNext()) {
            Story story = storyIterator.next();
            if (story.getGeometry() != null && !story.isGap()) {
                displayableStories.add(story);
            }
        }
        Iterator<Story> displayableIterator = displayableStories.iterator();
        while (displayableIterator.hasNext()) {
            drawStory(displayableIterator.next(), modes, purposes);
        }
    }

    private void drawTrack(Story story, List<Mode> modes) {
        GoogleMap googleMap = this.googleMap;
        if (googleMap == null) return;

        boolean selected = isSelected(story);
        boolean longStory = isLongStory(story);

        int selectedWidth = 6;
        // A selected track is 6 px wide and others 4 px. getModeColor gets true as its last
        // argument for unselected tracks. The arrow is added only to a selected track of length
        // 200 or more.
        int width = selected ? selectedWidth : 4;
        int color = UiUtils.getModeColor(this.context, modes, story, !selected);
        Bitmap arrow = (selected && longStory) ? this.arrowBitmap : null;

        Polyline polyline = StoryMapHelper.addStoryPolyline(
                this.context,
                googleMap,
                story,
                color,
                width,
                selected,
                arrow
        );

        // The story keeps the polyline id, so a clicked polyline's id can be matched back with
        // Storyline.findStoryByMapId. It is null when no map exists.
        story.setMapId(polyline != null ? polyline.getId() : null);
    }

    private void updateCamera() {
        // Before the map reports ready, padding and bounds are only stored; onMapLoaded applies
        // them later.
        if (!this.mapReady) return;

        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            // Padding goes on before the camera move, so the bounds are fitted inside the padded
            // area.
            applyPadding(googleMap, this.mapPadding);
        }

        LatLngBounds latLngBounds = this.bounds;
        if (latLngBounds != null) {
            moveCameraToBounds(latLngBounds);
        }
    }

    private void moveCameraToBounds(LatLngBounds bounds) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, StoryMapController.BOUNDS_PADDING);
        Intrinsics.checkNotNullExpressionValue(cameraUpdate, "newLatLngBounds(...)");
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            // Animates over 300 ms with no completion callback.
            googleMap.animateCamera(cameraUpdate, 300, null);
        }
    }

    private void fitBounds(List<Story> stories) {
        this.bounds = computeBounds(stories);
        updateCamera();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        Intrinsics.checkNotNullParameter(googleMap, "map");
        this.googleMap = googleMap;
        // onMapLoaded arrives later through this, and only then does the camera get moved.
        googleMap.setOnMapLoadedCallback(this);
        applyMapStyle();
        // A storyline set before the map arrived was not drawn: draw it now.
        Storyline storyline = this.storyline;
        if (storyline != null) drawStories(storyline.getStories(), storyline.getModes(), storyline.getPurposes());
    }

    @Override
    public void onMapLoaded() {
        this.mapReady = true;
        updateCamera();
    }

    public final void clearMap() {
        GoogleMap googleMap = this.googleMap;
        // GoogleMap.clear removes every marker and polyline. Nulling bounds keeps an empty redraw
        // from reframing the old area.
        if (googleMap != null) googleMap.clear();
        this.markers.clear();
        this.polyline = null;
        this.bounds = null;
    }

    public final void bindMapView(MapView mapView, MapPadding mapPadding, StoryClickListener delegate) {
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        Intrinsics.checkNotNullParameter(mapPadding, "mapPadding");
        Intrinsics.checkNotNullParameter(delegate, "delegate");

        // A newly bound view must load again before the camera may move.
        this.mapReady = false;
        this.listener = delegate;
        this.mapPadding = mapPadding;

        // The map arrives later in onMapReady.
        mapView.getMapAsync(this);
    }

    public final void setMapPadding(MapPadding mapPadding) {
        Intrinsics.checkNotNullParameter(mapPadding, "mapPadding");
        this.mapPadding = mapPadding;
        // Applied at once if the map has loaded; otherwise it is stored for onMapLoaded.
        updateCamera();
    }

    public final void selectStory(Story story) {
        Intrinsics.checkNotNullParameter(story, "story");
        Storyline storyline = this.storyline;
        // A selection made before any storyline is set is dropped.
        if (storyline == null) return;
        this.selectedStory = story;
        drawStories(storyline.getStories(), storyline.getModes(), storyline.getPurposes());
    }

    public final void setStoryline(Storyline storyline) {
        Intrinsics.checkNotNullParameter(storyline, "storyline");
        this.storyline = storyline;
        // A new storyline drops the previous selection, so it is framed and drawn as a whole.
        this.selectedStory = null;
        drawStories(storyline.getStories(), storyline.getModes(), storyline.getPurposes());
    }

    // -- Private Helper Methods --
    private boolean isLongStory(Story story) {
        return story.getLength() >= 200.0f;
    }

    private boolean isSelected(Story story) {
        // Matches by uuid, so a different Story instance with the same uuid counts as selected.
        return Intrinsics.areEqual(story.getUuid(), selectedStory != null ? selectedStory.getUuid() : null);
    }

    private void applyPadding(GoogleMap googleMap, MapPadding mapPadding) {
        int left = mapPadding.getLeft();
        int top = mapPadding.getTop();
        int right = mapPadding.getRight();
        int bottom = mapPadding.getBottom();
        googleMap.setPadding(left, top, right, bottom);
    }

    // -- Google Maps Callbacks --
    @Override
    public boolean onMarkerClick(Marker marker) {
        Intrinsics.checkNotNullParameter(marker, "marker");
        StoryClickListener listener = this.listener;
        if (listener != null) {
            String id = marker.getId();
            Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
            listener.onStoryIdSelected(id);
        }
        // Returning true consumes the click, so the map skips its default marker handling. The id
        // passed on is the map's marker id, not the story uuid.
        return true;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        Intrinsics.checkNotNullParameter(polyline, "polyline");
        StoryClickListener listener = this.listener;
        if (listener != null) {
            // This is the id that drawTrack stored on the story as its map id.
            String id = polyline.getId();
            Intrinsics.checkNotNullExpressionValue(id, "getId(...)");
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
