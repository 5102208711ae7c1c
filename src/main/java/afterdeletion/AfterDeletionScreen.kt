/*
 * Draws nothing. The effect is keyed on Unit, so onNavigate runs once when the screen enters
 * composition.
 */
package afterdeletion

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * Shown once the account is gone: hands straight on to onNavigate, which leads to sign-in.
 */
@Composable
fun AfterDeletionScreen(onNavigate: () -> Unit) {
    LaunchedEffect(Unit) {
        onNavigate()
    }
}
