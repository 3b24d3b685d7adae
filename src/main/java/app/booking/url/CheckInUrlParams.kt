/*
 * Turns a configured "name=key&name=key" template into an encoded query string for check-in.
 * buildParams keeps only the pairs whose key appears in the allowed list from allowedKeys, then
 * asks resolveParamValue for each value. The native check-in list grows with the identification
 * type and that type's requiredFields codes, while the my-trips list is fixed in AllowedKeyList.
 * Values come from AirportInfo fields, from the first object of flightsJson, or from the departure
 * time formatted by a pattern embedded in the key itself.
 */
package app.booking.url

import app.booking.model.AirportInfo
import app.trip.card2.CardKeys
import app.trip2.AppInfo
import app.ui.snackbar.StringUtils
import org.json.JSONArray
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

object CheckInUrlParams {

    fun buildParams(paramString: String, checkInObject: AirportInfo, type: String): String {
        val sb = StringBuilder()
        val params = paramString.split("&".toRegex()).dropLastWhile { it.isEmpty() }
        val allowedKeys = allowedKeys(type, checkInObject)
        val allowedParams = ArrayList<Array<String>>()
        for (param in params) {
            // Pairs like "a=" or "a=b=c" do not split into exactly two parts and are skipped; the
            // part after '=' is a lookup key, not the value sent.
            val nameValue = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (nameValue.size == 2 && allowedKeys.contains(nameValue[1])) {
                allowedParams.add(nameValue)
            }
        }
        for (allowedParam in allowedParams) {
            sb.append(allowedParam[0])
            sb.append("=")
            // A value that resolves to null is sent as an empty string, so the name still appears,
            // as in "a=".
            sb.append(URLEncoder.encode(resolveParamValue(allowedParam[1], checkInObject) ?: "", "UTF-8"))
            sb.append("&")
        }
        val res = sb.toString()
        // The trailing '&' is cut off; a string without it means nothing was appended, so the
        // result is empty.
        return if (res.endsWith("&")) res.substring(0, res.length - 1) else ""
    }

    /**
     * Any type other than the two known ones gets an empty list, which makes buildParams return an
     * empty string.
     */
    fun allowedKeys(type: String, checkInObject: AirportInfo): ArrayList<String> {
        return when (type) {
            CardKeys.getTypeMyTrips() -> AllowedKeyList()
            CardKeys.getTypeNativeCheckin() -> ArrayList<String>().apply {
                addTypeKeys(checkInObject, this)
            }
            else -> ArrayList()
        }
    }

    fun resolveTypeValue(checkInObject: AirportInfo): String {
        val studyType = checkInObject.identificationType
        return when (studyType) {
            CardKeys.getBookingRefKey() -> CardKeys.getPnrValue()
            CardKeys.getTicketKey() -> CardKeys.getEtktValue()
            // For frequent flyers the sent value is the type and qualifier joined with no
            // separator.
            CardKeys.getFfKey() -> checkInObject.identificationType + checkInObject.identificationQualifier
            else -> ""
        }
    }

    /**
     * Language and identification are always allowed; the remaining keys depend on the
     * identification type, and an unknown type adds nothing more.
     */
    private fun addTypeKeys(checkInObject: AirportInfo, list: ArrayList<String>) {
        list.add(CardKeys.getLanguageKey())
        list.add(CardKeys.getIdentificationKey())
        when (checkInObject.identificationType) {
            CardKeys.getBookingRefKey() -> {
                list.add(CardKeys.getPnrKey())
                addParamNames(checkInObject.requiredFields[CardKeys.getRlValue()], list)
            }
            CardKeys.getTicketKey() -> {
                list.add(CardKeys.getEticketKey())
                addParamNames(checkInObject.requiredFields[CardKeys.getEtCode()], list)
            }
            CardKeys.getFfKey() -> {
                list.add(CardKeys.getFfNumberKey())
                list.add(CardKeys.getFltNumberKey())
                addParamNames(checkInObject.requiredFields[CardKeys.getFfCode()], list)
            }
        }
    }

    /**
     * Codes with no mapping are ignored, so a requiredFields entry can only widen the list through
     * these four codes.
     */
    fun addParamNames(pairs: List<String>?, params: ArrayList<String>) {
        if (pairs == null || pairs.isEmpty()) {
            return
        }
        for (pair in pairs) {
            when (pair) {
                CardKeys.getSnCode() -> params.add(CardKeys.getLastNameKey())
                CardKeys.getFnCode() -> params.add(CardKeys.getFirstNameKey())
                CardKeys.getDdCode() -> params.add(CardKeys.getDepDateKey())
                CardKeys.getBpCode() -> params.add(CardKeys.getBpointKey())
                else -> { }
            }
        }
    }

    fun resolveParamValue(paramKey: String, checkInObject: AirportInfo): String? {
        var value: String? = null
        try {
            // The first matching key wins; a key matching no branch, or one whose field is null,
            // leaves value null for the date-pattern step below.
            when {
                paramKey == CardKeys.getLanguageKey() -> value = StringUtils.getLanguage(AppInfo.getAppName())
                paramKey == CardKeys.getIdentificationKey() -> value = CheckInUrlParams.resolveTypeValue(checkInObject)
                paramKey == CardKeys.getPnrKey() -> value = checkInObject.bookingReference
                paramKey == CardKeys.getLastNameKey() -> value = checkInObject.lastName
                paramKey == CardKeys.getDepCodeKey() -> value = checkInObject.departureCode
                paramKey == CardKeys.getEticketKey() -> value = checkInObject.ticketNumber
                paramKey == CardKeys.getFirstNameKey() -> value = checkInObject.firstName
                paramKey == CardKeys.getFfNumberKey() -> value = checkInObject.frequentFlyerNumber
                paramKey == CardKeys.getFltCarrierKey() -> value = extractJsonField(checkInObject.flightsJson, CardKeys.getAirlineCodeKey())
                paramKey == CardKeys.getFltNumberKey() -> {
                    value = extractJsonField(checkInObject.flightsJson, CardKeys.getFlightNumberKey())
                }
                paramKey == CardKeys.getDepDateKey() -> {
                    val dateFormat = SimpleDateFormat(CardKeys.getDateFormat(), Locale.getDefault())
                    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
                    // The departure time is read as epoch milliseconds; empty flight JSON yields
                    // "", toLong throws, the catch logs it and the value stays null.
                    val depDateString = extractJsonField(checkInObject.flightsJson, CardKeys.getDepDateTimeKey()).toLong()
                    value = dateFormat.format(Date(depDateString))
                }
            }
            // Keys not handled above may carry their own date pattern
            if (value == null) {
                val depDateString = extractJsonField(checkInObject.flightsJson, CardKeys.getDepDateTimeKey()).toLong()
                value = formatDateParam(paramKey, Date(depDateString))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return value
    }

    // Formats the departure date for keys of the form "<depDateKey>{pattern}"
    fun formatDateParam(paramKey: String, depDate: Date): String? {
        var res: String? = null
        val split = paramKey.split("\\{".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val key = split[0]
        // For "<depDateKey>{ddMMM}" the split gives the key and "ddMMM}", so the pattern is
        // "ddMMM"; a key with no closing brace yields null.
        if (split.size == 2 && CardKeys.getDepDateKey() == key && split[1].last() == '}') {
            val format = split[1].substring(0, split[1].length - 1)
            // Unlike the plain departure-date branch, this pattern uses the English locale and the
            // default time zone rather than GMT.
            val dateFormat = SimpleDateFormat(format, Locale.ENGLISH)
            res = dateFormat.format(depDate)
        }
        return res
    }

    fun extractJsonField(content: String?, parameter: String): String {
        return if (content != null && content.isNotEmpty()) {
            // Only the first flight in the array is read; a missing field gives an empty string
            // via optString.
            val jsonObject = JSONArray(content).getJSONObject(0)
            return jsonObject.optString(parameter)
        } else {
            ""
        }
    }

    /**
     * The fixed set used for the my-trips type, independent of identification type or
     * requiredFields.
     */
    class AllowedKeyList : ArrayList<String>() {
        init {
            add(CardKeys.getLanguageKey())
            add(CardKeys.getIdentificationKey())
            add(CardKeys.getPnrKey())
            add(CardKeys.getLastNameKey())
            add(CardKeys.getFirstNameKey())
            add(CardKeys.getFltNumberKey())
            add(CardKeys.getDepDateKey())
            add(CardKeys.getFltCarrierKey())
        }
    }
}
