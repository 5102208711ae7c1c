/*
 * Assigns the loader directly to PurposeOfStayDialogFragment.imageManager, so that field must be
 * accessible as a public field from this package.
 */
package dialog;

import app.alerts.MarkerImageLoader;
import app.fentalia.PurposeOfStayDialogFragment;

/**
 * Sets the dialog's image loader, which draws the mode and purpose icons.
 */
public final class PurposeOfStayDialogFragment_MembersInjector {
    public static void injectImageManager(PurposeOfStayDialogFragment instance, MarkerImageLoader imageManager) {
        instance.imageManager = imageManager;
    }
}
