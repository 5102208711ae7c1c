/*
 * Writes the loader straight into TransportModeDialog.imageManager; the field has to be public for
 * this other package to set it.
 */
package dialog;

import app.alerts.MarkerImageLoader;
import app.fentalia.TransportModeDialog;

/**
 * Sets the dialog's image loader, which draws the mode and purpose icons.
 */
public final class TransportModeDialog_MembersInjector {
    public static void injectImageManager(TransportModeDialog instance, MarkerImageLoader imageManager) {
        instance.imageManager = imageManager;
    }
}
