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
 * Splits its width into equal columns, one per element, and draws an arrow pointing up at the
 * centre of the selected column.
 */
class SelectorArrowView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.selector_arrow)
    }
    private val path = Path()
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

    /**
     * The arrow is as high as the view and twice as wide, e.g. with 4 elements on 400 px the
     * second one's arrow points at x = 150.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val columnWidth = width.toFloat() / elementsCount
        val centerX = columnWidth * (selectedPosition + 0.5f)
        val arrowHeight = height.toFloat()
        path.reset()
        path.moveTo(centerX - arrowHeight, arrowHeight)
        path.lineTo(centerX, 0f)
        path.lineTo(centerX + arrowHeight, arrowHeight)
        path.close()
        canvas.drawPath(path, paint)
    }
}
