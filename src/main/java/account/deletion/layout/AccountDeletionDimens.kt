/*
 * Shared sizes, paddings and font sizes for the account deletion pages, read directly by the
 * composables.
 */
package account.deletion.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The root modifier of each deletion page: a white page filling all the space it is given.
 */
val contentModifier = Modifier
    .background(Color.White)
    .fillMaxSize()

val spacing = 7.dp

val buttonFontSize = 14.sp

val titleFontSize = 24.sp

val buttonWidth = 170.dp

/**
 * 32 dp on each side and 16 dp above and below the explanation button.
 */
val buttonPadding = PaddingValues(start = 32.dp, top = 16.dp, end = 32.dp, bottom = 16.dp)

/**
 * Also used as the height of the resolution page's button, not only for icons.
 */
val iconSize = 36.dp

val bodyFontSize = 16.sp

val bottomSpacingPadding = PaddingValues(end = 56.dp)

/**
 * Used by the resolution button: 32 dp at the sides and top, and 64 dp below, which lifts it off
 * the bottom edge.
 */
val cancelButtonPadding = PaddingValues(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 64.dp)

/**
 * CenterView's default icon padding: 128 dp on each side and 16 dp above and below.
 */
val dialogButtonPadding = PaddingValues(start = 128.dp, top = 16.dp, end = 128.dp, bottom = 16.dp)

// Height of the deletion switch and of its thumb
val switchHeight = 56.dp
