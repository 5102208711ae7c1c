/*
 * Assigns a WebLauncher and a view-model factory directly to InfoActivity's fields. The launcher
 * goes into the field named webBrowserManager, so the method and field names differ.
 */
package info;

import androidx.lifecycle.ViewModelProvider;
import app.alerts.WebLauncher;
import de.solvaren.solvaren.ui.info.InfoActivity;

/**
 * Static setters that each write one dependency into a field of InfoActivity.
 */
public final class InfoActivity_MembersInjector {
    public static void injectWebLauncher(InfoActivity instance, WebLauncher webLauncher) {
        instance.webBrowserManager = webLauncher;
    }

    public static void injectViewModelFactory(InfoActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
