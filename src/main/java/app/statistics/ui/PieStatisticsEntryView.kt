/*
 * Shows one entry of a pie chart legend. The layout is inflated into this FrameLayout when it is
 * constructed. Later, bind fills in the mode name and the value with its unit, and tints the
 * value's background with the mode color.
 */
package app.statistics.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import com.gfk.mobilitytracker.R

import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.statistics.AttributeType
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute

class PieStatisticsEntryView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.v_plot_pie_statistics_entry, this, true)
    }

    private fun setPercentageBackground(color: Int) {
        // The text view's background must be a GradientDrawable, otherwise this cast throws
        // ClassCastException. Mutated, so the color stays with this entry and not every one
        // inflated from the same drawable.
        val drawable = findViewById<TextView>(R.id.modeValueTextView).background.mutate() as GradientDrawable
        drawable.setColor(color)
    }

    fun bind(statisticAttribute: StatisticAttribute, entry: StatisticAttribute.Entry, mode: Mode) {
        val unit = context.getString(statisticAttribute.attributeType.unit)
        // DURATION adds no unit. COUNT keeps only the first two characters of the unit plus a
        // period, so a value "12" with unit "trips" becomes "12 tr.", and a unit shorter than two
        // characters makes substring throw. Every other type appends the full unit after a space.
        val value =
            entry.formattedValue + when (statisticAttribute.attributeType) {
                AttributeType.DURATION -> ""
                AttributeType.COUNT -> " ${unit.substring(0, 2)}."
                else -> " $unit"
            }

        val modeNameTextView = findViewById<TextView>(R.id.modeNameTextView)
        val modeValueTextView = findViewById<TextView>(R.id.modeValueTextView)
        modeNameTextView.text = mode.name
        modeValueTextView.text = value

        setPercentageBackground(mode.color.value)
    }
}
