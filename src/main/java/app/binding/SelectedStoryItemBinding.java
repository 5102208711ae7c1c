/*
 * Builds a typed holder for the selected story item layout, exposing its twelve required child
 * views, which are button containers, their texts, two icons and a mode name, as public final
 * fields. inflate creates the view from R.layout.v_story_item_selected and hands it to bind. bind
 * alone resolves the children, checking them in a fixed order and either returning a complete
 * holder or throwing at the first one absent. getRoot returns the RelativeLayout that both paths
 * end with.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.gfk.mobilitytracker.R;

import androidx.viewbinding.ViewBindings;

public final class SelectedStoryItemBinding {
  /**
   * The root is a RelativeLayout here, unlike the LinearLayout roots most sibling bindings use, so
   * bind casts to that type.
   */
  private final RelativeLayout rootView;

  public final LinearLayout closeButtonContainer;

  public final RelativeLayout editButtonContainer;

  public final AppCompatTextView editButtonText;

  public final AppCompatTextView editModeName;

  public final RelativeLayout feedbackButtonContainer;

  public final AppCompatTextView feedbackButtonText;

  public final ImageView feedbackIcon;

  public final RelativeLayout mergeButtonContainer;

  public final AppCompatTextView mergeButtonText;

  public final ImageView modeIcon;

  public final RelativeLayout removeButtonContainer;

  public final AppCompatTextView removeButtonText;

  private SelectedStoryItemBinding(RelativeLayout rootView, LinearLayout closeButtonContainer,
      RelativeLayout editButtonContainer, AppCompatTextView editButtonText,
      AppCompatTextView editModeName, RelativeLayout feedbackButtonContainer,
      AppCompatTextView feedbackButtonText, ImageView feedbackIcon,
      RelativeLayout mergeButtonContainer, AppCompatTextView mergeButtonText, ImageView modeIcon,
      RelativeLayout removeButtonContainer, AppCompatTextView removeButtonText) {
    this.rootView = rootView;
    this.closeButtonContainer = closeButtonContainer;
    this.editButtonContainer = editButtonContainer;
    this.editButtonText = editButtonText;
    this.editModeName = editModeName;
    this.feedbackButtonContainer = feedbackButtonContainer;
    this.feedbackButtonText = feedbackButtonText;
    this.feedbackIcon = feedbackIcon;
    this.mergeButtonContainer = mergeButtonContainer;
    this.mergeButtonText = mergeButtonText;
    this.modeIcon = modeIcon;
    this.removeButtonContainer = removeButtonContainer;
    this.removeButtonText = removeButtonText;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Callers that already hold an inflated view should call bind directly. When attachToParent is
   * true, parent must be non-null, because addView is called on it.
   */
  public static SelectedStoryItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while still returning the inflated root rather than the parent. Attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.v_story_item_selected, parent, false);
    if (attachToParent) {
      // addView runs before bind, so if bind then throws, root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before searching, and any null leaves the block with id naming that
   * view. The order only decides the message: if both edit_button_text and mode_icon are absent,
   * the error reports edit_button_text because it is checked earlier.
   */
  public static SelectedStoryItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.close_button_container;
      LinearLayout closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.edit_button_container;
      RelativeLayout editButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (editButtonContainer == null) {
        break missingId;
      }

      id = R.id.edit_button_text;
      AppCompatTextView editButtonText = ViewBindings.findChildViewById(rootView, id);
      if (editButtonText == null) {
        break missingId;
      }

      id = R.id.edit_mode_name;
      AppCompatTextView editModeName = ViewBindings.findChildViewById(rootView, id);
      if (editModeName == null) {
        break missingId;
      }

      id = R.id.feedback_button_container;
      RelativeLayout feedbackButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonContainer == null) {
        break missingId;
      }

      id = R.id.feedback_button_text;
      AppCompatTextView feedbackButtonText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackButtonText == null) {
        break missingId;
      }

      id = R.id.feedback_icon;
      ImageView feedbackIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.merge_button_container;
      RelativeLayout mergeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mergeButtonContainer == null) {
        break missingId;
      }

      id = R.id.merge_button_text;
      AppCompatTextView mergeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (mergeButtonText == null) {
        break missingId;
      }

      id = R.id.mode_icon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.remove_button_container;
      RelativeLayout removeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (removeButtonContainer == null) {
        break missingId;
      }

      id = R.id.remove_button_text;
      AppCompatTextView removeButtonText = ViewBindings.findChildViewById(rootView, id);
      if (removeButtonText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new SelectedStoryItemBinding((RelativeLayout) rootView, closeButtonContainer,
          editButtonContainer, editButtonText, editModeName, feedbackButtonContainer,
          feedbackButtonText, feedbackIcon, mergeButtonContainer, mergeButtonText, modeIcon,
          removeButtonContainer, removeButtonText);
    }
    // The numeric id is turned into its package:type/entry resource name so the thrown message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
