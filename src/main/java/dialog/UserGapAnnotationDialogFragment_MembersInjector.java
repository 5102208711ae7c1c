/*
 * Assigns the loader directly to UserGapAnnotationDialogFragment.imageManager, which must
 * therefore be a field visible from this package.
 */
package dialog;

import app.alerts.MarkerImageLoader;
import app.fentalia.UserGapAnnotationDialogFragment;

/**
 * Sets the dialog's image loader, which draws the mode and purpose icons.
 */
public final class UserGapAnnotationDialogFragment_MembersInjector {
    public static void injectImageManager(UserGapAnnotationDialogFragment instance, MarkerImageLoader imageManager) {
        instance.imageManager = imageManager;
    }
}
