/*
 * Acts as a Glide target for a story's image. Whichever drawable arrives, the loaded one or the
 * error one, goes through addMarker to StoryMapHelper, and the returned marker's id is written
 * back onto the story.
 */
package markers;

import android.graphics.drawable.Drawable;

import app.util.StoryMapHelper;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import de.solvaren.solvaren.network.models.storyline.Story;

import kotlin.jvm.internal.Intrinsics;

/**
 * Puts a stay's marker on the map once its image is loaded, or the error image when loading
 * fails, and gives the story the marker's id so a tap on the marker finds it.
 */
public final class StoryMarkerCallback extends CustomTarget<Drawable> {
    private final GoogleMap map;
    private final Story story;
    private final boolean selected;

    public StoryMarkerCallback(GoogleMap map, Story story, boolean selected) {
        // Fails at once, naming the parameter, when Java code passes a null map or story.
        Intrinsics.checkNotNullParameter(map, "map");
        Intrinsics.checkNotNullParameter(story, "story");
        this.map = map;
        this.story = story;
        this.selected = selected;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        addMarker(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // With no error drawable, no marker is added and the story's map id stays as it was.
        if (errorDrawable != null) {
            addMarker(errorDrawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    private void addMarker(Drawable drawable) {
        Marker marker = StoryMapHelper.addStoryMarker(map, story, drawable, selected);
        // A null marker from the helper clears the map id, so the story keeps no id when no marker
        // came back.
        story.setMapId(marker != null ? marker.getId() : null);
    }
}
