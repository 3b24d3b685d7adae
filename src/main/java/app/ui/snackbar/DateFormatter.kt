package app.ui.snackbar

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Date texts: a date in a pattern (default yyyy-MM-dd, the form StringUtils.toDate reads), in a time
 * zone, and the time between two dates ("3 days", or "5h 20m" under a day).
 */
object DateFormatter {
    const val DAYS_SUFFIX = " days"

    @JvmStatic
    @JvmOverloads
    fun format(date: Date, pattern: String = StringUtils.DATE_PATTERN, locale: Locale = Locale.getDefault()): String =
        SimpleDateFormat(pattern, locale).format(date)

    @JvmStatic
    @JvmOverloads
    fun formatDate(date: Date, pattern: String = StringUtils.DATE_PATTERN, locale: Locale = Locale.getDefault()) =
        format(date, pattern, locale)

    @JvmStatic
    fun formatInZone(date: Date, pattern: String, locale: Locale, timeZone: String): String =
        SimpleDateFormat(pattern, locale).apply { this.timeZone = TimeZone.getTimeZone(timeZone) }.format(date)

    /** The time from start to end: whole days when it is a day or more ("2 days"), else hours and minutes ("5h 20m"). */
    @JvmStatic
    fun formatBetween(end: Date, start: Date): String {
        val millis = end.time - start.time
        val days = TimeUnit.MILLISECONDS.toDays(millis)
        if (days != 0L) return "$days$DAYS_SUFFIX"
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(hours)
        return "${hours}h ${minutes}m"
    }

    /** The time left until the date, counted from now. */
    @JvmStatic fun formatRelative(date: Date, now: Date) = formatBetween(date, now)
}

/** This date as text in the pattern (default yyyy-MM-dd). */
fun Date.format(pattern: String = StringUtils.DATE_PATTERN): String = DateFormatter.format(this, pattern)
