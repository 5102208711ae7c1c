package communitymap

/**
 * Implemented by the tabs that show a date range; the host forwards the picker's range to them.
 */
interface DateRangeCallback {
    fun onDateRangeSelected(dateRange: String)
}
