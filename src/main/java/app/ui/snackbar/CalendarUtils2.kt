package app.ui.snackbar

import java.util.Calendar
import java.util.Date

/** Dates, calendars and times of day from epoch milliseconds. */
object CalendarUtils2 {
    const val TIME_PATTERN = "HH:mm"

    @JvmStatic fun toDate(timeInMillis: Long) = Date(timeInMillis)

    @JvmStatic fun toCalendar(timeInMillis: Long): Calendar = CalendarUtils.toCalendar(timeInMillis)
    @JvmStatic fun fromMillis(timeInMillis: Long) = toCalendar(timeInMillis)

    /** Midnight of the instant's day. */
    @JvmStatic fun normalize(timeInMillis: Long) = CalendarUtils.truncate(toCalendar(timeInMillis))

    /** The time of day of the instant (HH:mm unless a pattern is given). */
    @JvmStatic
    fun formatTime(timeInMillis: Long, pattern: String): String =
        DateFormatter.format(Date(timeInMillis), pattern.ifEmpty { TIME_PATTERN })

    @JvmStatic
    fun formatEpoch(timeInMillis: Long, pattern: String): String = DateFormatter.format(Date(timeInMillis), pattern)
}
