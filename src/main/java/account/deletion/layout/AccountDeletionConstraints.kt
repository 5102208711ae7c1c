/*
 * Constraint set shared by the deletion pages. It places the two children whose layoutId is an
 * AccountDeletionViewId value.
 */
package account.deletion.layout

import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension

/**
 * The center view sits above the button; the button is pinned to the bottom and as wide as the
 * parent.
 */
val accountDeletionConstraints = ConstraintSet {
    val center = createRefFor(AccountDeletionViewId.ACCOUNT_DELETION_CENTER_VIEW)
    val button = createRefFor(AccountDeletionViewId.ACCOUNT_DELETION_BUTTON)

    constrain(center) {
        top.linkTo(parent.top)
        // The center view's bottom is bounded by the button's top, so a taller button leaves the
        // center view less room.
        bottom.linkTo(button.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }

    constrain(button) {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // fillToConstraints stretches the button from start to end. With the links alone it would
        // only be centered.
        width = Dimension.fillToConstraints
    }
}
