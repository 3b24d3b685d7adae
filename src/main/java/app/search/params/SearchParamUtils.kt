/*
 * Provides helpers for search parameters: one reads an integer from a "|"-separated key=value
 * string, and the other turns availability data into a JSON search request. The JSON is built from
 * cabins, itineraries and one traveler entry per passenger, then serialised with the shared GSON
 * instance.
 */
@file:JvmName("SearchParamUtils")

package app.search.params

import app.ui.snackbar.CalendarUtils2
import org.joda.time.LocalDate
import app.mobile.platform.booking.data.availability.AvailabilityData
import flight.booking.model.RefXItinerary
import flight.booking.model.RefXSearchRequestData
import flight.booking.model.RefXTraveler
import app.search.util.getFareFamilyName
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON

/**
 * Matches the key without regard to case and returns the first match as an Int, or -1 when there
 * is none; for "ADT=2|CHD=1" and "chd" it returns 1. A field like "a=" loses its trailing empty
 * part and is skipped, and a non-numeric value throws NumberFormatException.
 */
fun findIntParameter(parameterVal: String, key: String): Int {
    val paramFields = parameterVal.split("|").dropLastWhile { it.isEmpty() }
    for (field in paramFields) {
        val keyValue = field.split("=").dropLastWhile { it.isEmpty() }
        if (keyValue.size == 2) {
            if (keyValue[0].equals(key, ignoreCase = true)) {
                return keyValue[1].toInt()
            }
        }
    }
    return -1
}

fun toRefSearchJson(availData: AvailabilityData): String {

    //  Build the request json.
    val cabinList = ArrayList<String>()
    // A fare family name of "ECO,BUS" gives two cabin entries, "ECO" and "BUS".
    val fareFamilies = getFareFamilyName(availData.fareFamily).split(",")
    for (fareFamily in fareFamilies)
        cabinList.add(fareFamily)

    val origin = availData.depCode
    val destination = availData.arrCode

    val depCal = CalendarUtils2.fromMillis(availData.depDate)
    // LocalDate.toString gives ISO yyyy-MM-dd dates.
    val depDate = LocalDate.fromCalendarFields(depCal).toString()
    val depItin = RefXItinerary(origin, destination, depDate, true)
    val retCal = CalendarUtils2.fromMillis(availData.returnDate)
    val retDate = LocalDate.fromCalendarFields(retCal).toString()
    // The return leg swaps origin and destination. It is always built, but it is only added for
    // trip type "R".
    val retItin = RefXItinerary(destination, origin, retDate, true)

    val itinList = ArrayList<RefXItinerary>()
    itinList.add(depItin)
    if (availData.tripType == "R")
        itinList.add(retItin)

    val travelerList = ArrayList<RefXTraveler>()
    // Adds one traveler per passenger counted, so 2 ADT and 1 CHD give three traveler entries.
    for (paxInfo in availData.passengerData.paxList)
        if (paxInfo.count > 0)
            for (i in 0 until paxInfo.count)
                travelerList.add(RefXTraveler(paxInfo.type))

    val refSearchData = RefXSearchRequestData(cabinList, itinList, travelerList)
    return GSON.toJson(refSearchData)
}
