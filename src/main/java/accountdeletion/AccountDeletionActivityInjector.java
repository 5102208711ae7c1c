package accountdeletion;

import androidx.lifecycle.l0_2;

import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity;

/**
 * Injects dependencies into {@link AccountDeletionActivity}.
 */
public final class AccountDeletionActivityInjector {

    /**
     * Stores the given factory in the activity's public viewModelFactory field, so that field must
     * stay assignable from this package.
     */
    public static void injectViewModelStore(AccountDeletionActivity accountDeletionActivity,
                                            l0_2.b_2 viewModelStore
    ) {
        accountDeletionActivity.viewModelFactory = viewModelStore;
    }
}
