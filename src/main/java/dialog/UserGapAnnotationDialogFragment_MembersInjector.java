package dialog;

import app.alerts.MarkerImageLoader;
import app.fentalia.UserFentaLiaDialogFragment;

/**
 * Sets the dialog's image loader, which draws the mode and purpose icons.
 */
public final class UserGapAnnotationDialogFragment_MembersInjector {
    public static void injectImageManager(UserFentaLiaDialogFragment instance, MarkerImageLoader imageManager) {
        instance.imageManager = imageManager;
    }
}
