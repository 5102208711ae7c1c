/*
 * Shows the confirmation step of account deletion: a toolbar with back navigation, a scrollable
 * constrained layout holding an explanatory centre view and a deletion button, and a snackbar for
 * errors. When the caller passes a string resource id, its text is resolved and queued once as a
 * short message on the scaffold's snackbar host state. ErrorSnackbar renders that same host state
 * at the bottom of the content box. The button's click is just onDeleteUser, so the deletion work
 * and any error id come from the caller.
 */
package accountdeletion.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.gfk.mobilitytracker.R
import accountdeletion.views.CenterView
import accountdeletion.views.DeletionButton
import accountdeletion.views.ErrorSnackbar
import accountdeletion.views.ToolbarTitleBar
import account.deletion.layout.AccountDeletionViewId
import account.deletion.layout.accountDeletionConstraints
import account.deletion.layout.contentModifier

@Composable
fun ConfirmationScreen(navController: NavController, @StringRes titleResId: Int? = null, onDeleteUser: () -> Unit) {

    // Remembered so one snackbar host state survives recomposition; the effect and ErrorSnackbar
    // must share this instance or a queued message would never be displayed.
    val scaffoldState = rememberScaffoldState()

    // A null id skips the effect entirely, so no snackbar is queued; a non-null id is used as the
    // error message text.
    titleResId?.let { localizedText ->
        val error = stringResource(id = localizedText)
        // showSnackbar suspends until the snackbar is dismissed or times out, so it runs in an
        // effect keyed on the message: shown once per error, not on every recomposition, and
        // cancelled when the error is cleared or this screen leaves composition.
        LaunchedEffect(error) {
            scaffoldState.snackbarHostState.showSnackbar(
                message = error,
                duration = SnackbarDuration.Short
            )
        }
    }

    Surface(
        modifier = contentModifier
    ) {
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                ToolbarTitleBar(
                    title = stringResource(id = R.string.account_deletion_confirmation_toolbar),
                    onNavigateBack = { navController.navigateUp() }
                )
            },
            // the snackbar is drawn inside the content box, not by the scaffold
            snackbarHost = { scaffoldState.snackbarHostState },
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
            ) {
                // fillMaxSize sizes the scroll viewport to the padded box, while verticalScroll
                // measures the content with unbounded height, so it scrolls only when taller than
                // that viewport, such as on short screens or with large font scaling.
                ConstraintLayout(
                    constraintSet = accountDeletionConstraints,
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    // The 64dp side padding narrows the text column; on a 360dp-wide screen it
                    // leaves 232dp for title and subtitle.
                    CenterView(
                        viewId = AccountDeletionViewId.ACCOUNT_DELETION_CENTER_VIEW,
                        title = stringResource(id = R.string.account_deletion_confirmation_headline),
                        subtitle = stringResource(id = R.string.account_deletion_confirmation_content),
                        icon = painterResource(id = R.drawable.ic_attention_sign),
                        padding = PaddingValues(start = 64.dp, top = 16.dp, end = 64.dp, bottom = 16.dp),
                    )

                    // The click goes straight to onDeleteUser, so any deletion, navigation or
                    // error reporting happens in the caller, not here.
                    DeletionButton(
                        viewId = AccountDeletionViewId.ACCOUNT_DELETION_BUTTON,
                        text = stringResource(id = R.string.account_deletion_confirmation_switch),
                        accentColor = colorResource(id = R.color.palette_accent),
                        backgroundColor = colorResource(id = R.color.palette_gray_6),
                        icon = painterResource(id = R.drawable.ic_swipe_right_arrow_white),
                        onClick = onDeleteUser
                    )
                }

                // Declared after the ConstraintLayout in the same Box, so it draws on top of the
                // scrolling content and stays pinned to the bottom instead of scrolling with it.
                ErrorSnackbar(
                    snackbarHostState = scaffoldState.snackbarHostState,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    }
}
