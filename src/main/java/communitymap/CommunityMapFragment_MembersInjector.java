package communitymap;

import androidx.lifecycle.ViewModelProvider;

/**
 * Writes the public field directly. This must happen before the picker first reads its view model.
 */
public final class CommunityMapFragment_MembersInjector {
    public static void injectViewModelFactory(CommunityMapFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
