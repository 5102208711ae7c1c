/*
 * Wraps an inflated story details section whose only tracked child is a nested story textual
 * layout. bind finds that child's view under the LinearLayout root and hands it to
 * StoryTextualLayoutBinding.bind. The resulting binding is nested inside this one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the bottom sheet's details of the selected story.
 */
public final class StoryDetailsBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StoryTextualLayoutBinding storyTextualLayout;

  private StoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull StoryTextualLayoutBinding storyTextualLayout) {
    this.rootView = rootView;
    this.storyTextualLayout = storyTextualLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.story_textual_layout;
      // The child is looked up as a plain View because its own binding, not this one, handles what
      // lies inside it.
      View storyTextualLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyTextualLayout == null) {
        break missingId;
      }
      // This runs only when the child exists. Anything this nested bind throws propagates out of
      // the method and bypasses the missing-id message below.
      StoryTextualLayoutBinding binding_storyTextualLayout = StoryTextualLayoutBinding.bind(storyTextualLayout);

      return new StoryDetailsBinding((LinearLayout) rootView, binding_storyTextualLayout);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
