package app.flightstatus.util

import app.localization.LocalizationCache
import app.ui.snackbar.CalendarUtils
import com.dalrotia.mdp.uikit.tabselector.TabItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Dates of the flight-status page. */
object FlightStatusUtils {

    /**
     * The day offsets from today the date tabs offer: the "flightDateRbn" parameter, a comma
     * separated list such as "-1,0,1" (yesterday, today, tomorrow).
     */
    @JvmStatic
    fun getDateOffsets(): List<Int> =
        LocalizationCache.instance.getParameter("flightDateRbn").split(",").mapNotNull { it.trim().toIntOrNull() }

    /** The start of the day [offset] days from today, in ms. */
    @JvmStatic
    fun dayMillis(offset: Int): Long = CalendarUtils.startOfDay(Calendar.getInstance())
        .apply { add(Calendar.DAY_OF_YEAR, offset) }.timeInMillis

    /** One tab per offset, titled with its date (e.g. "Mon 3 Jun"). */
    @JvmStatic
    fun getDateTabs(): ArrayList<TabItem> {
        val format = SimpleDateFormat("EEE d MMM", Locale.getDefault())
        return ArrayList(getDateOffsets().map { TabItem(format.format(Date(dayMillis(it)))) })
    }

    @JvmStatic
    fun toDate(timeInMillis: Long): Date = Date(timeInMillis)
}
