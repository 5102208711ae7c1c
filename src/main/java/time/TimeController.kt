package time

internal class TimeController {

    fun now(): Long = System.currentTimeMillis()
}
