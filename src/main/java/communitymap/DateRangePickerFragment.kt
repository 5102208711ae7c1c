/*
 * Lets the user choose a period from tabs and one of its recent ranges from a horizontal list, and
 * reports every pick. Tab and row taps go to DateRangePickerViewModel. Its dates and dateRange
 * LiveData then refill the list, mark the picked row and call the listener. The view model is
 * built from an injected factory, so the injection in onCreate must come before onViewCreated
 * first reads it. The host activity becomes the listener in onAttach.
 */
package communitymap

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.statistics.DateListAdapter
import com.gfk.mobilitytracker.R
import com.google.android.material.tabs.TabLayout
import di.AppComponentHolder
import javax.inject.Inject

/**
 * The date-range picker that the statistics and community screens embed: a period (day, week,
 * month) and one of its last ranges. Each picked range goes to the host activity, which passes it
 * on to the screen it shows.
 */
class DateRangePickerFragment : Fragment() {

    /**
     * The host activity implements this. It receives every range the view model publishes,
     * including the current one once the view starts observing.
     */
    interface DateRangeListener {
        fun onDateRangeChanged(dateRange: String)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var listener: DateRangeListener? = null

    /**
     * Scoped to this fragment, so the period and the pick outlive a configuration change. The
     * factory must already be injected when this is first read.
     */
    private val viewModel: DateRangePickerViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[DateRangePickerViewModel::class.java]
    }

    private lateinit var dateAdapter: DateListAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement DateRangeListener, this stays null and picks are shown in
        // the list but not reported.
        listener = context as? DateRangeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.f_community_map, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpPeriods(view.findViewById(R.id.date_range_tabs))
        setUpDates(view.findViewById(R.id.date_range_list))

        // Observing replays the latest values once the view lifecycle is started, so a recreated
        // view shows the kept list and pick without a new selection.
        viewModel.dates.observe(viewLifecycleOwner) { showDates(it) }
        viewModel.dateRange.observe(viewLifecycleOwner) {
            // selectedIndex already holds the new index here, because selectDate assigns it before
            // publishing the range.
            dateAdapter.setSelectedIndex(viewModel.selectedIndex)
            listener?.onDateRangeChanged(it)
        }
    }

    private fun setUpPeriods(tabs: TabLayout) {
        PERIOD_NAMES.forEach { tabs.addTab(tabs.newTab().setText(it), false) }
        // The kept period's tab is selected before the listener is added. This keeps selectPeriod
        // from running, which would reset the pick to the latest range. Tab position equals the
        // period number, so position 1 is weeks.
        tabs.getTabAt(viewModel.period)?.select()
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = viewModel.selectPeriod(tab.position)

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    private fun setUpDates(list: RecyclerView) {
        // Starts with no rows; showDates fills it when the dates LiveData delivers.
        dateAdapter = DateListAdapter(requireContext(), emptyArray())
        list.adapter = dateAdapter
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A tapped row picks its range.
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    // A row whose item is gone, or not yet laid out after a data change, reports
                    // NO_POSITION, so a tap on it is ignored.
                    val position = list.getChildAdapterPosition(it)
                    if (position != RecyclerView.NO_POSITION) viewModel.selectDate(position)
                }
            }

            // Attaching a row always sets a fresh handler, so a detached row has its handler
            // cleared.
            override fun onChildViewDetachedFromWindow(view: View) = view.setOnClickListener(null)
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showDates(dates: Array<String>) {
        dateAdapter.setDates(dates)
        // Every label changes when the period changes, so the whole list is redrawn instead of
        // single rows.
        dateAdapter.notifyDataSetChanged()
        // Scrolls to the last row, which ends today, so the newest range is visible. The call is
        // skipped once the view is gone.
        view?.findViewById<RecyclerView>(R.id.date_range_list)?.scrollToPosition(dates.size - 1)
    }

    companion object {
        /**
         * The order fixes the mapping: tab positions 0, 1 and 2 are passed on as PERIOD_DAY,
         * PERIOD_WEEK and PERIOD_MONTH.
         */
        private val PERIOD_NAMES = intArrayOf(R.string.date_range_day, R.string.date_range_week,
                R.string.date_range_month)
    }
}
