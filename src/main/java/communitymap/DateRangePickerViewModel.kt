/*
 * Keeps the picker's period and picked index and publishes two LiveData values: the labels of the
 * recent ranges and the picked range. selectPeriod rebuilds the labels and then picks the latest
 * range through selectDate, which publishes it. init runs this once for weeks, so both values
 * exist before any observer attaches.
 */
package communitymap

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.alerts.DeviceInfoProvider
import app.statistics.DateListAdapter
import app.util.DateRangeFormats
import platform.AppClock

/**
 * The date-range picker's state: the chosen period (0 day, 1 week, 2 month, as
 * DateRangeFormats.formatPeriod counts them), the last VISIBLE_DATE_COUNT ranges of that period
 * up to today, and the range picked from them.
 */
class DateRangePickerViewModel(
    private val deviceInfoProvider: DeviceInfoProvider,
    appClock: AppClock
) : ViewModel() {

    /**
     * Read once, so every range is computed against the moment this view model was built, however
     * long the picker stays open.
     */
    private val today = appClock.now()

    /** Short labels of the ranges, oldest first; the last one ends today. */
    val dates = MutableLiveData<Array<String>>()

    /** The picked range in the form the server reads, e.g. "2024-05-06--2024-05-12". */
    val dateRange = MutableLiveData<String>()

    var period = PERIOD_WEEK
        private set

    var selectedIndex = 0
        private set

    init {
        selectPeriod(PERIOD_WEEK)
    }

    /** Lists the ranges of the period and picks the latest. */
    fun selectPeriod(period: Int) {
        this.period = period
        dates.value = Array(DateListAdapter.VISIBLE_DATE_COUNT) {
            // The false flag gives the short label; selectDate passes true for the same offset to
            // get the full range.
            DateRangeFormats.formatPeriod(period, offset(it), false, today)
        }
        selectDate(DateListAdapter.VISIBLE_DATE_COUNT - 1)
    }

    fun selectDate(index: Int) {
        // Assigned before the range is published, because the fragment's observer reads it during
        // that publish.
        selectedIndex = index
        dateRange.value = DateRangeFormats.formatPeriod(period, offset(index), true, today)
    }

    /** The last index is today's range (offset 0); each one before it is one period earlier. */
    private fun offset(index: Int) = index - (DateListAdapter.VISIBLE_DATE_COUNT - 1)

    companion object {
        const val PERIOD_DAY = 0
        const val PERIOD_WEEK = 1
        const val PERIOD_MONTH = 2
    }
}
