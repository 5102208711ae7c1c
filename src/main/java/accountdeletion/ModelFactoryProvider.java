package accountdeletion;

import javax.inject.Provider;

import account.AccountStatusChecker;

/**
 * This class contains dependency from injection graph which is used for viewModel {@link AccountDeletionViewModel}.
 */
public final class ModelFactoryProvider implements Provider<AccountDeletionViewModel> {
    private final Provider<AccountStatusChecker> factory;

    public ModelFactoryProvider(Provider<AccountStatusChecker> factory) {
        this.factory = factory;
    }

    public static ModelFactoryProvider create(
            Provider<AccountStatusChecker> factory) {
        return new ModelFactoryProvider(factory);
    }

    /**
     * Builds a new view model on every call; nothing is cached here.
     */
    public static AccountDeletionViewModel provideModel(AccountStatusChecker factory) {
        return new AccountDeletionViewModel(factory);
    }

    @Override
    public AccountDeletionViewModel get() {
        // The repository is resolved from the wrapped provider each time, so every get() returns a
        // fresh view model.
        return provideModel(factory.get());
    }
}
