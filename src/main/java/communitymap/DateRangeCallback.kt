/*
 * Declares the one callback through which the screen being shown receives each newly picked date
 * range.
 */
package communitymap

/**
 * A screen that shows figures for the date range picked in its DateRangePickerFragment; the host
 * activity passes each picked range ("yyyy-MM-dd--yyyy-MM-dd") on to the screen it shows.
 */
interface DateRangeCallback {
    fun onDateRangeSelected(dateRange: String)
}
