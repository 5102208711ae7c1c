/*
 * Draws a divider-coloured half ring with a primary-coloured arc over it whose sweep follows the
 * value. Stroke width and bounds come from the current width on every draw.
 */
package de.solvaren.solvaren.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.gfk.mobilitytracker.R

/**
 * A half-circle gauge filled up to a speed in km/h, full at MAX_SPEED.
 */
class SpeedGaugeView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = ContextCompat.getColor(context, R.color.divider_color)
    }
    /**
     * Copying the track paint keeps its stroke style and anti-aliasing; only the colour differs.
     */
    private val fill = Paint(track).apply {
        color = ContextCompat.getColor(context, R.color.palette_primary)
    }
    private val bounds = RectF()

    private var value = 0

    fun setValue(value: Int) {
        this.value = value
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize((resources.displayMetrics.density * WIDTH_DP).toInt(), widthMeasureSpec)
        // Height is half the width plus a twentieth, using integer division: a width of 192 pixels
        // asks for 96 + 9 = 105.
        setMeasuredDimension(width, resolveSize(width / 2 + width / 20, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = width / 10f
        track.strokeWidth = stroke
        fill.strokeWidth = stroke
        bounds.set(stroke / 2, stroke / 2, width - stroke / 2, width - stroke / 2)
        canvas.drawArc(bounds, 180f, 180f, false, track)
        // The value is clamped to 0..MAX_SPEED first, so 50 sweeps 90 degrees, 150 sweeps the full
        // half and negatives sweep nothing; both arcs start at the left, at 180 degrees.
        canvas.drawArc(bounds, 180f, 180f * value.coerceIn(0, MAX_SPEED) / MAX_SPEED, false, fill)
    }

    companion object {
        const val MAX_SPEED = 100
        const val WIDTH_DP = 96
    }
}
