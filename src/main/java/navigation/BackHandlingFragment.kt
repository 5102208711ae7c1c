/*
 * Declares the back-press checks and the back action that a fragment offers its host.
 */
package navigation

interface BackHandlingFragment {
    fun canHandleBack(): Boolean
    fun goBack()
    fun canGoBack(): Boolean
}
