/*
 * Parses route-restriction JSON into airport entries, plus a map from airport code to the
 * destination periods currently on sale. It also builds search-page configuration from localized
 * strings and config values. In parseRouteRestrictions, parseTravelPeriods turns each
 * destination's periods into items, and hasConsistentDates and isWithinSaleWindow filter them.
 * Afterwards hasAirportEntries marks whether an airport kept any. The helper also remembers the
 * last selected departure and return airport codes, taken from "#"-separated selection strings.
 */
package f.a.b.y.h.route

import app.localization.LocalizationCache
import app.ui.snackbar.StringUtils
import app.mobile.booking.flight.model.route.AirportEntry
import flight.booking.model.AirportItem
import flight.booking.model.PaxObject
import flight.booking.model.SearchPageRes
import flight.booking.model.TabViewObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale
import timber.log.Timber

class RouteRestrictionHelper {

    /**
     * Holds the airport code from the last departure selection (dataType 4); returnData does the
     * same for dataType 5 and is emptied by clearReturnData.
     */
    var departureData: String = ""
        private set
    var returnData: String = ""
        private set


    /**
     * Joins the names of passengers whose type is disabled and whose count is positive, in paxList
     * order, separated by ", ". Example: disabled {"INF"} with an INF entry named "Infant" and
     * count 1 gives "Infant". An empty set, or no matching positive counts, gives "".
     */
    fun buildPaxSummary(
        disabledPaxTypes: LinkedHashSet<String>,
        paxList: ArrayList<PaxObject>
    ): String {
        var paxSummary = ""

        if (disabledPaxTypes.isNotEmpty()) {
            for (pax in paxList) {
                if (disabledPaxTypes.contains(pax.getType()) && pax.getCount() > 0) {
                    if (paxSummary.isNotBlank()) {
                        paxSummary += ", "
                    }
                    paxSummary += pax.getName()
                }
            }
        }
        return paxSummary
    }


    /**
     * Round trip "R" and one way "O" are always offered; multi-city "M" is added only when
     * siteAllowMulticity parses true. Every label and value is read from LocalizationCache on each
     * call.
     */
    fun buildTripTypeConfig(): SearchPageRes {
        val tripTypeList = mutableListOf<TabViewObject>()

        tripTypeList.add(TabViewObject("R", LocalizationCache.instance.getString("tx_merci_text_tt_round_trip")))
        tripTypeList.add(TabViewObject("O", LocalizationCache.instance.getString("tx_merci_text_tt_one_way")))
        if (StringUtils.parseBoolean(LocalizationCache.instance.getConfig("siteAllowMulticity"))) {
            tripTypeList.add(TabViewObject("M", LocalizationCache.instance.getString("tx_merci_multiCity")))
        }

        return SearchPageRes(
            tripTypeList = tripTypeList,
            departureCityPreText = LocalizationCache.instance.getString("tx_merciapps_departure"),
            departureCityDefText = LocalizationCache.instance.getString("tx_merciapps_select"),
            arrivalCityPreText = LocalizationCache.instance.getString("tx_merciapps_arrival"),
            arrivalCityDefText = LocalizationCache.instance.getString("tx_merciapps_select"),
            departureUIOffsetDate = StringUtils.parseInt(LocalizationCache.instance.getConfig("departureUIOffsetDate")),
            returnDayRange = StringUtils.parseInt(LocalizationCache.instance.getConfig("returnDayRange")),
            isFlightFootPrintOptionEnable = StringUtils.parseBoolean(LocalizationCache.instance.getConfig("displaySearchFlexDates")),
            flightFootPrintOption = StringUtils.parseBoolean(LocalizationCache.instance.getConfig("flexDateChecked")),
            siteSearchCount = StringUtils.parseInt(LocalizationCache.instance.getConfig("siteSearchCount"))
        )
    }

    /**
     * When both dates are set, now must fall between them, inclusive. When only one is set, the
     * result is false. When neither is set, the result is true, so an undated period counts as
     * always on sale. Example: start 1000, end 2000 and now 2000 give true.
     */
    private fun isWithinSaleWindow(codeDates: AirportItem): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (codeDates.getSaleStartDate() != null && codeDates.getSaleEndDate() != null) {
            currentTime in codeDates.getSaleStartDate()!!..codeDates.getSaleEndDate()!!
        } else {
            codeDates.getSaleStartDate() == null && codeDates.getSaleEndDate() == null
        }
    }


    /**
     * Expects a JSON object whose values each hold "name", "code" and a "destinations" array, with
     * an optional "secondaryName". Any JSONException stops parsing and returns what was collected
     * so far, without the entry that was being built.
     */
    fun parseRouteRestrictions(
        routeRestrictionList: String
    ): Pair<MutableList<AirportEntry>, MutableMap<String, MutableList<AirportItem>>> {
        val airportEntries = mutableListOf<AirportEntry>()
        val codeWithDates = mutableMapOf<String, MutableList<AirportItem>>()

        try {
            val jsonObject = JSONObject(routeRestrictionList)
            val list = jsonObject.keys()

            while (list.hasNext()) {
                val airportEntry = AirportEntry()
                val keyFromList = list.next()
                val airport = jsonObject.getJSONObject(keyFromList)

                val airportItems = mutableListOf<AirportItem>()
                val destinations = airport.getJSONArray("destinations")
                for (i in 0 until destinations.length()) {
                    val destinationObject = destinations.get(i) as JSONObject
                    val travelPeriodsJsonArray = destinationObject.getJSONArray("travelPeriods")

                    val codeDates = mutableListOf<AirportItem>()
                    codeDates.clear()
                    parseTravelPeriods(travelPeriodsJsonArray, destinationObject, codeDates)
                    // Only the earliest period that is currently on sale is kept per destination
                    for (current in codeDates.filter { hasConsistentDates(it) }.sortedBy { it.getSaleStartDate() }) {
                        if (isWithinSaleWindow(current)) {
                            airportItems.add(current)
                            break
                        }
                    }
                }
                airportEntry.setName(airport.getString("name"))
                if (airport.has("code")) {
                    airportEntry.setCode(airport.getString("code"))
                }
                if (airport.has("secondaryName")) {
                    airportEntry.setSecondaryName(airport.getString("secondaryName"))
                }

                airportEntry.setAirportItems(airportItems)
                val codeKey = airport.getString("code")
                // A later airport with the same code replaces the earlier list in the map, while
                // both entries stay in airportEntries.
                codeWithDates[codeKey] = airportItems
                // True when at least one destination period for this code survived the filters.
                airportEntry.setHasDestinations(hasAirportEntries(airportEntry.getCode()!!, codeWithDates))

                airportEntries.add(airportEntry)
            }
        } catch (e: JSONException) {
            Timber.e(e)
        }

        return Pair(airportEntries, codeWithDates)
    }

    /**
     * Builds one AirportItem per travel period, carrying the destination's name and code, its days
     * text and four dates. Each date is parsed as "yyyy-MM-dd" to epoch milliseconds and stays
     * null when parsing yields null.
     */
    private fun parseTravelPeriods(
        travelPeriods: JSONArray,
        destinationObject: JSONObject,
        airportItems: MutableList<AirportItem>
    ) {
        for (j in 0 until travelPeriods.length()) {
            val travelPeriod = destinationObject.getJSONArray("travelPeriods").getJSONObject(j)
            val name = destinationObject.getString("name")
            val code = destinationObject.getString("code")

            val airportItem = AirportItem(name, code)

            airportItem.setDays(travelPeriod.getString("days"))
            airportItem.setFlightStartTime(
                StringUtils.parseDate(
                    travelPeriod.getString("flightStartTime"),
                    "yyyy-MM-dd",
                    Locale.US
                )?.time
            )
            airportItem.setSaleStartDate(
                StringUtils.parseDate(
                    travelPeriod.getString("saleStartDate"),
                    "yyyy-MM-dd",
                    Locale.US
                )?.time
            )
            airportItem.setFlightEndTime(
                StringUtils.parseDate(
                    travelPeriod.getString("flightEndTime"),
                    "yyyy-MM-dd",
                    Locale.US
                )?.time
            )
            airportItem.setSaleEndDate(
                StringUtils.parseDate(
                    travelPeriod.getString("saleEndDate"),
                    "yyyy-MM-dd",
                    Locale.US
                )?.time
            )

            // End dates are moved to the last millisecond of their day
            airportItem.getSaleEndDate()?.let { endDate ->
                airportItem.setSaleEndDate(endDate + (86400000L) - 1)
            }
            // As with the sale end, 86,400,000 minus 1 = 86,399,999 ms is added, so a date parsed
            // to its day's start now covers that whole day.
            airportItem.getFlightEndTime()?.let { flightEndDate ->
                airportItem.setFlightEndTime(flightEndDate + (86400000L) - 1)
            }

            airportItems.add(airportItem)
        }
    }

    /**
     * dataType 4 updates departureData and 5 updates returnData, each with the code from
     * extractAirportCode; any other value changes nothing.
     */
    fun setSelectedAirport(dataType: Int, airportData: String) {
        when (dataType) {
            4 -> {
                verifySelectedAirport(airportData, departureData)
                departureData = extractAirportCode(airportData)
            }

            5 -> {
                verifySelectedAirport(airportData, returnData)
                returnData = extractAirportCode(airportData)
            }
        }
    }

    private fun verifySelectedAirport(selectedData: String, airportData: String) {
        if (extractAirportCode(selectedData) == airportData) {
            return
        }
    }

    fun clearReturnData() {
        returnData = ""
    }

    /**
     * Accepts a period only if all four dates are set or all four are null.
     */
    private fun hasConsistentDates(codeDates: AirportItem): Boolean {
        return (codeDates.getSaleStartDate() != null && codeDates.getSaleEndDate() != null && codeDates.getFlightStartTime() != null && codeDates.getFlightEndTime() != null) ||
                (codeDates.getSaleStartDate() == null && codeDates.getSaleEndDate() == null && codeDates.getFlightStartTime() == null && codeDates.getFlightEndTime() == null)
    }

    /**
     * True only when moving from one way or round trip to multi-city; "M" to "M" gives false.
     */
    fun isMulticityTransition(currentTripType: String, selectedTripType: String): Boolean {
        return (currentTripType == "O" || currentTripType == "R") && selectedTripType == "M"
    }

    /**
     * Returns the text before the first "#", but only when a "#" is present. Example: "LHR#London"
     * gives "LHR", "LHR#" gives "LHR", and "LHR" gives "".
     */
    fun extractAirportCode(selectedData: String): String {
        val splitArray = selectedData.split("#")

        return if (splitArray.size > 1) {
            splitArray[0]
        } else {
            ""
        }
    }

    private fun hasAirportEntries(
        kBCode: String,
        codeWithDates: MutableMap<String, MutableList<AirportItem>>
    ): Boolean {
        return codeWithDates.containsKey(kBCode) and codeWithDates[kBCode]!!.isNotEmpty()
    }

    /**
     * Changes and returns the same disabledTypes set, removing every type that is also in
     * enabledTypes. Looping over a list copy avoids ConcurrentModificationException from removing
     * during set iteration. Example: disabled {ADT, CHD} with enabled {CHD} leaves {ADT}.
     */
    fun removeEnabledTypes(
        disabledTypes: LinkedHashSet<String>,
        enabledTypes: LinkedHashSet<String>
    ): LinkedHashSet<String> {
        val paxToRemove = disabledTypes.toList()

        for (pax in paxToRemove) {
            if (enabledTypes.contains(pax)) {
                disabledTypes.remove(pax)
            }
        }
        return disabledTypes
    }

}
