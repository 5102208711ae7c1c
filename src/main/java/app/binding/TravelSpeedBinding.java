/*
 * Binds the travel speed section. bind looks up two gauge and text pairs under the root, driving
 * first and walking second, and keeps them with the root cast to LinearLayout. Each lookup stores
 * its id before searching, so a failure names exactly that view. When both the driving text and
 * the walking gauge are missing, only the driving text is reported. The fields never change after
 * construction.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

import de.solvaren.solvaren.views.SpeedGaugeView;

/**
 * Binding for the community section with the walking and driving speeds, each a gauge and a
 * text.
 */
public final class TravelSpeedBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpeedGaugeView drivingSpeedGauge;

  @NonNull
  public final TextView drivingSpeedText;

  @NonNull
  public final SpeedGaugeView walkingSpeedGauge;

  @NonNull
  public final TextView walkingSpeedText;

  private TravelSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull SpeedGaugeView drivingSpeedGauge, @NonNull TextView drivingSpeedText,
      @NonNull SpeedGaugeView walkingSpeedGauge, @NonNull TextView walkingSpeedText) {
    this.rootView = rootView;
    this.drivingSpeedGauge = drivingSpeedGauge;
    this.drivingSpeedText = drivingSpeedText;
    this.walkingSpeedGauge = walkingSpeedGauge;
    this.walkingSpeedText = walkingSpeedText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TravelSpeedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.driving_speed_gauge;
      // findChildViewById is generic, so its result is cast to the variable's type. A view with
      // this id but another class fails with ClassCastException rather than returning null.
      SpeedGaugeView drivingSpeedGauge = ViewBindings.findChildViewById(rootView, id);
      if (drivingSpeedGauge == null) {
        break missingId;
      }

      id = R.id.driving_speed_text;
      TextView drivingSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (drivingSpeedText == null) {
        break missingId;
      }

      id = R.id.walking_speed_gauge;
      SpeedGaugeView walkingSpeedGauge = ViewBindings.findChildViewById(rootView, id);
      if (walkingSpeedGauge == null) {
        break missingId;
      }

      id = R.id.walking_speed_text;
      TextView walkingSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (walkingSpeedText == null) {
        break missingId;
      }

      // Reached only once all four views were found, so every field is non-null.
      return new TravelSpeedBinding((LinearLayout) rootView, drivingSpeedGauge, drivingSpeedText,
          walkingSpeedGauge, walkingSpeedText);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
