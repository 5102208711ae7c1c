/*
 * Builds a row of overview item views into a LinearLayout, one per attribute type except the last,
 * each showing the first absolute value with its mode's icon and color. Tapping an item dims the
 * other items, moves the selector, and loads the chosen attribute into the record adapter. The
 * tap's position travels through the view tag to onItemClick. setEntity must be called before
 * anything reads items, because the entity is lateinit and every item and the record view come
 * from it.
 */
package app.statistics

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.alerts.MarkerImageLoader
import app.binding.StatisticsRecordOverviewBinding
import app.util.ModeLookup
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.statistics.AttributeType
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import di.AppComponentHolder
import javax.inject.Inject

class StatisticsOverviewAdapter(
    private val context: Context,
    private val overviewLayout: LinearLayout,
    private val recordAdapter: StatisticsRecordAdapter,
    private val binding: StatisticsRecordOverviewBinding
) : BaseAdapter() {

    @Inject
    lateinit var imageManager: MarkerImageLoader

    /**
     * Reading this before setEntity throws UninitializedPropertyAccessException.
     */
    private lateinit var statisticsEntity: StatisticEntity
    private var selectedView: View? = null
    /**
     * Starts at 0 and is not reset by setEntity, so a new entity keeps the attribute chosen
     * before.
     */
    private var selectedPosition = 0

    init {
        AppComponentHolder.getComponent().inject(this)
    }

    private fun setSelected(position: Int, view: View?) {
        // The old selection drops to the same 0.3 alpha that bindView gives unselected items.
        selectedView?.alpha = 0.3f

        selectedView = view
        view?.alpha = 1.0f

        selectedPosition = position

        binding.overviewSelector.setSelectedPosition(position)
    }

    private fun inflateItemView(group: ViewGroup): View = LayoutInflater.from(context)
        .inflate(R.layout.v_statistics_record_overview_item, group, false)

    @SuppressLint("NotifyDataSetChanged")
    private fun updateRecordView() {
        val item = getItem(selectedPosition)
        // recordSubtitle is a string resource id, resolved here through the context.
        binding.subtitle.text = item.attributeType.recordSubtitle.let { context.getString(it) }

        recordAdapter.setData(item, statisticsEntity.modes)
        recordAdapter.notifyDataSetChanged()
    }

    private fun bindClickListener(position: Int, view: View) {
        view.tag = position
        view.setOnClickListener { onItemClick(it) }
    }

    private fun onItemClick(view: View) {
        // The Int was stored by bindClickListener; any other tag type makes this cast throw.
        val position = view.tag as Int
        setSelected(position, view)
        updateRecordView()
    }

    private fun bindView(position: Int, view: View) {
        // Child views are looked up on every bind because the tag already holds the position.
        val holder = ViewHolder(view)
        if (position != selectedPosition) {
            view.alpha = 0.3f
        } else {
            // The selected item keeps its inflated alpha and is remembered so that setSelected can
            // dim it later.
            selectedView = view
        }

        val statistic = getItem(position)
        // Only the first absolute value is shown; an empty list throws IndexOutOfBoundsException.
        val absolute = statistic.absolutes[0]
        val mode = absolute.mode

        val transportation = ModeLookup.findMode(mode, context, statisticsEntity.modes)
        val valueText = absolute.formattedValue

        imageManager.loadLabelIcon(transportation, holder.icon)
        holder.icon.setColorFilter(transportation.color.value)
        holder.valueView.text = valueText
        holder.valueView.setTextColor(transportation.color.value)
        holder.unitView.text = context.getString(statistic.attributeType.unit)
        holder.divider.setBackgroundColor(transportation.color.value)
    }

    private fun populateOverview() {
        overviewLayout.removeAllViews()
        // If AttributeType had five values, positions 0 to 3 would get items and the selector
        // would get 4 elements.
        binding.overviewSelector.setElementsCount(count - 1)
        // The last attribute type gets no overview item.
        (0 until count - 1).forEach { position ->
            overviewLayout.addView(getView(position, null, overviewLayout))
        }
    }

    /**
     * The count follows the enum, not the entity, so it never changes between entities.
     */
    override fun getCount(): Int = AttributeType.values().size

    override fun getItem(position: Int): StatisticAttribute {
        val entity = statisticsEntity
        // A position matching no type's position falls back to the count attribute.
        return when (position) {
            AttributeType.COUNT.position -> entity.count
            AttributeType.LENGTH.position -> entity.length
            AttributeType.DURATION.position -> entity.duration
            AttributeType.SPEED.position -> entity.speed
            else -> entity.count
        }
    }

    /**
     * Every item reports id 0.
     */
    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView = convertView ?: inflateItemView(parent)

        bindView(position, itemView)
        bindClickListener(position, itemView)

        return itemView
    }

    fun setEntity(entity: StatisticEntity) {
        statisticsEntity = entity
        // The views are rebuilt first, and then the record list shows the attribute at the
        // retained selectedPosition.
        populateOverview()
        updateRecordView()
    }

    companion object {
        const val VISIBLE_COUNT = 8
    }

    /**
     * Resolves an item's icon, value, unit and divider views by id once per bind.
     */
    class ViewHolder(itemView: View) {
        val icon: ImageView = itemView.findViewById(R.id.statistics_record_icon)
        val valueView: TextView = itemView.findViewById(R.id.statistics_record_value)
        val unitView: TextView = itemView.findViewById(R.id.statistics_record_unit)
        val divider: LinearLayout = itemView.findViewById(R.id.statistics_divider)
    }

}
