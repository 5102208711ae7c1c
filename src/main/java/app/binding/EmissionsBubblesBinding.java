/*
 * Holds typed references to the car and bike text and bubble views of a section, binding a view
 * that already exists. bind finds the bike bubble and text, then the car bubble and text, and
 * throws a NullPointerException naming the first id that is missing. Nothing here sets the texts
 * or the bubble scale; callers use the fields for that.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * Binding for the community section with the CO2 of car and bike trips, each a text and a bubble
 * whose scale shows the share.
 */
public final class EmissionsBubblesBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The bubbles are typed as plain View, so any view class at those ids is accepted; only the
   * texts must be TextViews.
   */
  @NonNull
  public final View bikeEmissionsBubble;

  @NonNull
  public final TextView bikeEmissionsText;

  @NonNull
  public final View carEmissionsBubble;

  @NonNull
  public final TextView carEmissionsText;

  private EmissionsBubblesBinding(@NonNull LinearLayout rootView,
      @NonNull View bikeEmissionsBubble, @NonNull TextView bikeEmissionsText,
      @NonNull View carEmissionsBubble, @NonNull TextView carEmissionsText) {
    this.rootView = rootView;
    this.bikeEmissionsBubble = bikeEmissionsBubble;
    this.bikeEmissionsText = bikeEmissionsText;
    this.carEmissionsBubble = carEmissionsBubble;
    this.carEmissionsText = carEmissionsText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmissionsBubblesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both bike ids are missing the message names
      // bike_emissions_bubble.
      id = R.id.bike_emissions_bubble;
      View bikeEmissionsBubble = ViewBindings.findChildViewById(rootView, id);
      if (bikeEmissionsBubble == null) {
        break missingId;
      }

      id = R.id.bike_emissions_text;
      TextView bikeEmissionsText = ViewBindings.findChildViewById(rootView, id);
      if (bikeEmissionsText == null) {
        break missingId;
      }

      id = R.id.car_emissions_bubble;
      View carEmissionsBubble = ViewBindings.findChildViewById(rootView, id);
      if (carEmissionsBubble == null) {
        break missingId;
      }

      id = R.id.car_emissions_text;
      TextView carEmissionsText = ViewBindings.findChildViewById(rootView, id);
      if (carEmissionsText == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check; all four children are already present.
      return new EmissionsBubblesBinding((LinearLayout) rootView, bikeEmissionsBubble,
          bikeEmissionsText, carEmissionsBubble, carEmissionsText);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name of the first id not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
