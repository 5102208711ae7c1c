/*
 * Builds a pointer-input Modifier that turns drags over a selectable text into calls on a
 * SelectionManager, identified by selectableId. One of two listener objects is created per call,
 * chosen by useDragListener, and each keeps its own last known position so every selection update
 * is measured against an anchor. Layouts are fetched fresh from the providers on each event, and
 * events are ignored while the layout is detached. isOutsideTextBounds lets the DragListener path
 * skip positions that fall beyond the text.
 */
package ui.text.selection

import androidx.compose.ui.Modifier
import geometry.Offset
import gestures.DragListener
import gestures.detectDragGestures
import gestures.textHitTest
import layout.SelectableLayout
import pointer.pointerHitTest
import pointer.pointerInput
import selection.SelectionAdjustment
import selection.SelectionDragHandler
import selection.SelectionManager
import selection.detectSelectionGestures
import selection.hasSelectionId
import text.TextLayoutResult

object SelectionModifiers {

    private fun buildSelectionModifier(
        selectionManager: SelectionManager,
        selectableId: Long,
        selectableLayoutProvider: () -> SelectableLayout?,
        textLayoutProvider: () -> TextLayoutResult?,
        useDragListener: Boolean
    ): Modifier {
        // The DragListener path moves by relative drag amounts, while the SelectionDragHandler
        // path receives absolute positions and also adds a text hit test.
        return if (useDragListener) {
            val dragListener = object : DragListener {
                // Anchor for updateSelection; it only advances when an update is accepted.
                private var startPosition = Offset.Zero
                // Sum of drag amounts since startPosition last moved.
                private var dragDelta = Offset.Zero

                override fun onDragStart(position: Offset) {
                    selectableLayoutProvider()?.let { layout ->
                        if (!layout.isAttached) return

                        // The same position is passed twice, so a press is out of bounds only when
                        // that single point maps past the last character or to a negative offset.
                        if (isOutsideTextBounds(textLayoutProvider(), position, position)) {
                            selectionManager.clearSelection(selectableId)
                        } else {
                            selectionManager.handleDragTo(
                                layout,
                                position,
                                SelectionAdjustment.Character
                            )
                        }
                        // The anchor is set even when the selection was just cleared.
                        startPosition = position
                    }
                    if (!selectionManager.hasSelectionId(selectableId)) return
                    dragDelta = Offset.Zero
                }

                override fun onDragMove(position: Offset) {
                    // No-op
                }

                override fun onDrag(dragAmount: Offset) {
                    selectableLayoutProvider()?.let { layout ->
                        if (!layout.isAttached || !selectionManager.hasSelectionId(selectableId)) return
                        // Rejected moves keep accumulating here, so the next newPos is still
                        // measured from the old anchor. Example: anchor (10,0), drags of (3,0)
                        // then (2,0) give newPos (15,0); if that update is accepted the anchor
                        // becomes (15,0) and the delta resets.
                        dragDelta += dragAmount
                        val newPos = startPosition + dragDelta
                        // Moves that stay beyond the text leave both the anchor and the delta
                        // unchanged.
                        if (isOutsideTextBounds(textLayoutProvider(), startPosition, newPos)) return
                        if (selectionManager.updateSelection(
                                layout,
                                newPos,
                                startPosition,
                                false,
                                SelectionAdjustment.None
                            )
                        ) {
                            startPosition = newPos
                            dragDelta = Offset.Zero
                        }
                    }
                }

                override fun onDragEnd() {
                    // Drags that do not belong to this selectable end without touching the
                    // manager.
                    if (!selectionManager.hasSelectionId(selectableId)) return
                    selectionManager.endDragSelection()
                }

                override fun onDragStop() {
                    // No-op
                }

                override fun onCancel() {
                    if (!selectionManager.hasSelectionId(selectableId)) return
                    selectionManager.endDragSelection()
                }
            }

            // The listener object is the pointerInput key, so the gesture detector is bound to
            // this instance.
            Modifier.pointerInput(dragListener) { detectDragGestures(dragListener) }
        } else {
            val dragHandler = object : SelectionDragHandler {
                private var lastPosition = Offset.Zero

                // Returns false only for a detached layout or a foreign selection; a null layout
                // skips the update and still returns true.
                override fun onDrag(position: Offset): Boolean {
                    selectableLayoutProvider()?.let { layout ->
                        if (!layout.isAttached || !selectionManager.hasSelectionId(selectableId)) return false
                        if (selectionManager.updateSelection(
                                layout,
                                position,
                                lastPosition,
                                false,
                                SelectionAdjustment.Word
                            )
                        ) {
                            lastPosition = position
                        }
                    }
                    return true
                }

                // Same flow as onDrag, but the caller chooses the adjustment instead of Word.
                override fun onDragWithAdjustment(
                    position: Offset,
                    adjustment: SelectionAdjustment
                ): Boolean {
                    selectableLayoutProvider()?.let { layout ->
                        if (!layout.isAttached || !selectionManager.hasSelectionId(selectableId)) return false
                        if (selectionManager.updateSelection(
                                layout,
                                position,
                                lastPosition,
                                false,
                                adjustment
                            )
                        ) {
                            lastPosition = position
                        }
                    }
                    return true
                }

                override fun onHandleDrag(
                    position: Offset,
                    adjustment: SelectionAdjustment
                ): Boolean {
                    val layout = selectableLayoutProvider() ?: return false
                    if (!layout.isAttached) return false
                    // Unlike the drag methods, this runs without checking selectableId first and
                    // moves lastPosition unconditionally; the ownership check only decides the
                    // result.
                    selectionManager.handleDragTo(layout, position, adjustment)
                    lastPosition = position
                    return selectionManager.hasSelectionId(selectableId)
                }

                // A null or detached layout yields false; otherwise the result reports whether the
                // selection still belongs to this selectable.
                override fun onDragEnd(position: Offset): Boolean {
                    selectableLayoutProvider()?.let { layout ->
                        if (!layout.isAttached) return false
                        if (selectionManager.updateSelection(
                                layout,
                                position,
                                lastPosition,
                                false,
                                SelectionAdjustment.Word
                            )
                        ) {
                            lastPosition = position
                        }
                        return selectionManager.hasSelectionId(selectableId)
                    }
                    return false
                }
            }

            Modifier.pointerInput(dragHandler) {
                detectSelectionGestures(dragHandler)
            }.pointerHitTest(textHitTest())
        }
    }

    private fun isOutsideTextBounds(
        layoutResult: TextLayoutResult?,
        startPosition: Offset,
        endPosition: Offset
    ): Boolean {
        // Without a layout result every position counts as inside the text.
        if (layoutResult == null) return false
        // With empty text the threshold textLength - 1 is -1, so any pair of non-negative offsets
        // counts as outside.
        val textLength = layoutResult.layoutInput.text.text.length
        // Example: for text of length 5, offsets 4 and 4 give true, while 3 and 4 give false
        // because the start is still inside.
        val startOffset = layoutResult.getOffsetForPosition(startPosition)
        val endOffset = layoutResult.getOffsetForPosition(endPosition)

        // True if both offsets are at or past the last character, or both are negative
        return (startOffset >= textLength - 1 && endOffset >= textLength - 1) || 
               (startOffset < 0 && endOffset < 0)
    }

    /**
     * Public entry point that forwards all arguments unchanged to buildSelectionModifier.
     */
    fun makeSelectionModifier(
        selectionManager: SelectionManager,
        selectableId: Long,
        selectableLayoutProvider: () -> SelectableLayout?,
        textLayoutProvider: () -> TextLayoutResult?,
        useDragListener: Boolean
    ): Modifier = buildSelectionModifier(
        selectionManager, 
        selectableId,
        selectableLayoutProvider,
        textLayoutProvider,
        useDragListener
    )
}
