package accountdeletion;

import javax.inject.Provider;

import account.AccountStatusChecker;

/**
 * This class contains dependency from injection graph which is used for viewModel {@link AccountDeletionViewModel}.
 */
public final class ModelFactoryProvider implements a_2<AccountDeletionViewModel> {
    private final a_2<AccountStatusChecker> factory;

    public ModelFactoryProvider(a_2<AccountStatusChecker> factory) {
        this.factory = factory;
    }

    public static ModelFactoryProvider create(
            a_2<AccountStatusChecker> factory) {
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
