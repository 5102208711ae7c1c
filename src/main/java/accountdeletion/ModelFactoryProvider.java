package accountdeletion;

import javax.inject.Provider;

import account.AccountStatusChecker;

/**
 * This class contains dependency from injection graph which is used for viewModel {@link AccountDeletionViewModel}.
 */
public final class ModelFactoryProvider implements Provider<AccountDeletionViewModel> {
    private final Provider<AccountStatusChecker> accountManagerProvider;

    public ModelFactoryProvider(Provider<AccountStatusChecker> accountManagerProvider) {
        this.accountManagerProvider = accountManagerProvider;
    }

    public static ModelFactoryProvider create(
            Provider<AccountStatusChecker> accountManagerProvider) {
        return new ModelFactoryProvider(accountManagerProvider);
    }

    /**
     * Builds a new view model on every call; nothing is cached here.
     */
    public static AccountDeletionViewModel provideModel(AccountStatusChecker accountManager) {
        return new AccountDeletionViewModel(accountManager);
    }

    @Override
    public AccountDeletionViewModel get() {
        // The account manager is resolved from the wrapped provider each time, so every get()
        // returns a fresh view model.
        return provideModel(accountManagerProvider.get());
    }
}
