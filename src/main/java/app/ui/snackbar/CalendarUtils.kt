package app.ui.snackbar

import java.util.Calendar
import java.util.Date

/** Calendars from instants and dates, and the start of a day. */
object CalendarUtils {
    @JvmStatic
    fun toCalendar(timeInMillis: Long): Calendar = getCalendar(timeInMillis)

    /** A copy of the calendar at midnight of its day. */
    @JvmStatic
    fun truncate(calendar: Calendar): Calendar = (calendar.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    @JvmStatic fun startOfDay(calendar: Calendar) = truncate(calendar)

    /** The yyyy-MM-dd date of the text; now when it does not parse. */
    @JvmStatic
    fun toDate(value: String?): Date = StringUtils.parseDate(value) ?: Date()

    @JvmStatic
    fun parseDate(value: String?): Calendar = toCalendar(toDate(value).time)
}
