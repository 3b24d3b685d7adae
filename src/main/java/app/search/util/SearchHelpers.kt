/*
 * Helpers for the flight search screen. AirportData extensions turn airport names into the code
 * and city labels an AirportSelectorView shows, splitting any name of the form "main, rest" at its
 * first comma. Lookups turn cabin codes, fare families and passenger types into display text using
 * localization settings and SearchDataUtils. The event helpers post web-view and new-search
 * requests to the EventBus store. The new-search event is posted only from inside the
 * TripParamsFactory.loadProfiles callback.
 */
package app.search.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.bus.EventBus
import app.home.actions.CardActionEvent
import app.shared.events.navigation.WebViewEvent
import app.mobile.booking.flight.model.deal.DealObject
import app.localization.LocalizationCache
import app.search.management.SearchDataUtils
import flight.booking.model.Airport
import flight.booking.model.AirportData
import flight.booking.model.MultiCityItem
import flight.booking.model.PaxObject
import flight.booking.model.SearchData
import travel.airline.app.booking.model.webview.TimeTableResult
import app.ui.snackbar.CalendarUtils2
import app.ui.snackbar.StringUtils
import app.ui.snackbar.TripParamsFactory
import com.dalrotia.mdp.uikit.airportselector.AirportSelectorView
import com.dalrotia.mdp.webview.calendar.PageType
import java.lang.ref.WeakReference
import java.util.Date

fun AirportData.setAirportText(airportSelector: AirportSelectorView) {

    // Each side gets its main text on the code view and its description on the city view.
    airportSelector.departureAirportCode.text = setDepartureMainText()
    airportSelector.departureAirportCity.text = setDepartureDescriptionText()

    airportSelector.arrivalAirportCode.text = setArrivalMainText()
    airportSelector.arrivalAirportCity.text = setArrivalDescriptionText()

}

/**
 * For example, "Paris, Charles de Gaulle" gives "Paris". A name without a comma falls back to the
 * arrival code.
 */
fun AirportData.setArrivalMainText(): String {
    return if (arrivalName.contains(",")) {
        arrivalName.split(",")[0]
    } else {
        arrivalCode
    }
}

/**
 * For example, code "CDG" and name "Paris, Charles de Gaulle" give "CDG - Charles de Gaulle".
 * Without a comma, a code equal to the localized departure text shows the name alone.
 */
fun AirportData.setDepartureDescriptionText(): String {
    return if (departureName.contains(",")) {
        departureCode + " - " + departureName.substring(departureName.indexOf(",") + 1, departureName.length).trim()
    } else {
        if (departureCode == LocalizationCache.getText("tx_merciapps_departure")) {
            departureName
        } else {
            departureCode + " - " + departureName
        }
    }
}

fun AirportData.setDepartureMainText(): String {
    return if (departureName.contains(",")) {
        departureName.split(",")[0]
    } else {
        departureCode
    }
}

/**
 * Linear scan that returns the displayName of the first entry whose code matches. It returns ""
 * for an empty list or no match.
 */
fun getCabinName(cabinClass: String, cabinList: ArrayList<Airport>): String {

    if (cabinList.isNotEmpty()) {
        var i = 0
        while (i < cabinList.size) {
            if ((cabinList[i].code == cabinClass)) {
                return cabinList[i].displayName
            }
            i++
        }
    }

    return ""
}


/**
 * Gathers the non-empty settings dapiCFF1 to dapiCFF5 in order. If none are set, it returns "".
 */
fun getFareFamilyName(cabinCode: String = ""): String {
    val fareFamilyList = ArrayList<String>()
    var fareFamilyName = ""
    if ((LocalizationCache.getSetting("dapiCFF1")).isNotEmpty()) {
        fareFamilyList.add(LocalizationCache.getSetting("dapiCFF1"))
    }
    if ((LocalizationCache.getSetting("dapiCFF2")).isNotEmpty()) {
        fareFamilyList.add(LocalizationCache.getSetting("dapiCFF2"))
    }
    if ((LocalizationCache.getSetting("dapiCFF3")).isNotEmpty()) {
        fareFamilyList.add(LocalizationCache.getSetting("dapiCFF3"))
    }
    if ((LocalizationCache.getSetting("dapiCFF4")).isNotEmpty()) {
        fareFamilyList.add(LocalizationCache.getSetting("dapiCFF4"))
    }
    if ((LocalizationCache.getSetting("dapiCFF5")).isNotEmpty()) {
        fareFamilyList.add(LocalizationCache.getSetting("dapiCFF5"))
    }
    if (fareFamilyList.isNotEmpty()) {

        val cabinSB = StringBuilder()
        // When cabin classes are shown, the name comes from the matching "code=name" entry, and a
        // later match overrides an earlier one. Otherwise every raw entry is joined, e.g.
        // "Y=Light" and "J=Flex" give "Y=Light,J=Flex".
        if (!StringUtils.isTrue(LocalizationCache.getSetting("appHideCabinClass"))) {
            // Entries have the form "<cabinCode>=<fareFamilyName>"
            fareFamilyList.forEach { item ->
                val value = item.split("=")
                if (value[0] == cabinCode) {
                    fareFamilyName = value[1]
                }
            }
        } else {
            fareFamilyList.forEach { cabinSB.append(it).append(",") }
            // dropLast(1) removes the trailing comma added after the last entry.
            fareFamilyName = cabinSB.toString().dropLast(1)
        }

    }

    return fareFamilyName
}

/**
 * Looks up the restricted passenger types for the cabin and labels each one against the non-null
 * passengers. The result is "" when the list is null or the cabin has no restrictions.
 */
fun getCabinDescription(cabinCode: String, list: ArrayList<PaxObject?>?, separator: String?): String {
    var cabinRestriction = ""
    list?.let { paxObjects ->
        val cabinPaxMasterList = SearchDataUtils.getCabinPaxRestrictions()
        val result = StringBuilder()
        cabinPaxMasterList[cabinCode]?.forEach {
            result.append(SearchDataUtils.getPaxLabel(it, ArrayList(paxObjects.filterNotNull()))).append(separator).append(" ")
        }
        // Each label is followed by the separator and a space, and dropLast(2) removes the last
        // pair, e.g. "Adult, Child, " becomes "Adult, Child" with separator ",".
        if (result.length > 2) {
            cabinRestriction = result.dropLast(2).toString()
        }
    }
    return cabinRestriction
}

fun getPaxTypeDescription(paxType: String, separator: String?): String {
    val cabinPaxMasterList = SearchDataUtils.getPaxTypeRestrictions()
    val result = StringBuilder()
    // The restriction for a passenger type is a comma-separated cabin list, and each cabin is
    // shown by its class name.
    val cabinList = cabinPaxMasterList[paxType]?.split(",")
    cabinList?.let {
        it.forEach { cabin -> result.append(SearchDataUtils.getCabinClassName(cabin)).append(separator).append(" ") }
    }
    return if (result.length > 2) result.dropLast(2).toString() else ""
}

fun AirportData.setArrivalDescriptionText(): String {
    return if (arrivalName.contains(",")) {
        arrivalCode + " - " + arrivalName.substring(arrivalName.indexOf(",") + 1, arrivalName.length).trim()
    } else {
        // Mirrors the departure rule: a code equal to the localized arrival text shows the name
        // alone.
        if (arrivalCode == LocalizationCache.getText("tx_merciapps_arrival")) {
            arrivalName
        } else {
            arrivalCode + " - " + arrivalName
        }
    }
}

/**
 * Nothing is posted if either argument is null. The context must be an AppCompatActivity because
 * of the unchecked cast, and it is held only weakly in the event.
 */
fun openWebView(context: Context?, timeTableResult: TimeTableResult?) {
    timeTableResult?.let {
        if (context != null) {
            val params = bundleOf(
                "WV_TITLE" to it.title,
                "WV_REQ_URL" to it.url,
                "WV_TYPE" to it.type,
                "WV_SOURCE" to PageType.SEARCH.value,
                "WV_REQ_PARAMS" to it.params
            )
            // The bundle carries the timetable's title, URL, type and params, with the SEARCH page
            // type as source.
            EventBus.getStore().b(WebViewEvent("SEARCH_PAGE", "WEB_VIEW", WeakReference(context as AppCompatActivity), params))
        }
    }
}

fun showToast(context: Context, msg: String) {
    g.a.a.d.a(context, msg, Toast.LENGTH_LONG, false).show()
}

@SuppressLint("SimpleDateFormat")
fun MultiCityItem.isPastDate(): Boolean {
    // If the departure date can't be parsed, the time defaults to 0, so the item counts as past.
    val dTime: Date? = StringUtils.toDate(departureDate)
    val currentDate = CalendarUtils2.toCalendar(System.currentTimeMillis())
    return (dTime?.time ?: 0L) < currentDate.timeInMillis
}

fun startNewSearch(
    context: Context,
    searchData: SearchData,
    connectivityManager: ConnectivityManager,
    inputMode: String = "Cash",
    flowSource: String = "",
    isBookInPast: Boolean = true
) {
    // The analytics data is built from the loaded profiles, and isBookInPast is passed on as
    // isReturn before the NEW_SEARCH event is posted.
    TripParamsFactory.loadProfiles { it ->

        val data = TripParamsFactory.buildAnalyticsData(
            context,
            it,
            connectivityManager,
            searchData,
            inputMode = inputMode,
            flowSource = flowSource,
            isReturn = isBookInPast
        )
        EventBus.getStore().b(CardActionEvent("NEW_SEARCH", data))
    }
}
/**
 * Because the receiver is nullable, this can be called on a null DealObject and returns false
 * there.
 */
fun DealObject?.isNotNull(): Boolean {
    return this != null
}
