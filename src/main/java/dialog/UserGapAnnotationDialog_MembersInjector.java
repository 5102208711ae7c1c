/*
 * Writes the loader straight into UserGapAnnotationDialog.imageManager, so that field must be
 * public to this other package.
 */
package dialog;

import app.alerts.MarkerImageLoader;
import app.fentalia.UserGapAnnotationDialog;

/**
 * Sets the dialog's image loader, which draws the mode and purpose icons.
 */
public final class UserGapAnnotationDialog_MembersInjector {
    public static void injectImageManager(UserGapAnnotationDialog instance, MarkerImageLoader imageManager) {
        instance.imageManager = imageManager;
    }
}
