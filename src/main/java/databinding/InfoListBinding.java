/*
 * Gives typed access to the info screen's list section. bind finds its one RecyclerView by id
 * under a LinearLayout root and throws, naming the id, if it is missing.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * The list part of the info screen.
 */
public final class InfoListBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds only the list itself; its adapter and layout manager are set elsewhere.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private InfoListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // Assigned to RecyclerView without a check, so another view class under this id fails at
      // this line.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast fails if the section's root is not a LinearLayout.
      return new InfoListBinding((LinearLayout) rootView, recyclerView);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
