/*
 * Performs the picker's field injection by assigning the view-model factory straight to its public
 * field.
 */
package communitymap;

import androidx.lifecycle.ViewModelProvider;

/**
 * Writes the public field directly. This must happen before the picker first reads its view model.
 */
public final class DateRangePickerFragment_MembersInjector {
    public static void injectViewModelFactory(DateRangePickerFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
