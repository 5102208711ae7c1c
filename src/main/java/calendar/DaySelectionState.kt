/*
 * selectedDay, hasPrevious, hasNext and both select methods read the stored list and date, so
 * setDays and setSelectedDate must come first; with no date set, every query gives null or false.
 */
package calendar

import app.util.DateRangeFormats
import de.solvaren.solvaren.network.models.days.Day
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

/**
 * The days with tracks, newest first, and the selected date. selectPreviousDay selects the next
 * older day with tracks, selectNextDay the next newer one; a date without tracks has no selected
 * day but still has days before and after it.
 */
class DaySelectionState {

    private var days: List<Day> = emptyList()
    private var selectedDate: ZonedDateTime? = null

    /**
     * Compared through DateRangeFormats.isSameDay rather than equality, so the selected time need
     * not match the day's dateTime.
     */
    val selectedDay: Day?
        get() = days.firstOrNull { DateRangeFormats.isSameDay(it.dateTime, selectedDate) }

    fun setDays(days: List<Day>) {
        this.days = days
    }

    fun setSelectedDate(date: ZonedDateTime) {
        selectedDate = date
    }

    fun selectPreviousDay() {
        previousDay()?.let { selectedDate = it.dateTime }
    }

    fun selectNextDay() {
        nextDay()?.let { selectedDate = it.dateTime }
    }

    fun hasNext(): Boolean = nextDay() != null

    fun hasPrevious(): Boolean = previousDay() != null

    private fun previousDay(): Day? {
        // Truncating to the start of the selected day makes every earlier day count, e.g. with D3,
        // D2 and D1 newest first and D2 selected, this returns D1.
        val start = selectedDate?.truncatedTo(ChronoUnit.DAYS) ?: return null
        return days.firstOrNull { it.dateTime.isBefore(start) }
    }

    private fun nextDay(): Day? {
        val start = selectedDate?.truncatedTo(ChronoUnit.DAYS) ?: return null
        return days.lastOrNull { it.dateTime.isAfter(start) }
    }
}
