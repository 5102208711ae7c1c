/*
 * Holds typed references to the cycle and walk text and bubble views of a section, binding a view
 * that already exists. bind finds the cycle bubble and text, then the walk bubble and text, and
 * throws a NullPointerException naming the first id that is missing. Nothing here sizes the
 * bubbles or fills the texts; callers use the fields for that.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the community section with the kilometers walked and cycled, each a text and a
 * bubble whose height shows the share.
 */
public final class MuscleKilometersBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The bubbles are plain View fields, so any view class works at those ids. The text ids must
   * hold TextViews, or bind throws ClassCastException.
   */
  @NonNull
  public final View cycleKilometersBubble;

  @NonNull
  public final TextView cycleKilometersText;

  @NonNull
  public final View walkKilometersBubble;

  @NonNull
  public final TextView walkKilometersText;

  private MuscleKilometersBinding(@NonNull LinearLayout rootView,
      @NonNull View cycleKilometersBubble, @NonNull TextView cycleKilometersText,
      @NonNull View walkKilometersBubble, @NonNull TextView walkKilometersText) {
    this.rootView = rootView;
    this.cycleKilometersBubble = cycleKilometersBubble;
    this.cycleKilometersText = cycleKilometersText;
    this.walkKilometersBubble = walkKilometersBubble;
    this.walkKilometersText = walkKilometersText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuscleKilometersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // With both cycle ids missing, id still holds R.id.cycle_kilometers_bubble at the break, so
      // that is the one reported.
      id = R.id.cycle_kilometers_bubble;
      View cycleKilometersBubble = ViewBindings.findChildViewById(rootView, id);
      if (cycleKilometersBubble == null) {
        break missingId;
      }

      id = R.id.cycle_kilometers_text;
      TextView cycleKilometersText = ViewBindings.findChildViewById(rootView, id);
      if (cycleKilometersText == null) {
        break missingId;
      }

      id = R.id.walk_kilometers_bubble;
      View walkKilometersBubble = ViewBindings.findChildViewById(rootView, id);
      if (walkKilometersBubble == null) {
        break missingId;
      }

      id = R.id.walk_kilometers_text;
      TextView walkKilometersText = ViewBindings.findChildViewById(rootView, id);
      if (walkKilometersText == null) {
        break missingId;
      }

      // All four children are present here; the root cast is the only check left.
      return new MuscleKilometersBinding((LinearLayout) rootView, cycleKilometersBubble,
          cycleKilometersText, walkKilometersBubble, walkKilometersText);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:id/name form used in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
