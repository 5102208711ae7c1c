/*
 * Feeds an array of Mode values to an ArrayAdapter for a story picker. Each row shows the mode's
 * name, its label icon and a tint in the mode's color. The Story decides which row gets the
 * recognized suffix: the one whose id equals the story's detected mode.
 */
package app.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gfk.mobilitytracker.R;

import app.alerts.MarkerImageLoader;

import de.solvaren.solvaren.network.models.commons.Mode;
import de.solvaren.solvaren.network.models.storyline.Story;

import kotlin.jvm.internal.Intrinsics;

public final class StoryModeAdapter extends ArrayAdapter<Mode> {

    private final LayoutInflater inflater;
    private final MarkerImageLoader imageManager;
    private final Story story;

    public static final class ModeViewHolder extends RecyclerView.ViewHolder {

        private final ImageView icon;
        private final TextView text;

        public ModeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View iconView = view.findViewById(R.id.storySpinnerIcon);
            Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
            this.icon = (ImageView) iconView;
            View textView = view.findViewById(R.id.storySpinnerText);
            Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.text = (TextView) textView;
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getText() {
            return this.text;
        }
    }

    public StoryModeAdapter(Context context, MarkerImageLoader imageManager, Mode[] modes, Story story) {
        // super must run first, so the array reaches ArrayAdapter before the null checks run. The
        // layout id given here is the same one getView inflates.
        super(context, R.layout.v_dialog_story_picker_item, modes);
        Intrinsics.checkNotNullParameter(context, "inflaterContext");
        Intrinsics.checkNotNullParameter(imageManager, "imageManager");
        Intrinsics.checkNotNullParameter(modes, "modes");
        Intrinsics.checkNotNullParameter(story, "story");
        this.imageManager = imageManager;
        this.story = story;
        // The inflater is taken from getContext(), the context that ArrayAdapter kept.
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "from(...)");
        this.inflater = layoutInflater;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // A recycled row is reused as it is. Only a null row is inflated, and attachToRoot false
        // leaves adding it to the parent.
        if (view == null) {
            view = this.inflater.inflate(R.layout.v_dialog_story_picker_item, parent, false);
        }
        Intrinsics.checkNotNull(view);
        // A new holder is built on every call, so both child views are looked up again even for
        // recycled rows.
        ModeViewHolder modeViewHolder = new ModeViewHolder(view);
        // For the mode whose id equals story.getDetectedMode(), the text becomes its name followed
        // by the dialog_recognized_mode string in parentheses. For example, a mode named Bus reads
        // Bus (...). areEqual also counts two null ids as equal.
        Mode mode = getItem(position);
        Intrinsics.checkNotNull(mode);
        // The detected mode is marked as recognized
        modeViewHolder.getText().setText(Intrinsics.areEqual(this.story.getDetectedMode(), mode.getId()) ? mode.getName() + " (" + getContext().getString(R.string.dialog_recognized_mode) + ")" : mode.getName());
        // The icon is loaded first and then tinted with the mode's color through a color filter.
        this.imageManager.loadLabelIcon(mode, modeViewHolder.getIcon());
        modeViewHolder.getIcon().setColorFilter(mode.getColor().getValue());
        return view;
    }
}
