/*
 * Holds typed references to the bottom sheet's views and binds a view that is already in the
 * hierarchy. bind looks up the no-data notice, both peek arrows, the peek row, the list and the
 * story details in a fixed order. It binds each included layout through its own class as soon as
 * that layout is found. The first view not found stops the lookup with a NullPointerException
 * naming its id, and the root is cast to LinearLayout only after all six are present.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the storyline bottom sheet: the peek of the day or of the selected story with
 * arrows to the previous and next story, the list of the day's stories and a no-data notice.
 */
public final class BottomSheetBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Three of the fields are bindings of included layouts rather than views: noDataLayout,
   * peekStorylineLayout and storyDetailsLayout.
   */
  @NonNull
  public final NoDataBinding noDataLayout;

  @NonNull
  public final ImageView peekNext;

  @NonNull
  public final ImageView peekPrevious;

  @NonNull
  public final PeekStorylineBinding peekStorylineLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final StoryDetailsBinding storyDetailsLayout;

  private BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull NoDataBinding noDataLayout,
      @NonNull ImageView peekNext, @NonNull ImageView peekPrevious,
      @NonNull PeekStorylineBinding peekStorylineLayout, @NonNull RecyclerView recyclerView,
      @NonNull StoryDetailsBinding storyDetailsLayout) {
    this.rootView = rootView;
    this.noDataLayout = noDataLayout;
    this.peekNext = peekNext;
    this.peekPrevious = peekPrevious;
    this.peekStorylineLayout = peekStorylineLayout;
    this.recyclerView = recyclerView;
    this.storyDetailsLayout = storyDetailsLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the sheet root itself; every id is searched below it.
   */
  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.no_data_layout;
      View noDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout == null) {
        break missingId;
      }
      // The included layout is bound here, before the arrows are checked, so an exception thrown
      // inside NoDataBinding.bind is raised ahead of any missing arrow.
      NoDataBinding binding_noDataLayout = NoDataBinding.bind(noDataLayout);

      id = R.id.peek_next;
      ImageView peekNext = ViewBindings.findChildViewById(rootView, id);
      if (peekNext == null) {
        break missingId;
      }

      id = R.id.peek_previous;
      ImageView peekPrevious = ViewBindings.findChildViewById(rootView, id);
      if (peekPrevious == null) {
        break missingId;
      }

      id = R.id.peek_storyline_layout;
      View peekStorylineLayout = ViewBindings.findChildViewById(rootView, id);
      if (peekStorylineLayout == null) {
        break missingId;
      }
      PeekStorylineBinding binding_peekStorylineLayout = PeekStorylineBinding.bind(peekStorylineLayout);

      id = R.id.recycler_view;
      // Declared as RecyclerView, so the found view is cast to that type on assignment. Any other
      // view class at recycler_view throws ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.story_details_layout;
      View storyDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (storyDetailsLayout == null) {
        break missingId;
      }
      StoryDetailsBinding binding_storyDetailsLayout = StoryDetailsBinding.bind(storyDetailsLayout);

      return new BottomSheetBinding((LinearLayout) rootView, binding_noDataLayout, peekNext,
          peekPrevious, binding_peekStorylineLayout, recyclerView, binding_storyDetailsLayout);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the id to its package:id/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
