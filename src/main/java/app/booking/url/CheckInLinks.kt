/*
 * Builds two check-in web addresses from localized URL templates and a passenger's AirportInfo.
 * buildCheckInUrl fills the LANG placeholder, cuts the template at '|', adds the filtered query
 * from CheckInUrlParams.buildParams and always ends with the methodMbopApp parameter.
 * buildLangRefxUrl instead returns the base address and a separate query string holding the last
 * name and identifier.
 */
package app.booking.url

import app.booking.model.AirportInfo
import app.localization.LocalizationCache
import app.trip.card2.CardKeys
import app.trip2.AppInfo
import app.ui.snackbar.StringUtils

fun buildCheckInUrl(checkInObject: AirportInfo, type: String): String {
    var url = LocalizationCache.getString("checkinWebUrl").replace("LANG", StringUtils.getLanguage(AppInfo.getAppName()))
    val webParam = LocalizationCache.getString("checkinReqParam")
    val params = CheckInUrlParams.buildParams(webParam, checkInObject, type)

    // Only the part before the first '|' is used as the base URL
    if (url.contains("|")) {
        val res = url.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // A template with nothing after the bar, such as "base|", splits into one element after
        // trailing empties are dropped, so it stays unchanged, bar included.
        if (res.size >= 2) {
            url = res[0]
        }
    }

    if (params.isNotEmpty()) {
        // The joiner depends on the template: "base" becomes "base?p", "base?" becomes "base?p",
        // and "base?x=1" becomes "base?x=1&p".
        url = if (!url.contains("?")) {
            "$url?$params"
        } else {
            if (url.endsWith("?")) {
                "$url$params"
            } else {
                "$url&$params"
            }
        }
    }

    // Appended even when params is empty, so every returned URL carries this parameter.
    return if (url.contains("?")) {
        "$url&methodMbopApp=nativeAppCommunication.sendMBPData"
    } else {
        "$url?methodMbopApp=nativeAppCommunication.sendMBPData"
    }
}

fun buildLangRefxUrl(checkInObject: AirportInfo): Pair<String, String> {
    val chunk = LocalizationCache.getString("langRefxCheckinUrl").split("?")
    val url = if (chunk.isNotEmpty()) chunk.first() else ""
    var addUrl = ""
    // Only a template with exactly one '?' keeps its query, and it goes after the api-version pair
    // rather than at the start.
    if (chunk.size == 2) {
        addUrl = "&${chunk[1]}"
    }
    addUrl = ("lastName=" + checkInObject.lastName + "&embedded=true&" + CardKeys.getApiVersionKey() + "="
            + CardKeys.getApiVersion() + addUrl + "&identifier=")

    val typeValue = checkInObject.identificationType
    var qRes = ""
    when (typeValue) {
        CardKeys.getBookingRefKey() -> qRes = checkInObject.bookingReference.toString()
        CardKeys.getTicketKey() -> qRes = checkInObject.ticketNumber.toString()
        CardKeys.getFfKey() -> qRes = checkInObject.frequentFlyerNumber.toString()
    }

    // An identification type matching none of the three keys leaves qRes empty, so the second
    // element is empty too, even though addUrl was built.
    if (qRes.isNotEmpty()) {
        val q = addUrl + qRes
        return Pair(url, q)
    } else {
        return Pair(url, "")
    }
}
