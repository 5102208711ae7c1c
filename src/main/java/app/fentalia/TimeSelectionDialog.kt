/*
 * Parses the start time into hour and minute for the base TimePickerDialog. It holds optional
 * LocalTime bounds that stay null until setMinTime or setMaxTime runs, so with neither set every
 * time is accepted.
 */
package app.fentalia

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker
import app.util.DateTimeUtils
import java.time.LocalTime

/**
 * Time picker opened at an "HH:mm" time that keeps the chosen time between the bounds given by
 * setMinTime and setMaxTime (both "HH:mm"); a time outside is moved back to the nearer bound.
 */
class TimeSelectionDialog(
    context: Context?,
    listener: OnTimeSetListener,
    time: String,
    is24HourView: Boolean
) : TimePickerDialog(context, listener, DateTimeUtils.parseHour(time), DateTimeUtils.parseMinute(time), is24HourView) {

    private var minTime: LocalTime? = null
    private var maxTime: LocalTime? = null

    fun setMinTime(time: String) {
        minTime = DateTimeUtils.parseTime(time)
    }

    fun setMaxTime(time: String) {
        maxTime = DateTimeUtils.parseTime(time)
    }

    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        super.onTimeChanged(view, hourOfDay, minute)
        val time = LocalTime.of(hourOfDay, minute)
        val min = minTime
        val max = maxTime
        // For bounds 08:16 and 18:00, a spin to 07:50 is moved to 08:16 and one to 18:30 to 18:00.
        // A time already in range returns without touching the picker.
        val bounded = when {
            min != null && time.isBefore(min) -> min
            max != null && time.isAfter(max) -> max
            else -> return
        }
        updateTime(bounded.hour, bounded.minute)
    }
}
