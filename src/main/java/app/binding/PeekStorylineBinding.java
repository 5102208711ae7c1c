/*
 * Wraps an inflated storyline summary and exposes its duration, length and trip-count text views.
 * bind looks them up beneath the root in the order duration, length, tracks_count. It either
 * returns a binding holding all three or throws NullPointerException naming the first one absent.
 * The constructor is private, so bind is the sole way to obtain an instance.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the bottom sheet's summary of the shown day: length, number of trips and duration.
 */
public final class PeekStorylineBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView length;

  @NonNull
  public final TextView tracksCount;

  private PeekStorylineBinding(@NonNull LinearLayout rootView, @NonNull TextView duration,
      @NonNull TextView length, @NonNull TextView tracksCount) {
    this.rootView = rootView;
    this.duration = duration;
    this.length = length;
    this.tracksCount = tracksCount;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeekStorylineBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The search order decides which id is reported: with both length and tracks_count absent,
      // the exception names length.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.length;
      TextView length = ViewBindings.findChildViewById(rootView, id);
      if (length == null) {
        break missingId;
      }

      id = R.id.tracks_count;
      TextView tracksCount = ViewBindings.findChildViewById(rootView, id);
      if (tracksCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other type throws ClassCastException here, after all
      // three children were found.
      return new PeekStorylineBinding((LinearLayout) rootView, duration, length, tracksCount);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
