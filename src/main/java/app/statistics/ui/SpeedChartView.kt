/*
 * Draws one row per entry, a line ending in a dot: update stores the entries, their colours and
 * the width, then requests layout; onMeasure gives each entry one rowHeight, and onDraw places
 * every dot against the largest value.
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
 * One line per mode, fastest first, with a dot where the mode's speed lies against the fastest,
 * in the mode's colour.
 */
class SpeedChartView(context: Context) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rowHeight = resources.displayMetrics.density * ROW_HEIGHT_DP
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
        setMeasuredDimension(resolveSize(chartWidth, widthMeasureSpec),
                resolveSize((entries.size * rowHeight).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val max = entries.maxOfOrNull { it.value } ?: return
        if (max <= 0f) return
        // At density 2 a row is 48 px, so the dot radius is 12 px and the line is 4 px thick.
        val radius = rowHeight / 4
        entries.forEachIndexed { index, entry ->
            paint.color = colors[index]
            val y = index * rowHeight + rowHeight / 2
            // The dot centre runs from radius to width minus radius, so even the largest value's
            // dot stays inside: over 540 px the maximum ends at 528 and half of it at 270.
            val x = radius + (width - 2 * radius) * entry.value / max
            paint.strokeWidth = radius / 3
            canvas.drawLine(0f, y, x, y, paint)
            canvas.drawCircle(x, y, radius, paint)
        }
    }

    companion object {
        const val ROW_HEIGHT_DP = 24
    }
}
