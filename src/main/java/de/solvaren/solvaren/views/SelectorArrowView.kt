/*
 * The setters store the element count or the selected position and ask for a redraw. onDraw splits
 * the width into equal columns and fills a triangle that points up at the centre of the selected
 * column.
 */
package de.solvaren.solvaren.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.gfk.mobilitytracker.R

/**
 * An arrow under the selected one of a row of equally wide elements.
 */
class SelectorArrowView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.palette_primary)
    }
    private val arrow = Path()

    private var elementsCount = 1
    private var selectedPosition = 0

    fun setElementsCount(count: Int) {
        elementsCount = count
        invalidate()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // HEIGHT_DP converted to pixels, 16 at density 2, is the preferred height; the width
        // follows the parent's measure spec.
        val height = (resources.displayMetrics.density * HEIGHT_DP).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Zero or fewer elements would make the column width infinite or negative, so nothing is
        // drawn.
        if (elementsCount <= 0) return
        val column = width.toFloat() / elementsCount
        val centre = column * (selectedPosition + 0.5f)
        // Half the base equals the height, so the arrow is twice as wide as it is tall; width 300
        // with three elements and position 1 centres it at 150.
        val half = height.toFloat()
        arrow.reset()
        arrow.moveTo(centre - half, height.toFloat())
        arrow.lineTo(centre, 0f)
        arrow.lineTo(centre + half, height.toFloat())
        arrow.close()
        canvas.drawPath(arrow, paint)
    }

    companion object {
        const val HEIGHT_DP = 8
    }
}
