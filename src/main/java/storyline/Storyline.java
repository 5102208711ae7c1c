/*
 * Holds stories with their modes and purposes, and computes summary figures once in the
 * constructor. These figures are whether there is content, whether every relevant story is
 * confirmed, total length, total track duration and the movement count. Lookups by uuid or map id
 * scan the stories in order and return the first match. equals and hashCode use only the three
 * lists, from which every derived field is computed.
 */
package storyline;

import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.commons.Purpose;
import de.solvaren.solvaren.network.models.storyline.Story;

import app.util.DateTimeUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Storyline implements Serializable {
    public static final Companion Companion = new Companion(null);

    public static final int DEFAULT_SIZE = 8;

    private final List<Story> stories;
    private final List<Mode> modes;
    private final List<Purpose> purposes;
    /**
     * True only when both modes and stories are non-empty; an empty purpose list does not matter.
     */
    private final boolean hasModesAndStories;
    private final boolean allConfirmed;
    private final List<Story> visibleStories;
    private final float totalLength;
    private final long totalDuration;
    private final int movementCount;

    public Storyline(List<Story> stories, List<Mode> modes, List<Purpose> purposes) {
        Intrinsics.checkNotNullParameter(stories, "stories");
        Intrinsics.checkNotNullParameter(modes, "modes");
        Intrinsics.checkNotNullParameter(purposes, "purposes");
        this.stories = stories;
        this.modes = modes;
        this.purposes = purposes;
        this.hasModesAndStories = !modes.isEmpty() && !stories.isEmpty();

        boolean allConfirmed = true;
        // A List is always a Collection, so this only skips the loop for an empty list. That
        // leaves allConfirmed true, as in empty().
        if (!(stories instanceof Collection) || !stories.isEmpty()) {
            for (Story it : stories) {
                // Gaps and user gap annotations never count against confirmation. The first other
                // unconfirmed story ends the scan.
                if (!it.getConfirmed() && !it.isGap() && !it.isUserGapAnnotation()) {
                    allConfirmed = false;
                    break;
                }
            }
        }
        this.allConfirmed = allConfirmed;

        Collection destination = new ArrayList();
        Iterator iterator = this.stories.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Story story = (Story) element;
            if (!story.getMisdetectedCompletely()) {
                destination.add(element);
            }
        }
        this.visibleStories = (List) destination;

        // Length counts every non-ignored story, stays included, while duration counts only
        // non-ignored tracks.
        this.totalLength = sumLength(this.stories);
        this.totalDuration = sumDuration(this.stories);

        Collection movements = new ArrayList();
        for (Object element : this.stories) {
            Story story = (Story) element;
            // E.g. stay, track, gap, track gives a movement count of 2.
            if (!story.isStay() && !story.isGap()) {
                movements.add(element);
            }
        }
        this.movementCount = ((List) movements).size();
    }

    private float sumLength(List<Story> storyList) {
        Collection destination = new ArrayList();
        Iterator iterator = storyList.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Story story = (Story) element;
            // Completely misdetected stories and those belonging to the previous one add nothing
            // to either total.
            if (!isIgnored(story)) {
                destination.add(element);
            }
        }

        float sum = 0.0f;
        Iterator lengthIterator = ((List) destination).iterator();
        while (lengthIterator.hasNext()) {
            float length = ((Story) lengthIterator.next()).getLength();
            sum += length;
        }
        return sum;
    }

    private long sumDuration(List<Story> storyList) {
        Collection destination = new ArrayList();
        Iterator iterator = storyList.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Story story = (Story) element;
            if (story.isTrack() && !isIgnored(story)) {
                destination.add(element);
            }
        }

        long sum = 0;
        Iterator durationIterator = ((List) destination).iterator();
        while (durationIterator.hasNext()) {
            Story story = (Story) durationIterator.next();
            // E.g. a track from 10:00 to 10:30 adds 1,800,000 ms.
            sum += DateTimeUtils.millisBetween(story.getStartedAt(), story.getFinishedAt());
        }
        return sum;
    }

    public final boolean isTrackStart(String storyId) {
        Intrinsics.checkNotNullParameter(storyId, "storyId");
        Story story = findStoryByUuid(storyId);
        if (story == null) return false;

        // first would throw on an empty list, but a story was found above, so the list is not
        // empty here.
        String startUuid = CollectionsKt.first(this.stories).getUuid();
        String storyUuid = story.getUuid();
        boolean isFirstStory = Intrinsics.areEqual(startUuid, storyUuid);

        // indexOf finds the first equal story; index 0 yields a preceding index of -1.
        int storyIndex = this.stories.indexOf(story);
        boolean isAfterStay = isPrecededByStay(storyIndex, this.stories);

        // True only for a track that is neither the first story nor directly after a stay
        boolean isTrackStart = !isFirstStory && !isAfterStay && story.isTrack();
        return isTrackStart;
    }

    private boolean isIgnored(Story story) {
        return story.getMisdetectedCompletely() || story.getBelongsToPrevious();
    }

    private boolean isPrecededByStay(int index, List<Story> storyList) {
        // getOrNull returns null for -1, so the first story counts as not preceded by a stay.
        Story previousStory = (Story) CollectionsKt.getOrNull(storyList, index - 1);
        return previousStory != null ? previousStory.isStay() : false;
    }

    public final boolean hasContent() {
        return this.hasModesAndStories;
    }

    public final List<Mode> getModes() {
        return this.modes;
    }

    public final List<Purpose> getPurposes() {
        return this.purposes;
    }

    public final List<Story> getStories() {
        return this.stories;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Storyline)) return false;
        Storyline that = (Storyline) other;
        if (!Intrinsics.areEqual(this.stories, that.stories)) return false;
        if (!Intrinsics.areEqual(this.modes, that.modes)) return false;
        if (!Intrinsics.areEqual(this.purposes, that.purposes)) return false;
        return true;
    }

    public final Story findStoryByMapId(String mapId) {
        Intrinsics.checkNotNullParameter(mapId, "mapId");
        for (Story it : this.stories) {
            // A story whose map id is still null never matches, because mapId itself is non-null.
            if (Intrinsics.areEqual(it.getMapId(), mapId)) {
                return it;
            }
        }
        return null;
    }

    public final Story findStoryByUuid(String storyUuid) {
        Intrinsics.checkNotNullParameter(storyUuid, "storyUuid");
        for (Story it : this.stories) {
            if (Intrinsics.areEqual(it.getUuid(), storyUuid)) {
                return it;
            }
        }
        return null;
    }

    public final float getTotalLength() {
        return this.totalLength;
    }

    @Override
    public int hashCode() {
        int result = this.stories.hashCode();
        return (((result * 31) + this.modes.hashCode()) * 31) + this.purposes.hashCode();
    }

    public final long getTotalDuration() {
        return this.totalDuration;
    }

    public final int getMovementCount() {
        return this.movementCount;
    }

    public final boolean isAllConfirmed() {
        return this.allConfirmed;
    }

    @Override
    public String toString() {
        return "StorylineCollection(stories=" + this.stories + ", modes=" + this.modes + ", purposes=" + this.purposes + ")";
    }

    /**
     * A storyline without stories, modes or purposes, the same as Companion.empty().
     */
    public static Storyline empty() {
        return Companion.empty();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call builds a new instance: hasContent false, allConfirmed true, and totals and
         * movement count 0.
         */
        public final Storyline empty() {
            return new Storyline(CollectionsKt.emptyList(), CollectionsKt.emptyList(), CollectionsKt.emptyList());
        }
    }
}
