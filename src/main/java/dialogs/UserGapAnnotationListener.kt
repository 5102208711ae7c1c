package dialogs

import de.solvaren.solvaren.network.models.user.userFentaLia.UserFentaLia

/**
 * Receives the results of the gap annotation dialogs (UserFentaLiaDialog,
 * UserFentaLiaDialogFragment): a new annotation for a gap, a changed one under its uuid, and the
 * closing of the dialog.
 */
interface UserGapAnnotationListener {
    fun onFentaLia(userFentaLia: UserFentaLia)

    fun onUserGapUpdate(uuid: String, userFentaLia: UserFentaLia)

    fun onAdd()
}
