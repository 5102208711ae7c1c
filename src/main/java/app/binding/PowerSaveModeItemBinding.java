/*
 * Looks up four required child views under a LinearLayout root and keeps them as public final
 * fields for direct access. bind is the only way to build an instance. It checks each id in turn
 * and either returns a complete holder or throws, so callers never see a partly filled one.
 * getRoot returns the root that was passed to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class PowerSaveModeItemBinding {
  private final LinearLayout rootView;

  public final RelativeLayout buttonContainer;

  public final ImageView rightArrow;

  public final AppCompatTextView textEntry;

  public final AppCompatTextView textEntryDetail;

  private PowerSaveModeItemBinding(LinearLayout rootView, RelativeLayout buttonContainer,
      ImageView rightArrow, AppCompatTextView textEntry, AppCompatTextView textEntryDetail) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.rightArrow = rightArrow;
    this.textEntry = textEntry;
    this.textEntryDetail = textEntryDetail;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PowerSaveModeItemBinding bind(View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the last id tried, so the message names the first view that was missing: a null rightArrow
    // leaves id at R.id.power_save_mode_right_arrow.
    missingId: {
      id = R.id.buttonContainer;
      RelativeLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.power_save_mode_right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.power_save_mode_text_entry;
      AppCompatTextView textEntry = ViewBindings.findChildViewById(rootView, id);
      if (textEntry == null) {
        break missingId;
      }

      id = R.id.power_save_mode_text_entry_detail;
      AppCompatTextView textEntryDetail = ViewBindings.findChildViewById(rootView, id);
      if (textEntryDetail == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast expects a LinearLayout root; any
      // other root type fails here with ClassCastException.
      return new PowerSaveModeItemBinding((LinearLayout) rootView, buttonContainer, rightArrow,
          textEntry, textEntryDetail);
    }
    // getResourceName turns the numeric id into the readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
