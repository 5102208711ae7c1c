/*
 * Wraps a RelativeLayout root and exposes its deletion button and divider as typed fields. bind
 * looks up each child below the root, passes the divider view to
 * AccountDeletionDividerBinding.bind so the divider's own children are checked too, and builds the
 * object only once every lookup succeeds. The first ID that finds nothing is turned into a
 * resource name and thrown as a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.gfk.mobilitytracker.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class AccountDeletionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton accountDeletionButton;

  /**
   * Holds a nested binding instead of the raw divider view, so callers reach the divider's
   * children through it.
   */
  @NonNull
  public final AccountDeletionDividerBinding accountDeletionDivider;

  private AccountDeletionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton accountDeletionButton,
      @NonNull AccountDeletionDividerBinding accountDeletionDivider) {
    this.rootView = rootView;
    this.accountDeletionButton = accountDeletionButton;
    this.accountDeletionDivider = accountDeletionDivider;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump to the exception below, with id still holding the ID
    // that was last tried.
    missingId: {
      id = R.id.account_deletion_button;
      MaterialButton accountDeletionButton = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionButton == null) {
        break missingId;
      }

      id = R.id.account_deletion_divider;
      View accountDeletionDivider = ViewBindings.findChildViewById(rootView, id);
      if (accountDeletionDivider == null) {
        break missingId;
      }
      AccountDeletionDividerBinding accountDeletionDividerBinding = AccountDeletionDividerBinding.bind(accountDeletionDivider);

      return new AccountDeletionBinding((RelativeLayout) rootView, accountDeletionButton,
          accountDeletionDividerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
