/*
 * Top app bar in the primary palette color with white title and icon. It is the header of the
 * explanation page.
 */
package accountdeletion.views

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.gfk.mobilitytracker.R

/**
 * Toolbar with the title and a back arrow that calls onNavigateBack.
 */
@Composable
fun ToolbarTitleBar(title: String, onNavigateBack: () -> Unit) {
    TopAppBar(
        title = { Text(text = title) },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                // contentDescription is null, so this icon gives screen readers no label for the
                // back button.
                Icon(painter = painterResource(id = R.drawable.ic_arrow_back), contentDescription = null)
            }
        },
        backgroundColor = colorResource(id = R.color.palette_primary),
        contentColor = Color.White
    )
}
