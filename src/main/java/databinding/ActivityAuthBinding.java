/*
 * Gives typed access to the sign-in screen's views. inflate creates the layout and hands it to
 * bind. bind finds the header, the form and the loading overlay by id and wraps each in that
 * layout's own binding. The root must be a FrameLayout, and a missing child stops binding with an
 * exception that names its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.gfk.mobilitytracker.R;

/**
 * The sign-in screen (activity_auth): the header with the tabs, the login form and the loading
 * overlay, each an included layout.
 */
public final class ActivityAuthBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AuthHeaderBinding header;

  @NonNull
  public final AuthFormBinding form;

  @NonNull
  public final LoadingBinding loading;

  private ActivityAuthBinding(@NonNull FrameLayout rootView, @NonNull AuthHeaderBinding header,
      @NonNull AuthFormBinding form, @NonNull LoadingBinding loading) {
    this.rootView = rootView;
    this.header = header;
    this.form = form;
    this.loading = loading;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards, so a given parent still supplies the root's layout
    // parameters. attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a failed lookup breaks out with that id for the message
    // below.
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested bind throws its own exception if the header lacks one of its children.
      AuthHeaderBinding headerBinding = AuthHeaderBinding.bind(header);

      id = R.id.form;
      View form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }
      AuthFormBinding formBinding = AuthFormBinding.bind(form);

      id = R.id.loading;
      View loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      LoadingBinding loadingBinding = LoadingBinding.bind(loading);

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ActivityAuthBinding((FrameLayout) rootView, headerBinding, formBinding,
          loadingBinding);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
