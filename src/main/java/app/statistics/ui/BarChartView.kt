/*
 * Draws horizontal bars for a StatisticAttribute's absolutes: update stores the entries, their
 * colours and the width, then requests layout; onMeasure sizes the view from these, and onDraw
 * scales every bar against the largest value.
 */
package app.statistics.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import app.util.ModeLookup
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute

/**
 * One bar per mode, largest first, each as long against the chart width as its value is against
 * the largest value, in the mode's colour.
 */
class BarChartView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * barHeight is in pixels, e.g. 12 dp at density 2 gives 24 px.
     */
    private val barHeight = resources.displayMetrics.density * BAR_HEIGHT_DP
    private var entries: List<StatisticAttribute.Entry> = emptyList()
    private var colors: List<Int> = emptyList()
    private var chartWidth = 0

    fun update(attribute: StatisticAttribute, modes: List<Mode>, width: Int) {
        entries = attribute.absolutes
        colors = entries.map { ModeLookup.findMode(it.mode, context, modes).color.value }
        chartWidth = width
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each entry takes twice barHeight, so 3 entries at 24 px need 144 px; resolveSize still
        // lets the parent's spec cap this.
        setMeasuredDimension(resolveSize(chartWidth, widthMeasureSpec),
                resolveSize((entries.size * barHeight * 2).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val max = entries.maxOfOrNull { it.value } ?: return
        // With no positive maximum nothing is drawn, which also avoids dividing by zero.
        if (max <= 0f) return
        entries.forEachIndexed { index, entry ->
            paint.color = colors[index]
            // Each bar sits in the middle of its two-bar slot, with half a bar of space above and
            // below; lengths scale to the measured width, e.g. 5 of a maximum of 10 over 540 px
            // ends at 270.
            val top = index * barHeight * 2 + barHeight / 2
            canvas.drawRect(0f, top, width * entry.value / max, top + barHeight, paint)
        }
    }

    companion object {
        const val BAR_HEIGHT_DP = 12
    }
}
