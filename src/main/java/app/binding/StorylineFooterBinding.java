/*
 * Creates or wraps the storyline footer row, a RelativeLayout whose one required child is the
 * footer text. inflate builds the view from R.layout.v_story_item_footer and passes it to bind.
 * bind returns the holder, or throws when the text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class StorylineFooterBinding {
  private final RelativeLayout rootView;

  public final AppCompatTextView footerText;

  private StorylineFooterBinding(RelativeLayout rootView, AppCompatTextView footerText) {
    this.rootView = rootView;
    this.footerText = footerText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static StorylineFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_story_item_footer, parent, false);
    // addView is called only when requested and needs a non-null parent. It happens before bind,
    // so a failed bind leaves the row attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StorylineFooterBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.storylineFooterText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, unlike the LinearLayout roots used by most
      // sibling bindings.
      return new StorylineFooterBinding((RelativeLayout) rootView, footerText);
    }
    // There is only one lookup, so the message always names R.id.storylineFooterText in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
