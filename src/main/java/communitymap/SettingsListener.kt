package communitymap

/**
 * Implemented by the host activity: the date-range picker reports the chosen range here.
 */
interface SettingsListener {
    fun onDateRangeChanged(dateRange: String)
}
