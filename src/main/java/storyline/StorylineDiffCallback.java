/*
 * Tells RecyclerView's DiffUtil how two story lists differ. Stories are the same item when their
 * uuids are equal, and have the same contents when the stories are equal by equals. DiffUtil asks
 * about contents only for pairs it has already matched as the same item. Both lists are read by
 * reference, so they must not change while the diff runs.
 */
package storyline;

import androidx.recyclerview.widget.DiffUtil;

import de.solvaren.solvaren.network.models.storyline.Story;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class StorylineDiffCallback extends DiffUtil.Callback {
    private final List<Story> oldStories;
    private final List<Story> newStories;

    public StorylineDiffCallback(List<Story> oldStoryline, List<Story> newStoryline) {
        Intrinsics.checkNotNullParameter(oldStoryline, "oldStoryline");
        Intrinsics.checkNotNullParameter(newStoryline, "newStoryline");
        this.oldStories = oldStoryline;
        this.newStories = newStoryline;
    }

    @Override
    public int getOldListSize() {
        return this.oldStories.size();
    }

    @Override
    public int getNewListSize() {
        return this.newStories.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return Intrinsics.areEqual(this.oldStories.get(oldItemPosition), this.newStories.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Two stories that both have a null uuid also count as the same item.
        return Intrinsics.areEqual(this.oldStories.get(oldItemPosition).getUuid(), this.newStories.get(newItemPosition).getUuid());
    }
}
