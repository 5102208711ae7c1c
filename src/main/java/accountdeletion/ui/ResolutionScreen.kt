/*
 * Holds the deletion flow and its final page. The first ResolutionScreen collects the view model's
 * state and runs a NavHost over three string routes. When the state turns to Success, it jumps to
 * the result route. The second ResolutionScreen, which takes only onDone, draws that result page.
 * The view model is the only shared state. The confirmation page triggers deleteUser, a Failure's
 * message id is passed back to that page, and the deleted and loading flags are set from the
 * explanation back arrow and the result button.
 */
package accountdeletion.ui

import account.deletion.layout.AccountDeletionViewId
import account.deletion.layout.DeletionState
import account.deletion.layout.accountDeletionConstraints
import account.deletion.layout.cancelButtonPadding
import account.deletion.layout.contentModifier
import account.deletion.layout.iconSize
import accountdeletion.AccountDeletionViewModel
import accountdeletion.views.CenterView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.gfk.mobilitytracker.R

/**
 * Route names. navigate, popUpTo and startDestination must all use these same strings.
 */
private const val EXPLANATION = "explanation"
private const val CONFIRMATION = "confirmation"
private const val RESOLUTION = "resolution"

/**
 * The deletion flow: explanation, confirmation by swiping, and once the view model's state is
 * Success the result, which alone stays on the back stack. Back from the explanation sets
 * deleted and the result's button sets loading; the activity acts on both.
 */
@Composable
fun ResolutionScreen(navController: NavHostController, viewModel: AccountDeletionViewModel) {
    // Every change of state recomposes this function and restarts the effect keyed on it.
    val state by viewModel.state.collectAsState()

    // Keyed on state, so navigation happens once per change to Success, not on every
    // recomposition.
    LaunchedEffect(state) {
        if (state == DeletionState.Success) {
            // inclusive = true removes the explanation route as well. Without it, pressing back on
            // the result page would land on the explanation page.
            navController.navigate(RESOLUTION) {
                popUpTo(EXPLANATION) { inclusive = true }
            }
        }
    }

    NavHost(navController = navController, startDestination = EXPLANATION) {
        composable(EXPLANATION) {
            // Nothing is popped here. The NavHost stays on this route after the flag is set.
            ExplanationScreen(
                onNavigateBack = { viewModel.deleted.value = true },
                onNext = { navController.navigate(CONFIRMATION) }
            )
        }
        composable(CONFIRMATION) {
            // titleResId is null unless the state is Failure. Idle, Loading and Success all give
            // null.
            ConfirmationScreen(
                navController = navController,
                titleResId = (state as? DeletionState.Failure)?.messageId,
                onDeleteUser = { viewModel.deleteUser() }
            )
        }
        composable(RESOLUTION) {
            // Calls the one-argument overload below, which Kotlin picks by the parameter list.
            ResolutionScreen(onDone = { viewModel.loading.value = true })
        }
    }
}

/**
 * The result of a deletion; the button calls onDone.
 */
@Composable
fun ResolutionScreen(onDone: () -> Unit) {
    // Same layout as ExplanationScreen, but with the resolution texts, the checked-bin icon and no
    // toolbar, so this page has no back arrow.
    Column(modifier = contentModifier) {
        ConstraintLayout(
            constraintSet = accountDeletionConstraints,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            CenterView(
                title = stringResource(id = R.string.account_deletion_resolution_headline),
                subtitle = stringResource(id = R.string.account_deletion_resolution_content),
                icon = painterResource(id = R.drawable.ic_bin_checked)
            )
            Column(
                modifier = Modifier.layoutId(AccountDeletionViewId.ACCOUNT_DELETION_BUTTON),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Padding is applied before height, so the 36 dp is the button itself. With 32 dp
                // above and 64 dp below, its slot is 132 dp tall.
                Button(
                    onClick = onDone,
                    modifier = Modifier
                        .padding(cancelButtonPadding)
                        .fillMaxWidth()
                        .height(iconSize),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.palette_primary),
                        contentColor = Color.White
                    )
                ) {
                    // No fontSize is set, so this text takes the button's default size, unlike the
                    // explanation button, which uses buttonFontSize.
                    Text(
                        text = stringResource(id = R.string.account_deletion_resolution_button),
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
