/*
 * Binds the single RecyclerView under a LinearLayout root and returns a holder whose public field
 * gives the list directly. A missing list makes bind throw instead of returning null.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class PreferenceListBinding {
  private final LinearLayout rootView;

  public final RecyclerView preferenceList;

  private PreferenceListBinding(LinearLayout rootView, RecyclerView preferenceList) {
    this.rootView = rootView;
    this.preferenceList = preferenceList;
  }

  public static PreferenceListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.preferenceRecyclerView;
      RecyclerView preferenceList = ViewBindings.findChildViewById(rootView, id);
      if (preferenceList == null) {
        break missingId;
      }

      return new PreferenceListBinding((LinearLayout) rootView, preferenceList);
    }
    // Reached only after the one lookup failed, so id is always R.id.preferenceRecyclerView here
    // and the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
