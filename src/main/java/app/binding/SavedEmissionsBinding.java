/*
 * Wraps an inflated saved-emissions section and exposes a bubble view and a text view for cycling
 * and for walking. bind resolves the four children beneath the LinearLayout root, cycling before
 * walking and bubble before text. It either constructs the binding with all four or throws
 * NullPointerException naming the first id not found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the community section with the emissions saved by walking and cycling.
 */
public final class SavedEmissionsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed only as View, so any widget class with this id satisfies the lookup. The
   * text fields, by contrast, must be TextViews or the assignment throws ClassCastException.
   */
  @NonNull
  public final View cycleSavedEmissionsBubble;

  @NonNull
  public final TextView cycleSavedEmissionsText;

  @NonNull
  public final View walkSavedEmissionsBubble;

  @NonNull
  public final TextView walkSavedEmissionsText;

  private SavedEmissionsBinding(@NonNull LinearLayout rootView,
      @NonNull View cycleSavedEmissionsBubble, @NonNull TextView cycleSavedEmissionsText,
      @NonNull View walkSavedEmissionsBubble, @NonNull TextView walkSavedEmissionsText) {
    this.rootView = rootView;
    this.cycleSavedEmissionsBubble = cycleSavedEmissionsBubble;
    this.cycleSavedEmissionsText = cycleSavedEmissionsText;
    this.walkSavedEmissionsBubble = walkSavedEmissionsBubble;
    this.walkSavedEmissionsText = walkSavedEmissionsText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedEmissionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each lookup assigns id first, so the exception message names exactly the child that
      // failed. With nothing found, it names cycle_saved_emissions_bubble.
      id = R.id.cycle_saved_emissions_bubble;
      View cycleSavedEmissionsBubble = ViewBindings.findChildViewById(rootView, id);
      if (cycleSavedEmissionsBubble == null) {
        break missingId;
      }

      id = R.id.cycle_saved_emissions_text;
      TextView cycleSavedEmissionsText = ViewBindings.findChildViewById(rootView, id);
      if (cycleSavedEmissionsText == null) {
        break missingId;
      }

      id = R.id.walk_saved_emissions_bubble;
      View walkSavedEmissionsBubble = ViewBindings.findChildViewById(rootView, id);
      if (walkSavedEmissionsBubble == null) {
        break missingId;
      }

      id = R.id.walk_saved_emissions_text;
      TextView walkSavedEmissionsText = ViewBindings.findChildViewById(rootView, id);
      if (walkSavedEmissionsText == null) {
        break missingId;
      }

      // The parameters pair a bubble and a text for each mode. The cycle and walk views share
      // types, so swapping the pairs would compile but bind the wrong mode.
      return new SavedEmissionsBinding((LinearLayout) rootView, cycleSavedEmissionsBubble,
          cycleSavedEmissionsText, walkSavedEmissionsBubble, walkSavedEmissionsText);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
