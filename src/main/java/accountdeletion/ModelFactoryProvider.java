package accountdeletion;

import javax.inject.Provider;

import repository.AccountRepository;

/**
 * This class contains dependency from injection graph which is used for viewModel {@link AccountDeletionViewModel}.
 */
public final class ModelFactoryProvider implements a_2<AccountDeletionViewModel> {
    private final a_2<AccountRepository> factory;

    public ModelFactoryProvider(a_2<AccountRepository> factory) {
        this.factory = factory;
    }

    public static ModelFactoryProvider create(
            a_2<AccountRepository> factory) {
        return new ModelFactoryProvider(factory);
    }

    /**
     * Builds a new view model on every call; nothing is cached here.
     */
    public static AccountDeletionViewModel provideModel(AccountRepository factory) {
        return new AccountDeletionViewModel(factory);
    }

    @Override
    public AccountDeletionViewModel get() {
        // The repository is resolved from the wrapped provider each time, so every get() returns a
        // fresh view model.
        return provideModel(factory.get());
    }
}
