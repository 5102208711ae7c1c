/*
 * Swipe-to-confirm control built on Material's swipeable modifier. BoxWithConstraints measures the
 * available width, and two anchors are derived from it. The start anchor is offset 0 and maps to
 * state 0. The end anchor is the width minus the thumb and maps to state 1. The thumb box follows
 * the swipe offset, while a label fixed to the right of the thumb's starting place fades as the
 * offset grows. Settling in state 1 fires onClick through an effect keyed on the current state.
 */
package accountdeletion.views

import account.deletion.layout.AccountDeletionViewId
import account.deletion.layout.switchHeight
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gfk.mobilitytracker.R
import kotlin.math.roundToInt

/**
 * Swipe switch tagged with viewId: a track in backgroundColor with a thumb in accentColor that is
 * thumbSize high and scaleFactor times as wide. onClick runs when the thumb is swiped to the end.
 * The text fades out as the thumb moves and is gone once it has covered thumbReachedWidth of the
 * way.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DeletionButton(
    viewId: AccountDeletionViewId,
    thumbSize: Dp = switchHeight,
    scaleFactor: Float = 1.5f,
    thumbPaddingAll: Dp = 7.dp,
    thumbTextSize: TextUnit = 24.sp,
    thumbReachedWidth: Float = 0.6f,
    text: String = stringResource(id = R.string.account_deletion_confirmation_switch),
    accentColor: Color = colorResource(id = R.color.palette_accent),
    backgroundColor: Color = colorResource(id = R.color.palette_gray_5),
    icon: Painter = painterResource(id = R.drawable.ic_swipe_right_arrow_white),
    onClick: () -> Unit = {}
) {
    // height(thumbSize) makes the track exactly as tall as the thumb.
    BoxWithConstraints(
        modifier = Modifier
            .layoutId(viewId)
            .fillMaxWidth()
            .height(thumbSize)
    ) {
        // With the defaults, the 56 dp height gives an 84 dp wide thumb (56 × 1.5).
        val thumbWidth = thumbSize * scaleFactor
        // Starts in state 0, at the start anchor.
        val swipeState = rememberSwipeableState(0)
        // Once per arrival at the end anchor, not on every recomposition there
        LaunchedEffect(swipeState.currentValue) {
            // Compares the settled state, not the offset, so onClick fires only once the swipe has
            // come to rest at the end anchor, not while the thumb passes it.
            if (swipeState.currentValue == 1) {
                onClick()
            }
        }
        val density = LocalDensity.current
        // Example: a 360 dp wide box with the 84 dp thumb leaves 276 dp, converted to pixels at
        // the screen's density.
        val maxOffset = with(density) { maxWidth.toPx() - thumbWidth.toPx() }
        // Keys are offsets in pixels; values are the states the swipe settles to.
        val anchors = mapOf(0f to 0, maxOffset to 1)

        // swipeable sits on the whole track, so a drag anywhere on it moves the thumb. The 0.8
        // fractional threshold means a slow release has to pass 80% of the way to settle at the
        // end. On the 276 dp example that is about 221 dp; short of that, the thumb springs back
        // to the start.
        Box(
            modifier = Modifier
                .size(maxWidth, maxHeight)
                .clip(RoundedCornerShape(thumbPaddingAll))
                .swipeable(
                    state = swipeState,
                    anchors = anchors,
                    orientation = Orientation.Horizontal,
                    thresholds = { _, _ -> FractionalThreshold(0.8f) },
                    resistance = null
                )
                .background(backgroundColor)
        ) {
            Box(
                modifier = Modifier
                    .offset { IntOffset(swipeState.offset.value.roundToInt(), 0) }
                    .size(thumbWidth, thumbSize)
                    .clip(RoundedCornerShape(thumbPaddingAll))
                    .background(accentColor)
            ) {
                Image(
                    painter = icon,
                    contentDescription = "Deletion picture",
                    modifier = Modifier
                        .padding(8.dp)
                        .align(Alignment.Center)
                )
            }
            Box(
                modifier = Modifier
                    .offset { IntOffset(thumbWidth.toPx().roundToInt(), 0) }
                    .size(this@BoxWithConstraints.maxWidth - thumbWidth, thumbSize),
                contentAlignment = Alignment.Center
            ) {
                // progress runs from 0 at the start to 1 at the end anchor. With the default 0.6,
                // alpha starts at 0.6, is 0.3 at progress 0.3, and is 0 from progress 0.6 on.
                val progress = swipeState.offset.value / maxOffset
                Text(
                    text = text,
                    color = accentColor.copy(
                        alpha = if (progress > thumbReachedWidth) 0f else thumbReachedWidth - progress
                    ),
                    fontSize = thumbTextSize,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
