/*
 * Turns the unselected story row layout into one object that holds its views. inflate builds
 * v_story_item_unselected under a RelativeLayout root and hands it to bind. bind resolves six
 * plain views and two included layouts, the divider and the textual block.
 * StoryTextualLayoutBinding then binds the nine views of that block, so one call to this bind
 * checks both levels.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

public final class StoryItemUnselectedBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView commentIndicator;

  @NonNull
  public final DividerVerticalBinding dividerVerticalLayout;

  @NonNull
  public final RelativeLayout indicatorContainer;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final RelativeLayout modeIconContainer;

  @NonNull
  public final ImageView newTrackIndicator;

  @NonNull
  public final StoryTextualLayoutBinding storyTextualLayout;

  /**
   * Kept as a plain View because bind never casts it to anything narrower.
   */
  @NonNull
  public final View timelineSegment;

  private StoryItemUnselectedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView commentIndicator, @NonNull DividerVerticalBinding dividerVerticalLayout,
      @NonNull RelativeLayout indicatorContainer, @NonNull ImageView modeIcon,
      @NonNull RelativeLayout modeIconContainer, @NonNull ImageView newTrackIndicator,
      @NonNull StoryTextualLayoutBinding storyTextualLayout, @NonNull View timelineSegment) {
    this.rootView = rootView;
    this.commentIndicator = commentIndicator;
    this.dividerVerticalLayout = dividerVerticalLayout;
    this.indicatorContainer = indicatorContainer;
    this.modeIcon = modeIcon;
    this.modeIconContainer = modeIconContainer;
    this.newTrackIndicator = newTrackIndicator;
    this.storyTextualLayout = storyTextualLayout;
    this.timelineSegment = timelineSegment;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryItemUnselectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row's own RelativeLayout; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.v_story_item_unselected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eight ids in field order. The root is cast to RelativeLayout only in the final return,
   * after every lookup and nested bind has succeeded.
   */
  @NonNull
  public static StoryItemUnselectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.comment_indicator;
      ImageView commentIndicator = ViewBindings.findChildViewById(rootView, id);
      if (commentIndicator == null) {
        break missingId;
      }

      id = R.id.divider_vertical_layout;
      View dividerVerticalLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerVerticalLayout == null) {
        break missingId;
      }
      // The divider binding is created before indicator_container is checked, so a failure inside
      // DividerVerticalBinding comes first.
      DividerVerticalBinding binding_dividerVerticalLayout = DividerVerticalBinding.bind(dividerVerticalLayout);

      id = R.id.indicator_container;
      RelativeLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.mode_icon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.mode_icon_container;
      RelativeLayout modeIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (modeIconContainer == null) {
        break missingId;
      }

      id = R.id.new_track_indicator;
      ImageView newTrackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (newTrackIndicator == null) {
        break missingId;
      }

      id = R.id.story_textual_layout;
      View storyTextualLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyTextualLayout == null) {
        break missingId;
      }
      // Nested bind: if story_textual_layout exists but its time view is missing,
      // StoryTextualLayoutBinding throws naming time, and timeline_segment here is never checked.
      StoryTextualLayoutBinding binding_storyTextualLayout = StoryTextualLayoutBinding.bind(storyTextualLayout);

      // The last lookup, so a row missing only this view still runs both nested binds before
      // failing.
      id = R.id.timeline_segment;
      View timelineSegment = ViewBindings.findChildViewById(rootView, id);
      if (timelineSegment == null) {
        break missingId;
      }

      return new StoryItemUnselectedBinding((RelativeLayout) rootView, commentIndicator,
          binding_dividerVerticalLayout, indicatorContainer, modeIcon, modeIconContainer,
          newTrackIndicator, binding_storyTextualLayout, timelineSegment);
    }
    // If mode_icon is absent, id holds that value after the break, and the message ends with a
    // name in the form package:id/mode_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
