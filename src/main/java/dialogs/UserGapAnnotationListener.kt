/*
 * onGapAnnotation takes only the annotation, while onUserGapUpdate also takes the uuid of the
 * annotation it changes; onClose carries no data.
 */
package dialogs

import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotation

/**
 * Receives the results of the gap annotation dialogs (UserGapAnnotationDialog,
 * UserGapAnnotationDialogFragment): a new annotation for a gap, a changed one under its uuid, and the
 * closing of the dialog.
 */
interface UserGapAnnotationListener {
    fun onGapAnnotation(userGapAnnotation: UserGapAnnotation)

    fun onUserGapUpdate(uuid: String, userGapAnnotation: UserGapAnnotation)

    fun onClose()
}
