/*
 * Writes a given ViewModelProvider.Factory into the viewModelFactory field of an
 * AccountDeletionActivity; nothing else on the activity is set here.
 */
package accountdeletion;

import androidx.lifecycle.ViewModelProvider;

import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity;

/**
 * Injects dependencies into {@link AccountDeletionActivity}.
 */
public final class AccountDeletionActivityInjector {

    public static void injectViewModelFactory(AccountDeletionActivity instance,
                                              ViewModelProvider.Factory viewModelFactory
    ) {
        instance.viewModelFactory = viewModelFactory;
    }
}
