/*
 * First deletion page, stacked in a column: a toolbar, then a scrollable constraint layout holding
 * the default CenterView and a full-width button. accountDeletionConstraints does the placing
 * through layoutIds. CenterView tags itself with the center id by default, and the button's column
 * carries the button id. The page keeps no state of its own. Its only outputs are the two
 * callbacks, which the caller wires to navigation and to the view model.
 */
package accountdeletion.ui

import account.deletion.layout.AccountDeletionViewId
import account.deletion.layout.accountDeletionConstraints
import account.deletion.layout.buttonFontSize
import account.deletion.layout.buttonPadding
import account.deletion.layout.contentModifier
import accountdeletion.views.CenterView
import accountdeletion.views.ToolbarTitleBar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.constraintlayout.compose.ConstraintLayout
import com.gfk.mobilitytracker.R

/**
 * First step of account deletion: what deleting means. The button leads on with onNext, the
 * toolbar's back arrow calls onNavigateBack.
 */
@Composable
fun ExplanationScreen(onNavigateBack: () -> Unit, onNext: () -> Unit) {
    Column(modifier = contentModifier) {
        ToolbarTitleBar(
            title = stringResource(id = R.string.account_deletion_explanation_toolbar),
            onNavigateBack = onNavigateBack
        )
        // Lets the content scroll when the headline and text are taller than the space below the
        // toolbar.
        ConstraintLayout(
            constraintSet = accountDeletionConstraints,
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // Called with no arguments, so the defaults supply the explanation headline, body
            // text, bin icon and the center layout id.
            CenterView()
            // The layoutId sits on this column, not on the Button. The constraint set sizes the
            // column, and the button fills it.
            Column(
                modifier = Modifier.layoutId(AccountDeletionViewId.ACCOUNT_DELETION_BUTTON),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // padding comes before fillMaxWidth, so the button spans the column's width minus
                // 32 dp on each side.
                Button(
                    onClick = onNext,
                    modifier = Modifier
                        .padding(buttonPadding)
                        .fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.palette_primary),
                        contentColor = Color.White
                    )
                ) {
                    Text(
                        text = stringResource(id = R.string.account_deletion_explanation_button),
                        fontSize = buttonFontSize,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
