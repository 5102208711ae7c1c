/*
 * Shows one tile per AttributeType for a StatisticEntity and a chart for the selected one. bind
 * stores the entity, populateItems rebuilds every tile and divider through getView straight into
 * overviewLayout, and showAttribute then draws the chart for selectedPosition into graphsLayout. A
 * click on a tile redraws the chart and moves the highlight. selectedPosition, selectedView and
 * the tiles' alpha are the shared state that bindItemViews and selectItem keep in step. The two
 * chart views are built once and swapped in and out of graphsLayout.
 */
package app.statistics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.TotalOverviewBinding
import app.statistics.ui.BarChartView
import app.statistics.ui.SpeedChartView
import app.util.DateRangeFormats
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.statistics.AttributeType
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import kotlin.math.roundToInt

/**
 * Total Statistics Overview which adds its item views to a LinearLayout.
 */
class StatisticsTotalOverviewAdapter(private val context: Context,
                                 private val overviewLayout: LinearLayout,
                                 private val binding: TotalOverviewBinding) : BaseAdapter() {

    /**
     * Resolved once, so every divider of every bind gets the same colour.
     */
    private val dividerColor: Int = ContextCompat.getColor(context, R.color.divider_color)
    /**
     * Both chart views live as long as the adapter and are reused on every bind and click.
     */
    private val barChartView = BarChartView(context)
    private val speedChartView = SpeedChartView(context)

    /**
     * Set only by bind; getItem or showAttribute before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var statisticsEntity: StatisticEntity
    /**
     * Starts at 0 and survives rebinds, so the first bind shows whatever getItem maps to position
     * 0.
     */
    private var selectedPosition: Int = 0
    private var chartWidth: Int = 0

    /** cache the selected view for resetting alpha and highlight selected view */
    private var selectedView: View? = null

    /**
     * attachToRoot is false because the caller adds the view itself; parent only supplies the
     * layout params.
     */
    private fun inflateItem(parent: ViewGroup): View {
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(R.layout.v_statistics_total_overview_item, parent, false)
    }

    private fun showSpeedChart(attribute: StatisticAttribute, statisticsEntity: StatisticEntity) {
        speedChartView.update(attribute, statisticsEntity.modes, chartWidth)
        // invalidate forces a redraw even when the entry count, and so the measured size, did not
        // change.
        speedChartView.invalidate()
        // A view can have only one parent, so the reused chart view is detached before being added
        // again.
        binding.graphsLayout.removeAllViews()
        binding.graphsLayout.addView(speedChartView)
    }

    private fun showBarChart(attribute: StatisticAttribute, statisticsEntity: StatisticEntity) {
        barChartView.update(attribute, statisticsEntity.modes, chartWidth)
        barChartView.invalidate()
        binding.graphsLayout.removeAllViews()
        binding.graphsLayout.addView(barChartView)
    }

    private fun showAttribute(position: Int) {
        val attribute = getItem(position)

        if (attribute.attributeType == AttributeType.SPEED) {
            showSpeedChart(attribute, statisticsEntity)
        } else {
            showBarChart(attribute, statisticsEntity)
        }
    }

    private fun addDivider(position: Int, parent: ViewGroup) {
        // no divider after the count item
        if (position != AttributeType.COUNT.position) {

            val divider = LinearLayout(context)
            divider.setBackgroundColor(dividerColor)
            divider.orientation = LinearLayout.HORIZONTAL
            // Integer pixels: 8 / 2 - 1 = 3 px wide.
            val params = LinearLayout.LayoutParams(DEFAULT_SPACING / 2 - 1, LinearLayout.LayoutParams.MATCH_PARENT)
            divider.layoutParams = params
            parent.addView(divider)
        }
    }

    private fun bindItemViews(position: Int, itemView: View) {
        // A new holder on each call looks the views up again; the view's tag cannot hold it,
        // because bindClickListener stores the position there.
        val holder = TotalViewHolder(itemView)

        // dim every item except the selected one
        if (position != selectedPosition) {
            // A freshly inflated view starts at alpha 1, so the selected tile needs no alpha set
            // here.
            itemView.alpha = 0.3f
        } else {
            selectedView = itemView // cache the selected item
        }

        // apply the values for the row
        val attr = getItem(position)
        // SPEED shows its average; every other type shows its sum.
        var totalValue = if (attr.attributeType == AttributeType.SPEED) attr.average else attr.sum

        // Other types get one decimal in the default locale, e.g. 12.34 shows as 12.3, or as 12,3
        // where the locale uses a decimal comma.
        val value = when (attr.attributeType) {
            // roundToInt rounds halves up, e.g. a count of 4.5 shows as 5.
            AttributeType.COUNT -> totalValue.roundToInt().toString()
            // Rounded to whole units before formatting, e.g. 12.6 becomes 13.
            AttributeType.DURATION -> DateRangeFormats.formatHourMinute(totalValue.roundToInt())
            else -> "%.1f".format(totalValue)
        }

        holder.valueView.text = value
        holder.unitView.text = context.getString(attr.attributeType.unit)
    }

    private fun selectItem(position: Int, itemView: View) {
        val attr = getItem(position)

        // The old view is dimmed before the new one is lit, so clicking the tile that is already
        // selected dims and then relights the same view, and it stays at 1.
        selectedView?.alpha = 0.3f // reset the alpha on the old selected view
        selectedView = itemView // cache the selected view
        itemView.alpha = 1f // set the alpha 1 on the selected view

        selectedPosition = position
        // Only clicks update the selector and the subtitle; bind does not call selectItem.
        binding.selector.setSelectedPosition(position)
        binding.subtitle.setText(attr.attributeType.totalSubtitle)
    }

    /** set tag and listener */
    private fun bindClickListener(position: Int, itemView: View) {
        // The listener reads its position back from the view's tag rather than from the captured
        // parameter, which it shadows.
        itemView.tag = position

        itemView.setOnClickListener { v ->
            val position = v.tag as Int

            showAttribute(position)
            selectItem(position, v)
        }
    }


    /**
     * One tile per AttributeType entry; an entry that getItem does not map shows the count
     * attribute.
     */
    override fun getCount() = AttributeType.values().size

    override fun getItem(position: Int): StatisticAttribute {
        // Relies on every AttributeType position lying in 0 until count; any other position falls
        // back to count.
        return when (position) {
            AttributeType.COUNT.position -> statisticsEntity.count
            AttributeType.LENGTH.position -> statisticsEntity.length
            AttributeType.DURATION.position -> statisticsEntity.duration
            AttributeType.SPEED.position -> statisticsEntity.speed
            AttributeType.CO2.position -> statisticsEntity.carbonEmission
            else -> statisticsEntity.count
        }
    }

    /**
     * All rows share id 0, so ids cannot tell items apart.
     */
    override fun getItemId(position: Int) = 0L

    /**
     * Besides returning the tile, getView adds a divider to parent, so calling it twice for one
     * position adds two dividers.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // reuse the view if possible (view recycling)
        val view: View = convertView ?: inflateItem(parent)
        bindItemViews(position, view)
        bindClickListener(position, view)
        // The divider goes into parent during getView, before the returned item is added, so it
        // lands ahead of that item; the COUNT item gets none.
        addDivider(position, parent)
        return view
    }

    fun bind(statisticEntity: StatisticEntity) {
        statisticsEntity = statisticEntity
        // hasStatistics only hides the root; the tiles and the chart are still rebuilt while it is
        // gone.
        binding.root.visibility = if (statisticsEntity.hasStatistics) View.VISIBLE else View.GONE
        populateItems()
        // Runs after populateItems so chartWidth is already set; selectedPosition survives across
        // binds, so the previous choice stays shown.
        showAttribute(selectedPosition)
    }

    private fun populateItems() {
        // Half the current overview width, e.g. 1080 px gives 540. If the layout has not been
        // measured yet its width is 0, so the charts get 0 as well.
        chartWidth = (overviewLayout.width / 2.0).toInt()
        // Clearing first drops the previous tiles and their dividers, so a rebind does not append
        // a second row.
        overviewLayout.removeAllViews()
        binding.selector.setElementsCount(count)

        // Each item is inflated fresh (null convertView), so every bind rebuilds all rows and
        // re-caches selectedView.
        for (i in 0 until count) {
            val view = getView(i, null, overviewLayout)
            overviewLayout.addView(view)
        }
    }

    companion object {
        const val DEFAULT_SPACING = 8
    }

    /**
     * Both ids must exist in the inflated item layout; a missing one fails when the holder is
     * built, because the properties are non-null.
     */
    class TotalViewHolder(itemView: View) {
        val valueView: TextView = itemView.findViewById(R.id.statisticsTotalValue)
        val unitView: TextView = itemView.findViewById(R.id.statisticsTotalUnit)
    }

}
