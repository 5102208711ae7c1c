/*
 * Gives typed access to the info screen's sections. inflate creates the layout and passes it to
 * bind. bind looks up five included layouts by id, in a fixed order, and wraps each in that
 * layout's own binding. The root must be a LinearLayout, and the first section not found stops
 * binding with an exception naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.binding.AccountDeletionBinding;
import app.binding.ToolbarLayoutBinding;
import com.gfk.mobilitytracker.R;

/**
 * The info screen (activity_info): the app bar, the website and legal links, the account deletion
 * entry and the list of the app's details.
 */
public final class ActivityInfoBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included account-deletion layout, not a bare view.
   */
  @NonNull
  public final AccountDeletionBinding accountDeletionLayout;

  /**
   * Wraps the terms, privacy and licences buttons.
   */
  @NonNull
  public final InfoLegalBinding legalLayout;

  /**
   * Wraps the screen's RecyclerView.
   */
  @NonNull
  public final InfoListBinding listLayout;

  /**
   * Binding of the included app bar layout.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  /**
   * Wraps the website link text and its button.
   */
  @NonNull
  public final InfoWebsiteBinding websiteLayout;

  private ActivityInfoBinding(@NonNull LinearLayout rootView,
      @NonNull AccountDeletionBinding accountDeletionLayout,
      @NonNull InfoLegalBinding legalLayout,
      @NonNull InfoListBinding listLayout,
      @NonNull ToolbarLayoutBinding toolbarLayout,
      @NonNull InfoWebsiteBinding websiteLayout) {
    this.rootView = rootView;
    this.accountDeletionLayout = accountDeletionLayout;
    this.legalLayout = legalLayout;
    this.listLayout = listLayout;
    this.toolbarLayout = toolbarLayout;
    this.websiteLayout = websiteLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand when asked, so the parent still supplies
    // layout parameters. Asking to attach with a null parent is not allowed.
    View root = inflater.inflate(R.layout.activity_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.account_deletion_layout;
      View accountDeletionLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionLayout == null) {
        break missingId;
      }
      // The nested bind checks this section's own children and throws if one is missing, before
      // the later sections are looked up.
      AccountDeletionBinding accountDeletionLayoutBinding = AccountDeletionBinding.bind(accountDeletionLayout);

      id = R.id.legal_layout;
      View legalLayout = ViewBindings.findChildViewById(rootView, id);
      if (legalLayout == null) {
        break missingId;
      }
      // Fails the same way as the other nested binds if a legal button is missing.
      InfoLegalBinding legalLayoutBinding = InfoLegalBinding.bind(legalLayout);

      id = R.id.list_layout;
      View listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }
      // A missing RecyclerView inside this section fails here, before the toolbar is looked up.
      InfoListBinding listLayoutBinding = InfoListBinding.bind(listLayout);

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarLayoutBinding toolbarLayoutBinding = ToolbarLayoutBinding.bind(toolbarLayout);

      id = R.id.website_layout;
      View websiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (websiteLayout == null) {
        break missingId;
      }
      InfoWebsiteBinding websiteLayoutBinding = InfoWebsiteBinding.bind(websiteLayout);

      // Reached only when all five sections were found and bound; the cast fails if the root is
      // not a LinearLayout.
      return new ActivityInfoBinding((LinearLayout) rootView,
          accountDeletionLayoutBinding,
          legalLayoutBinding,
          listLayoutBinding,
          toolbarLayoutBinding,
          websiteLayoutBinding);
    }
    // Reached only through a break, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
