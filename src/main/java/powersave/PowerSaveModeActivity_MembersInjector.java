/*
 * Only assigns, so the activity's factory is unset until this runs and is replaced by any later
 * call.
 */
package powersave;

import androidx.lifecycle.ViewModelProvider;
import de.solvaren.solvaren.ui.powerSaveMode.PowerSaveModeActivity;

/**
 * Static setters that each write one dependency into a field of PowerSaveModeActivity.
 */
public final class PowerSaveModeActivity_MembersInjector {
    public static void injectViewModelFactory(PowerSaveModeActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
