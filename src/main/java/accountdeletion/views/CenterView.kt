/*
 * Reusable center block of the deletion pages: icon, headline and body in a centered column. Every
 * parameter has a default taken from resources or the layout constants. ExplanationScreen
 * therefore calls it bare, while ResolutionScreen overrides only title, subtitle and icon. viewId
 * becomes the column's layoutId, which is how accountDeletionConstraints finds it.
 */
package accountdeletion.views

import account.deletion.layout.AccountDeletionViewId
import account.deletion.layout.dialogButtonPadding
import account.deletion.layout.spacing
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import com.gfk.mobilitytracker.R

/**
 * Icon, headline and body in a column tagged with viewId. The defaults make the explanation page.
 */
@Composable
fun CenterView(
    viewId: AccountDeletionViewId = AccountDeletionViewId.ACCOUNT_DELETION_CENTER_VIEW,
    title: String = stringResource(id = R.string.account_deletion_explanation_headline),
    titleFontSize: TextUnit = account.deletion.layout.titleFontSize,
    subtitle: String = stringResource(id = R.string.account_deletion_explanation_content),
    bodyFontSize: TextUnit = account.deletion.layout.bodyFontSize,
    icon: Painter = painterResource(id = R.drawable.ic_bin),
    padding: PaddingValues = dialogButtonPadding,
    contentDescription: String? = null
) {
    // No size modifier is set, so the column wraps its content and the constraint set positions
    // it.
    Column(
        modifier = Modifier.layoutId(viewId),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The default padding gives the icon 128 dp on each side and 16 dp above and below.
        Image(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier.padding(padding)
        )
        // Both texts use the same 7 dp spacing on all sides. Only size and weight differ between
        // them.
        Text(
            text = title,
            modifier = Modifier.padding(spacing),
            fontSize = titleFontSize,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(spacing),
            fontSize = bodyFontSize,
            textAlign = TextAlign.Center
        )
    }
}
