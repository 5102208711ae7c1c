/*
 * Material SnackbarHost whose snackbars are padded by 16 dp and show only the message text.
 */
package accountdeletion.views

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shows the messages of snackbarHostState as snackbars at the bottom of the given space.
 */
@Composable
fun ErrorSnackbar(snackbarHostState: SnackbarHostState, modifier: Modifier) {
    // wrapContentHeight(Alignment.Bottom) lets the caller give a tall space while the snackbar
    // sits at its bottom edge.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
    ) { data ->
        Snackbar(modifier = Modifier.padding(16.dp)) {
            // Only the message is shown. An action label in the data is not rendered, so no action
            // button appears.
            Text(text = data.message)
        }
    }
}
