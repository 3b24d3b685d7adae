/*
 * Fills a TripCardView from a whole trip (TripInfo) or from one flight (TripSegment). The data
 * shown includes city names, airport codes, scheduled and changed times, countdowns, durations,
 * dates and a bottom row of booking details. bindTripCard and bindSegmentCard set the static
 * parts, and bindSegmentStatus then lays a flight-status response over a segment card. In that
 * step, applyDepartureStatus reports whether departure is late so that applyArrivalStatus does not
 * set the status text back to low severity. bindCheckinState chooses between a boarding-pass
 * button, an open check-in row and a check-in countdown, and the button listeners post
 * WebViewEvent on EventBus. buildTripRefreshRequest builds the URL and form fields for a
 * flight-status request, and all visible labels come from LocalizationCache keys.
 */
package app.dhp.recentsearch.card

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.booking.boardingpass.BoardingPass
import app.booking.boardingpass.BoardingPass2
import app.booking.model.TripInfo
import app.booking.model.TripSegment
import app.booking.url.BookingUrls
import app.booking.url.buildCheckInUrl
import app.booking.url.buildLangRefxUrl
import app.bus.EventBus
import app.dhp.view.TripCardView
import app.localization.LocalizationCache
import app.home.event.HideProgressEvent
import app.shared.events.navigation.WebViewEvent
import app.network.ApiClient
import app.network2.sendCheckIn
import app.search.management.SearchManager
import app.trip.card2.CardKeys
import app.trip.checkin.createCheckInObject
import app.trip.checkin.findMatchingSegments
import app.trip2.AppInfo
import app.storage.database.EntryStore
import app.ui.snackbar.CalendarUtils2
import app.ui.snackbar.DateFormatter
import app.ui.snackbar.StringUtils
import app.ui.snackbar.ViewUtils
import app.ui.style.ViewStyler
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.dalrotia.mdp.webview.calendar.PageType
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * These three names are map keys, not format patterns. buildTripRefreshRequest stores the day,
 * month and year parts of the departure date under them.
 */
private const val DAY_PATTERN = "dd"
private const val MONTH_PATTERN = "MMM"
private const val YEAR_PATTERN = "YYYY"
/**
 * This is the shared empty default for StringUtils.formatValue, CalendarUtils2.formatTime and
 * missing locations. The delay helpers below have a parameter with the same name that hides this
 * one and receives DateFormatter.DAYS_SUFFIX instead.
 */
private const val blankText = ""
/**
 * A single formatter shared by showJourneyDates and showSegmentJourneyDates. Its locale is
 * whatever Locale.getDefault() returned when the top-level values of this file were first
 * initialized.
 */
private val dateFormatter = LocalizedDateFormatter(blankText, Locale.getDefault())

/**
 * Key for the concatenated airline code and flight number in the map built by
 * buildTripRefreshRequest.
 */
private const val FLIGHT_NUMBER_KEY = "FLIGHT_NUMBER"
/**
 * Values compared with the "status" field of a flight-status response. Any other value is shown
 * with the early label.
 */
private const val STATUS_ON_TIME = "ontime"
private const val STATUS_DELAYED = "delayed"

/**
 * Formats the gap between departureTimestamp and now with DateFormatter.formatRelative. If the
 * message holds DAYS_SUFFIX, only the text before it is put into the days-to-go label. For
 * example, "3" followed by the suffix fills the label with "3". Any other message goes whole into
 * the departing-in label. An empty message leaves expandedContent1 untouched, so it keeps any
 * earlier text.
 */
fun showDepartureCountdown(tripCard: TripCardView, departureTimestamp: Long) {
    val countDownMsg = DateFormatter.formatRelative(
        Date(departureTimestamp), CalendarUtils2.toDate(
            System.currentTimeMillis()
        )
    )
    if (countDownMsg.isNotEmpty()) {
        if (countDownMsg.contains(DateFormatter.DAYS_SUFFIX)) {
            // split()[0] always exists, even when the suffix is the first thing in the message,
            // because split returns at least one element.
            tripCard.expandedContent1.text = StringUtils.fillPlaceholder(
                LocalizationCache.getInstance().getLabel("tx_merciapps_days_to_go_text"),
                listOf(countDownMsg.split(DateFormatter.DAYS_SUFFIX)[0])
            )
        } else {
            tripCard.expandedContent1.text = StringUtils.fillPlaceholder(
                LocalizationCache.getInstance().getLabel("tx_merciapps_departing_in"),
                listOf(countDownMsg)
            )
        }
    }
}

/**
 * For the REFX trip type, the arrival IATA code is looked up in SearchManager's code-name map and
 * only the text before the first comma is kept, so "A, B" becomes "A". A missing map entry falls
 * back to trip.arrCity, and then to "".
 */
fun showCompactTripTo(tripCard: TripCardView, trip: TripInfo, isDepartureTimeAvailable: Boolean) {
    // The parameter is uppercased, so "refx" and "REFX" take the same branch.
    val tripType = LocalizationCache.getInstance().getParameter("getTripType").uppercase(Locale.getDefault())
    val arrCityName: String
    if (tripType == "REFX") {
        val arrvName =
            SearchManager.INSTANCE.getCodeNameMap()[trip.arrAirportIATA]
        arrCityName = if (arrvName != null) {
            val splitArrvName = arrvName.split(',')
            splitArrvName[0]
        } else {
            trip.arrCity ?: ""
        }
    } else {
        arrCityName = trip.arrCity ?: ""
    }
    // Only the row's visibility depends on the flag; the label text below is set in both cases.
    tripCard.compactContentLayout.visibility =
        if (!isDepartureTimeAvailable) View.GONE else View.VISIBLE
    tripCard.compactContent1.text = StringUtils.fillPlaceholder(
        LocalizationCache.getInstance().getLabel("tx_merciapps_trip_to_text"),
        listOf(arrCityName)
    )
}

/**
 * Reached from applyDepartureStatus when the response departure time (actualDepartureTime) is
 * earlier than the segment's scheduled time. Here blankText carries DateFormatter.DAYS_SUFFIX.
 * When the formatted gap contains it, the leading day count goes on the departure badge as "-N".
 * The new time is shown, the scheduled time is struck through and both texts take the low-severity
 * style. For this, the text before the suffix must parse as an integer.
 */
private fun showDepartureDelay(tripCard: TripCardView, timeInMillis: Long, actualDepartureTime: Long, scheduledDepartureTime: Long, blankText: String) {
    if (DateFormatter.formatBetween(
            Date(scheduledDepartureTime),
            Date(actualDepartureTime)
        ).contains(blankText)
    ) {
        val differenceInDays = DateFormatter.formatBetween(
            Date(scheduledDepartureTime),
            Date(actualDepartureTime)
        ).split(blankText)
        // Only a positive day count shows the badge. A gap under a day leaves the badge as it was.
        val timeShift = Integer.parseInt(differenceInDays[0])
        if (timeShift > 0) {
            tripCard.depatureExtraDayBadge.visibility = View.VISIBLE
            tripCard.depatureExtraDayBadge.text = "-$timeShift"
            ViewStyler.applyStyle(
                tripCard.depatureExtraDayBadge,
                "dhpCardStatusSeverityLow",
                tripCard.context
            )
        }
    }
    ViewStyler.applyStyle(
        tripCard.flightStatusText,
        "dhpCardStatusSeverityLow",
        tripCard.context
    )
    tripCard.changedDepartureTimeText.visibility = View.VISIBLE
    tripCard.changedDepartureTimeText.text =
        CalendarUtils2.formatTime(actualDepartureTime, "")
    ViewUtils.setStrikeThrough(tripCard.scheduledDepartureTimeText, true)
    ViewStyler.applyStyle(
        tripCard.changedDepartureTimeText,
        "dhpCardStatusSeverityLow",
        tripCard.context
    )
    // The cutoff is actualDepartureTime + scheduledDepartureTime - timeInMillis. For example,
    // scheduled 10_000, actual 9_000 and timeInMillis 7_000 give 10_000 - (7_000 - 9_000) =
    // 12_000.
    hideExpiredContent(tripCard, scheduledDepartureTime - (timeInMillis - actualDepartureTime))
}

/**
 * Formats the trip's local departure and arrival date-times with StringUtils.formatValue. A null
 * date-time leaves a null text, which a TextView shows as empty. It also hides the arrival badge
 * and the changed arrival time, so a card reused for another trip does not keep an earlier arrival
 * change.
 */
fun showScheduledTimes(tripCard: TripCardView, trip: TripInfo) {
    val departureTime =
        if (trip.localbDatetime != null) StringUtils.formatValue(
            trip.localbDatetime,
            "",
            ""
        ) else null
    val arrivalTime =
        if (trip.localeDatetime != null) StringUtils.formatValue(
            trip.localeDatetime,
            "",
            ""
        ) else null
    tripCard.scheduledArrivalTimeText.visibility = View.VISIBLE
    tripCard.scheduledDepartureTimeText.visibility = View.VISIBLE
    tripCard.arrivalExtraDayBadge.visibility = View.GONE
    tripCard.changedArrivalTimeText.visibility = View.GONE
    tripCard.scheduledDepartureTimeText.text = departureTime
    tripCard.scheduledArrivalTimeText.text = arrivalTime
}

/**
 * Binds the static trip-level fields, always with every availability flag set to true. The large
 * check-in row is hidden last; bindCheckinState can show it again afterwards.
 */
fun bindTripCard(tripCard: TripCardView, trip: TripInfo) {
    showCompactTripTo(tripCard, trip, true)
    showArrivalCountdown(tripCard, trip)
    showAirportCodes(tripCard, trip)
    showTripDuration(tripCard, trip, true)
    showScheduledTimes(tripCard, trip)
    showJourneyDates(tripCard, trip, true)
    showCityNames(tripCard, trip, true)
    tripCard.checkinRowLargeText.visibility = View.GONE
}

/**
 * Lays a flight-status response over a segment card. It must run after bindSegmentCard, because
 * showFlightNumber hides flightStatusText and showSegmentTimes clears the arrival change views.
 * The JSONObject getters throw JSONException when status or operationalInfo's date-times are
 * missing. departureTerminal is optional and defaults to "".
 */
fun bindSegmentStatus(tripCard: TripCardView?, segment: TripSegment, requestParams: JSONObject) {
    if (tripCard == null) return
    val status = requestParams.getString("status")
    val scheduleDepartureTime = requestParams.getJSONObject("operationalInfo").getLong("departureDateTime")
    val scheduleArrivalTime = requestParams.getJSONObject("operationalInfo").getLong("arrivalDateTime")
    val departureTerminal: CharSequence =
        if (requestParams.has("departureTerminal")) requestParams.getString("departureTerminal") else ""
    tripCard.flightStatusText.visibility = View.VISIBLE
    if (status == STATUS_ON_TIME) {
        tripCard.flightStatusText.text =
            LocalizationCache.getInstance().getLabel("tx_merciapps_on_time")
    } else if (status == STATUS_DELAYED) {
        tripCard.flightStatusText.text =
            LocalizationCache.getInstance().getLabel("tx_merciapps_delayed")
    } else {
        tripCard.flightStatusText.text =
            LocalizationCache.getInstance().getLabel("tx_merciapps_early")
    }
    // The segment's GMT time is passed as the estimate, the response time as the actual time and
    // the segment's local time as the schedule. The Boolean result tells applyArrivalStatus not to
    // lower the severity that a late departure set.
    val isDepartureDelayed = applyDepartureStatus(
        tripCard,
        segment.departureDateTimeGMT,
        scheduleDepartureTime,
        segment.departureDateTime,
        status
    )
    applyArrivalStatus(
        tripCard,
        segment.arrivalDateTimeGMT,
        scheduleArrivalTime,
        segment.arrivalDateTime,
        status,
        isDepartureDelayed
    )
    // The segment's GMT departure is moved by the same shift the response applies to the local
    // schedule. For example, GMT 7_000, local 10_000 and response 11_000 give 7_000 + 1_000 =
    // 8_000.
    val actualDepartureMillis = segment.departureDateTimeGMT + (scheduleDepartureTime - segment.departureDateTime)
    showDepartureCountdown(tripCard, actualDepartureMillis)

    // The terminal replaces the third bottom column only for segments with a boarding pass and
    // only when the response has a non-empty terminal.
    if (segment.isBoardingPassAvailable && departureTerminal.isNotEmpty()) {
        tripCard.bottomLayerContentText3.text = departureTerminal
    }
}

/**
 * Writes the gap between trip.time and now into compactContent2. It uses the same two labels, and
 * the same DAYS_SUFFIX split, as showDepartureCountdown. An empty message leaves the text as it
 * was.
 */
fun showArrivalCountdown(tripCard: TripCardView, trip: TripInfo) {
    val arrivalCountDownMsg =
        DateFormatter.formatRelative(Date(trip.time), CalendarUtils2.toDate(System.currentTimeMillis()))
    if (arrivalCountDownMsg.isNotEmpty()) {
        if (arrivalCountDownMsg.contains(DateFormatter.DAYS_SUFFIX)) {
            tripCard.compactContent2.text = StringUtils.fillPlaceholder(
                LocalizationCache.getInstance().getLabel("tx_merciapps_days_to_go_text"),
                listOf(arrivalCountDownMsg.split(DateFormatter.DAYS_SUFFIX)[0])
            )
        } else {
            tripCard.compactContent2.text = StringUtils.fillPlaceholder(
                LocalizationCache.getInstance().getLabel("tx_merciapps_departing_in"),
                listOf(arrivalCountDownMsg)
            )
        }
    }
}

/**
 * Binds the static segment fields, always with every availability flag set to true.
 * showFlightNumber leaves flightStatusText hidden until bindSegmentStatus shows it.
 */
fun bindSegmentCard(tripCard: TripCardView, segment: TripSegment) {

    showSegmentDepartureCountdown(tripCard, segment)
    showFlightNumber(tripCard, segment)
    showExpandedContent(tripCard, segment)
    showSegmentJourneyDates(tripCard, segment, true)
    showSegmentAirportCodes(tripCard, segment)
    showSegmentDuration(tripCard, segment, true)
    showSegmentCityNames(tripCard, segment, true)
    showSegmentTimes(tripCard, segment)
}

/**
 * Compares the response time (actualDepartureTime) with the segment schedule and returns true only
 * when departure is later. Later gives a "+N" badge and high severity. Equal gives low severity
 * and an expiry check on the schedule. Earlier goes to showDepartureDelay with a "-N" badge. For
 * example, scheduled 10_000 and actual 12_000 take the first branch. The status argument plays no
 * part in the result.
 */
fun applyDepartureStatus(tripCard: TripCardView, estimatedDepartureTime: Long, actualDepartureTime: Long, scheduledDepartureTime: Long, status: String): Boolean {
    return if (actualDepartureTime > scheduledDepartureTime) {
        showDepartureDelayDays(
            tripCard,
            estimatedDepartureTime,
            actualDepartureTime,
            scheduledDepartureTime,
            DateFormatter.DAYS_SUFFIX
        )
        // Applied after showDepartureDelayDays, which does not style flightStatusText, so high
        // severity is what remains.
        ViewStyler.applyStyle(
            tripCard.flightStatusText,
            "dhpCardStatusSeverityHigh",
            tripCard.context
        )
        true
    } else if (actualDepartureTime == scheduledDepartureTime) {
        ViewStyler.applyStyle(
            tripCard.flightStatusText,
            "dhpCardStatusSeverityLow",
            tripCard.context
        )
        // With no change, the scheduled time itself is the cutoff for hiding the countdown.
        hideExpiredContent(tripCard, scheduledDepartureTime)
        false
    } else {
        ViewStyler.applyStyle(
            tripCard.flightStatusText,
            "dhpCardStatusSeverityLow",
            tripCard.context
        )
        showDepartureDelay(
            tripCard,
            estimatedDepartureTime,
            actualDepartureTime,
            scheduledDepartureTime,
            DateFormatter.DAYS_SUFFIX
        )
        false
    }
}

/**
 * Same as showDepartureCountdown, but measured from the segment's GMT departure time.
 */
fun showSegmentDepartureCountdown(tripCard: TripCardView, segment: TripSegment) {
    val countDownMsg =
        DateFormatter.formatRelative(Date(segment.departureDateTimeGMT), CalendarUtils2.toDate(System.currentTimeMillis()))
    if (countDownMsg.isNotEmpty()) {
        if (countDownMsg.contains(DateFormatter.DAYS_SUFFIX)) {
            tripCard.expandedContent1.text = StringUtils.fillPlaceholder(
                LocalizationCache.getInstance().getLabel("tx_merciapps_days_to_go_text"),
                listOf(countDownMsg.split(DateFormatter.DAYS_SUFFIX)[0])
            )
        } else {
            tripCard.expandedContent1.text = StringUtils.fillPlaceholder(
                LocalizationCache.getInstance().getLabel("tx_merciapps_departing_in"),
                listOf(countDownMsg)
            )
        }
    }
}

/**
 * The details row is shown or hidden by isEnable before the names are set. For REFX, each IATA
 * code goes through SearchManager's code-name map, keeps the text before the first comma and falls
 * back to the trip's city or "". Other trip types use the trip's city fields directly.
 */
fun showCityNames(tripCard: TripCardView, trip: TripInfo, isEnable: Boolean) {
    val tripType = LocalizationCache.getInstance().getParameter("getTripType").uppercase(Locale.getDefault())
    tripCard.tripDetailsContent.visibility = if (isEnable) View.VISIBLE else View.GONE
    if (tripType == "REFX") {
        tripCard.sourceCityNameText.text =
            SearchManager.INSTANCE.getCodeNameMap()[trip.depAirportIATA]?.let { dicrVlue ->
                val splitDicrVlue = dicrVlue.split(',')
                splitDicrVlue[0]
            } ?: (trip.depCity ?: "")
        tripCard.destCityNameText.text =
            SearchManager.INSTANCE.getCodeNameMap()[trip.arrAirportIATA]?.let { dicrVlue ->
                val splitDicrVlue = dicrVlue.split(',')
                splitDicrVlue[0]
            } ?: (trip.arrCity ?: "")
        // The early return keeps the non-REFX assignments below from overwriting the map-based
        // names.
        return
    }
    val depCityName = trip.depCity ?: ""
    val arrCityName = trip.arrCity ?: ""
    tripCard.sourceCityNameText.text = depCityName
    tripCard.destCityNameText.text = arrCityName
}

/**
 * Called from the fallback branch of applyArrivalStatus, with the caller's response time arriving
 * here as estimatedArrivalTime. Days are taken from the gap between the schedule and that time, as
 * in showDepartureDelay, and shown as "-N". The changed time is shown and the scheduled time
 * struck through even when both times are equal, which happens when departure was late.
 */
private fun showArrivalDelay(tripCard: TripCardView, actualArrivalTime: Long, estimatedArrivalTime: Long, scheduledArrivalTime: Long, blankText: String, isDepartureDelayed: Boolean) {
    if (DateFormatter.formatBetween(
            Date(scheduledArrivalTime),
            Date(estimatedArrivalTime)
        ).contains(blankText)
    ) {
        val differenceInDays = DateFormatter.formatBetween(
            Date(scheduledArrivalTime),
            Date(estimatedArrivalTime)
        ).split(blankText)
        val timeShift = Integer.parseInt(differenceInDays[0])
        if (timeShift > 0) {

            tripCard.arrivalExtraDayBadge.visibility = View.VISIBLE
            tripCard.arrivalExtraDayBadge.text = "-$timeShift"
            ViewStyler.applyStyle(
                tripCard.arrivalExtraDayBadge,
                "dhpCardStatusSeverityLow",
                tripCard.context
            )
        }
    }
    // Keeps the high severity that applyDepartureStatus set for a late departure. Only an on-time
    // departure lets the status text go back to low.
    if (!isDepartureDelayed) ViewStyler.applyStyle(
        tripCard.flightStatusText,
        "dhpCardStatusSeverityLow",
        tripCard.context
    )
    tripCard.changedArrivalTimeText.visibility = View.VISIBLE
    tripCard.changedArrivalTimeText.text =
        CalendarUtils2.formatTime(estimatedArrivalTime, "")
    ViewUtils.setStrikeThrough(tripCard.scheduledArrivalTimeText, true)
    ViewStyler.applyStyle(
        tripCard.changedArrivalTimeText,
        "dhpCardStatusSeverityLow",
        tripCard.context
    )
}

/**
 * The late-departure counterpart of showDepartureDelay. The day count comes from
 * formatBetween(actual, scheduled) and shows as "+N". Styling of flightStatusText is left to
 * applyDepartureStatus, which sets high severity right after this call.
 */
private fun showDepartureDelayDays(tripCard: TripCardView, estimatedDepartureTime: Long, actualDepartureTime: Long, scheduledDepartureTime: Long, blankText: String) {
    if (DateFormatter.formatBetween(
            Date(actualDepartureTime),
            Date(scheduledDepartureTime)
        ).contains(blankText)
    ) {
        val timeShift = Integer.parseInt(
            DateFormatter.formatBetween(
                Date(actualDepartureTime),
                Date(scheduledDepartureTime)
            ).split(blankText).toTypedArray()[0]
        )
        if (timeShift > 0) {
            tripCard.depatureExtraDayBadge.visibility = View.VISIBLE
            tripCard.depatureExtraDayBadge.text = "+$timeShift"
        }
    }
    tripCard.changedDepartureTimeText.visibility = View.VISIBLE
    tripCard.changedDepartureTimeText.text =
        CalendarUtils2.formatTime(actualDepartureTime, "")
    ViewUtils.setStrikeThrough(tripCard.scheduledDepartureTimeText, true)
    // The cutoff is actual - estimated + scheduled. For example, actual 12_000, estimated 7_000
    // and scheduled 10_000 give 15_000.
    hideExpiredContent(
        tripCard,
        actualDepartureTime - estimatedDepartureTime + scheduledDepartureTime
    )
}

/**
 * Hides the expanded countdown once now is past departureTime. None of these functions sets
 * expandedContent1 back to VISIBLE.
 */
fun hideExpiredContent(tripCard: TripCardView, departureTime: Long) {
    if (System.currentTimeMillis() > departureTime) {
        tripCard.expandedContent1.visibility = View.GONE
    }
}

/**
 * Used before check-in opens. It fills the passenger row and shows the gap between
 * checkInOpenCounter and now in the large row. It hides the bottom button so no check-in action is
 * offered yet.
 */
fun showCheckinCountdown(tripCard: TripCardView, trip: TripInfo) {
    showPassengerDetails(tripCard, trip)
    val checkinOpenCountDownMsg = DateFormatter.formatBetween(
        Date(trip.checkInOpenCounter), CalendarUtils2.toDate(
            System.currentTimeMillis()
        )
    )
    tripCard.checkinRowLargeText.visibility = View.VISIBLE
    tripCard.checkinTextLarge.text = StringUtils.fillPlaceholder(
        LocalizationCache.getInstance().getLabel("tx_merciapps_checkin_open"),
        listOf(checkinOpenCountDownMsg)
    )
    tripCard.bottomLayerButton.visibility = View.GONE
}

/**
 * Used when check-in is open. The bottom columns come from the segment when one is given,
 * otherwise from the trip. A positive checkInClosesCounter shows the closing countdown and the
 * check-in button, but only with a context. Otherwise the small row is hidden and the button's
 * visibility is left as it was.
 */
fun bindCheckinRow(tripCard: TripCardView, trip: TripInfo, context: Context?, segment: TripSegment? = null) {
    if (segment != null) {
        showSegmentPassengerDetails(tripCard, trip, segment)
    } else {
        showPassengerDetails(tripCard, trip)
    }
    if (trip.checkInClosesCounter > 0) {
        val checkinCloseCountDownMsg = DateFormatter.formatBetween(
            Date(trip.checkInClosesCounter), CalendarUtils2.toDate(
                System.currentTimeMillis()
            )
        )
        if (context != null) {
            tripCard.checkinRowSmallText.visibility = View.VISIBLE
            tripCard.checkinTextSml.text = StringUtils.fillPlaceholder(
                LocalizationCache.getInstance().getLabel("tx_merciapps_checkin_close_msg"),
                listOf(checkinCloseCountDownMsg)
            )
            tripCard.bottomLayerButton.text =
                LocalizationCache.getInstance().getLabel("tx_merciapps_mytrip_checkin")
            tripCard.bottomLayerButton.visibility = View.VISIBLE
        }
    } else {
        tripCard.checkinRowSmallText.visibility = View.GONE
    }
    if (context != null) {
        // The listener is set whenever a context exists, even if the closing counter is zero. A
        // click opens the check-in web view first and then calls sendCheckIn with the system
        // ConnectivityManager.
        tripCard.bottomLayerButton.setOnClickListener(View.OnClickListener {
            launchCheckinWebView(
                trip,
                LocalizationCache.getInstance().getLabel("tx_merciapps_mytrip_checkin"),
                context
            )
            val connectivityManager =
                context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            sendCheckIn(context, connectivityManager, "", "UpcomingCardDHP")
        })
    }
}

/**
 * Same comparison as applyDepartureStatus, applied to arrival. A late arrival gets "+N" and high
 * severity whatever the departure did. An equal time counts as on time only when departure was not
 * late. Every other case, including an equal time after a late departure, goes to
 * showArrivalDelay. There, and again below it, low severity is applied only when departure was not
 * late.
 */
fun applyArrivalStatus(tripCard: TripCardView, estimatedArrivalTime: Long, actualArrivalTime: Long, scheduledArrivalTime: Long, status: String, isDepartureDelayed: Boolean) {
    if (actualArrivalTime > scheduledArrivalTime) {
        showArrivalDelayDays(
            tripCard,
            estimatedArrivalTime,
            actualArrivalTime,
            scheduledArrivalTime,
            DateFormatter.DAYS_SUFFIX
        )
        ViewStyler.applyStyle(
            tripCard.flightStatusText,
            "dhpCardStatusSeverityHigh",
            tripCard.context
        )
    } else if (actualArrivalTime == scheduledArrivalTime && !isDepartureDelayed) {
        ViewStyler.applyStyle(
            tripCard.flightStatusText,
            "dhpCardStatusSeverityLow",
            tripCard.context
        )
    } else {
        showArrivalDelay(
            tripCard,
            estimatedArrivalTime,
            actualArrivalTime,
            scheduledArrivalTime,
            DateFormatter.DAYS_SUFFIX,
            isDepartureDelayed
        )
        if (!isDepartureDelayed) ViewStyler.applyStyle(
            tripCard.flightStatusText,
            "dhpCardStatusSeverityLow",
            tripCard.context
        )
    }
}

/**
 * Missing IATA codes show as empty text.
 */
fun showAirportCodes(tripCard: TripCardView, trip: TripInfo) {
    val depLocation = trip.depAirportIATA ?: ""
    val arrLocation = trip.arrAirportIATA ?: ""
    tripCard.sourceAirportCodeText.text = depLocation
    tripCard.destAirportCodeText.text = arrLocation
}

/**
 * Mirror of showDepartureDelayDays for arrival. The day count comes from formatBetween(actual,
 * scheduled) and shows as "+N". The changed time is shown and the scheduled time struck through.
 * Unlike the departure version, it makes no expiry check.
 */
private fun showArrivalDelayDays(tripCard: TripCardView, estimatedArrivalTime: Long, actualArrivalTime: Long, scheduledArrivalTime: Long, blankText: String) {
    if (DateFormatter.formatBetween(
            Date(actualArrivalTime),
            Date(scheduledArrivalTime)
        ).contains(blankText)
    ) {
        val timeShift = Integer.parseInt(
            DateFormatter.formatBetween(
                Date(actualArrivalTime),
                Date(scheduledArrivalTime)
            ).split(blankText).toTypedArray()[0]
        )
        if (timeShift > 0) {
            tripCard.arrivalExtraDayBadge.visibility = View.VISIBLE
            tripCard.arrivalExtraDayBadge.text = "+$timeShift"
        }
    }
    tripCard.changedArrivalTimeText.visibility = View.VISIBLE
    tripCard.changedArrivalTimeText.text =
        CalendarUtils2.formatTime(actualArrivalTime, "")
    ViewUtils.setStrikeThrough(tripCard.scheduledArrivalTimeText, true)
}

/**
 * Each date goes through StringUtils.formatValue and then dateFormatter.formatForLanguage with the
 * app name. A null date sends blankText to the formatter instead.
 */
fun showJourneyDates(tripCard: TripCardView, trip: TripInfo, isDepartureTimeAvailable: Boolean) {
    tripCard.journeyDateLayout.visibility =
        if (isDepartureTimeAvailable) View.VISIBLE else View.GONE
    val end22 =
        trip.arrivalDate?.let { StringUtils.formatValue(it, blankText) } ?: blankText
    val start22 =
        trip.departureDate?.let {
            StringUtils.formatValue(
                it,
                blankText
            )
        } ?: blankText
    tripCard.journeyStartDateText.text =
        dateFormatter.formatForLanguage(start22, AppInfo.getAppName())
    tripCard.journeyEndDateText.text = dateFormatter.formatForLanguage(end22, AppInfo.getAppName())
}

/**
 * Shows the segment's local departure and arrival times. It clears the arrival badge and changed
 * arrival time the same way showScheduledTimes does for a trip.
 */
fun showSegmentTimes(tripCard: TripCardView, segment: TripSegment) {
    val segDepTm = CalendarUtils2.formatTime(segment.departureDateTime, "")
    val segArrTm = CalendarUtils2.formatTime(segment.arrivalDateTime, "")

    tripCard.scheduledArrivalTimeText.visibility = View.VISIBLE
    tripCard.scheduledDepartureTimeText.visibility = View.VISIBLE
    tripCard.arrivalExtraDayBadge.visibility = View.GONE
    tripCard.changedArrivalTimeText.visibility = View.GONE
    tripCard.scheduledDepartureTimeText.text = segDepTm
    tripCard.scheduledArrivalTimeText.text = segArrTm
}

/**
 * Trip-level bottom row: booking reference, passenger count and the first segment's cabin class
 * under their localized headers. A missing reference or count shows "-". bindSegmentStatus may
 * later replace the third value with a terminal.
 */
fun showPassengerDetails(tripCard: TripCardView, trip: TripInfo) {
    tripCard.bottomLayerHeaderText2.text =
        LocalizationCache.getInstance().getLabel("tx_merci_text_booking_passenger")
    tripCard.bottomLayerHeaderText1.text =
        LocalizationCache.getInstance().getLabel("tx_merciapps_title_str_pnr")
    tripCard.bottomLayerHeaderText3.text =
        LocalizationCache.getInstance().getLabel("tx_merci_text_booking_class")
    tripCard.bottomLayerContentText1.text = trip.bookingRef ?: "-"
    tripCard.bottomLayerContentText2.text = trip.numberOfTravellers ?: "-"
    tripCard.bottomLayerContentText3.text = getFirstSegmentStatus(trip)
}

/**
 * With a segment, the button follows the segment's boarding-pass flag and the bottom row switches
 * to segment details. Without one, it follows the trip's flag. The click listener is set only when
 * a context exists, so otherwise the button keeps whatever listener it had before.
 */
fun bindBoardingPassButton(tripCard: TripCardView, trip: TripInfo, context: Context?, segment: TripSegment? = null) {
    if (segment != null) {
        showSegmentPassengerDetails(tripCard, trip, segment)
        if (segment.isBoardingPassAvailable) {
            tripCard.bottomLayerButton.visibility = View.VISIBLE
        } else {
            tripCard.bottomLayerButton.visibility = View.GONE
        }
    }
    if (segment == null) {
        tripCard.bottomLayerButton.visibility =
            if (trip.isBoardingPassAvailable) View.VISIBLE else View.GONE
    }
    tripCard.bottomLayerButton.text =
        LocalizationCache.getInstance().getLabel("tx_merciapps_dhp_boarding_pass")
    if (context != null) {
        tripCard.bottomLayerButton.setOnClickListener(View.OnClickListener {
            openBoardingPass(trip, segment, context)
        })
    }
}

/**
 * tripDuration is read as milliseconds, with null read as "0", and must be a decimal number for
 * toLong. It is shown as the DateFormatter gap between now+duration and now. For example,
 * "5400000" is a 90-minute span.
 */
fun showTripDuration(tripCard: TripCardView, trip: TripInfo, isDepartureTimeAvailable: Boolean) {
    tripCard.tripDurationText.visibility =
        if (isDepartureTimeAvailable) View.VISIBLE else View.GONE
    val tripDurationStr = trip.tripDuration ?: "0"
    val duration = tripDurationStr.toLong()
    val currentTime = System.currentTimeMillis()
    tripCard.tripDurationText.text = DateFormatter.formatBetween(
        CalendarUtils2.toDate(currentTime + duration),
        CalendarUtils2.toDate(currentTime)
    )
}

/**
 * Airline code and number are joined without a separator, so "AB" and "123" give "AB123". The
 * status text stays hidden until bindSegmentStatus.
 */
fun showFlightNumber(tripCard: TripCardView, segment: TripSegment) {
    val flightNumber = segment.airlineCode + segment.flightNumber
    tripCard.flightStatusInfoLayout.visibility = View.VISIBLE
    tripCard.flightNumberText.text = flightNumber
    tripCard.flightStatusText.visibility = View.GONE
}

/**
 * True only when the enableCodeshareCheckin parameter passes StringUtils.isTrue and the trip's
 * isDisableCheckinCodeshare flag is set. bindCheckinState then offers no check-in.
 */
private fun isCodeshareCheckinEnabled(trip: TripInfo): Boolean {
    return StringUtils.isTrue(
        LocalizationCache.getInstance().getParameter("enableCodeshareCheckin")
    )
            && trip.isDisableCheckinCodeshare
}

/**
 * The checkinType parameter picks the page. REFX uses the URL and POST parameters from the pair
 * returned by buildLangRefxUrl. SSCI builds a URL on top of CardKeys.getTypeMyTrips(). Any other
 * value posts the event with an empty Bundle. context must be an AppCompatActivity, because the
 * cast below fails for a null or other context.
 */
private fun launchCheckinWebView(trip: TripInfo, label: String, context: Context?) {
    val bData: Bundle

    when (LocalizationCache.getInstance().getParameter("checkinType")) {
        "REFX" -> {
            val url = buildLangRefxUrl(trip.createCheckInObject())
            val appUrl = url.first
            val postParams = url.second
            bData = bundleOf(
                "WV_TITLE" to label,
                "WV_REQ_URL" to appUrl,
                "WV_TYPE" to "REFX",
                "WV_SOURCE" to PageType.CHECK_IN.value,
                "WV_REQ_PARAMS" to postParams
            )
        }

        "SSCI" -> {
            val url = CardKeys.getTypeMyTrips()
            val webViewUrl = buildCheckInUrl(trip.createCheckInObject(), url)
            bData = bundleOf(
                "WV_TITLE" to label,
                "WV_REQ_URL" to webViewUrl,
                "WV_TYPE" to "SSCI",
                "WV_SOURCE" to PageType.CHECK_IN.value
            )
        }

        else -> bData = Bundle()
    }
    EventBus.bus.postEvent(
        WebViewEvent(
            "HOME",
            "WEB_VIEW",
            WeakReference(context as AppCompatActivity),
            bData
        )
    )
}

/**
 * Same lookup as showCityNames, but on the segment's airport codes, falling back to the segment's
 * city names and then to "". Here visibility is set after the names are worked out.
 */
fun showSegmentCityNames(tripCard: TripCardView, segment: TripSegment, isEnable: Boolean) {
    var depCityName: String
    var arrCityName: String
    val tripType = LocalizationCache.getInstance().getParameter("getTripType").uppercase(Locale.getDefault())
    if (tripType == "REFX") {
        depCityName = SearchManager.INSTANCE.getCodeNameMap()[segment.departureAirportCode]?.let { dicrVlue ->
            val splitDicrVlue = dicrVlue.split(',')
            splitDicrVlue[0]
        } ?: segment.departureCityName ?: ""
        arrCityName = SearchManager.INSTANCE.getCodeNameMap()[segment.arrivalAirportCode]?.let { dicrVlue ->
            val splitDicrVlue = dicrVlue.split(',')
            splitDicrVlue[0]
        } ?: segment.arrivalCityName ?: ""
    } else {
        depCityName = segment.departureCityName ?: ""
        arrCityName = segment.arrivalCityName ?: ""
    }
    tripCard.tripDetailsContent.visibility = if (isEnable) View.VISIBLE else View.GONE
    tripCard.sourceCityNameText.text = depCityName
    tripCard.destCityNameText.text = arrCityName
}

/**
 * Segment-level bottom row. Its headers differ from showPassengerDetails: the second column is
 * class and the third is terminal. The terminal starts as "-" and is replaced only by a non-null,
 * non-empty departureTerminal.
 */
fun showSegmentPassengerDetails(tripCard: TripCardView, trip: TripInfo, segment: TripSegment) {
    tripCard.bottomLayerHeaderText2.text =
        LocalizationCache.getInstance().getLabel("tx_merci_text_booking_class")
    tripCard.bottomLayerHeaderText1.text =
        LocalizationCache.getInstance().getLabel("tx_merciapps_title_str_pnr")
    tripCard.bottomLayerHeaderText3.text =
        LocalizationCache.getInstance().getLabel("tx_merci_text_terminal")
    tripCard.bottomLayerContentText1.text = trip.bookingRef ?: "-"
    tripCard.bottomLayerContentText3.text = "-"
    tripCard.bottomLayerContentText2.text = getSegmentLabel(segment)
    val terminalInfo = segment.departureTerminal
    if (terminalInfo != null && terminalInfo.isNotEmpty()) {
        tripCard.bottomLayerContentText3.text = terminalInfo
    }
}

/**
 * Shows the expanded area with the segment's cabin class next to the countdown.
 */
fun showExpandedContent(tripCard: TripCardView, segment: TripSegment) {
    tripCard.expandedContentLayout.visibility = View.VISIBLE
    tripCard.expandedContent2.text = segment.cabinClass
}

/**
 * True as soon as one segment is not past and has a boarding pass. A trip with no segments gives
 * false.
 */
fun TripInfo.isUpcomingTripBoardingPassAvailable(): Boolean {
    for (segment in segments) {
        if (!segment.isPastSegment && segment.isBoardingPassAvailable) return true
    }
    return false
}

/**
 * Returns the first segment's cabin class, or "" when there are no segments or the class is null.
 */
fun getFirstSegmentStatus(trip: TripInfo): String {
    return if (trip.segments.isNotEmpty()) trip.segments[0].cabinClass ?: "" else ""
}

/**
 * Both times are formatted with CalendarUtils2.formatTime and then passed through dateFormatter
 * for the app's language, before the row's visibility is set.
 */
fun showSegmentJourneyDates(tripCard: TripCardView, segment: TripSegment, isDepartureTimeAvailable: Boolean) {
    val end22 = dateFormatter.formatForLanguage(
        CalendarUtils2.formatTime(segment.arrivalDateTime, blankText),
        AppInfo.getAppName()
    )
    val start22 = dateFormatter.formatForLanguage(
        CalendarUtils2.formatTime(segment.departureDateTime, blankText),
        AppInfo.getAppName()
    )
    tripCard.journeyDateLayout.visibility =
        if (isDepartureTimeAvailable) View.VISIBLE else View.GONE
    tripCard.journeyStartDateText.text = start22
    tripCard.journeyEndDateText.text = end22
}

/**
 * Returns "-" for a null or empty cabin class, so the column never shows blank.
 */
fun getSegmentLabel(segment: TripSegment): String {
    return if (segment.cabinClass != null && segment.cabinClass!!.isNotEmpty()) segment.cabinClass else "-"
}

/**
 * Unlike showTripDuration, segment.duration is used directly as milliseconds, with the same
 * now-based span formatting.
 */
fun showSegmentDuration(tripCard: TripCardView, segment: TripSegment, isDepartureTimeAvailable: Boolean) {
    val duration = segment.duration
    val currentTime = System.currentTimeMillis()
    tripCard.tripDurationText.visibility =
        if (isDepartureTimeAvailable) View.VISIBLE else View.GONE
    tripCard.tripDurationText.text = DateFormatter.formatBetween(
        CalendarUtils2.toDate(currentTime + duration),
        CalendarUtils2.toDate(currentTime)
    )
}

/**
 * Each end prefers the airport code, then the city code, then "".
 */
fun showSegmentAirportCodes(tripCard: TripCardView, segment: TripSegment) {
    val depLocation =
        segment.departureAirportCode ?: segment.departureCityCode ?: ""
    val arrLocation =
        segment.arrivalAirportCode ?: segment.arrivalCityCode ?: ""
    tripCard.sourceAirportCodeText.text = depLocation
    tripCard.destAirportCodeText.text = arrLocation
}

fun openBoardingPass(tripObject: TripInfo, segment: TripSegment?, context: Context?) {
    // Reads the stored boarding passes and opens the details screen for the segment's passengers
    // (for a trip-level card, with no segment, all the trip's passengers)
    EntryStore.getInstance().get("DB_SSCI_BOARDINGPASS")
        { dbValue: String? ->
            if (!dbValue.isNullOrEmpty()) {
                // The stored JSON is parsed through asyncCoroutinesExecutor, whose callback
                // receives BoardingPassLoader's result. A null or empty stored value posts nothing
                // at all, not even HideProgressEvent.
                val loader = BoardingPassLoader(dbValue)
                asyncCoroutinesExecutor(loader) { dbResults ->
                    EventBus.bus.postEvent(HideProgressEvent())
                    if (null != dbResults) {
                        val pPassengersObj =
                            findMatchingSegments(tripObject, dbResults)
                        if (pPassengersObj.size > 0) {
                            // A segment card narrows the passes further by flight number. A trip
                            // card passes all matched passes on.
                            val paxList = if (segment != null) filterPassengersBySegment(pPassengersObj, segment) else pPassengersObj
                            val bData = bundleOf(
                                "boardingPassData" to paxList
                            )
                            EventBus.bus.postEvent(
                                WebViewEvent(
                                    "HOME",
                                    "BOARDING_PASS_DETAILS",
                                    WeakReference(context as AppCompatActivity),
                                    bData
                                )
                            )
                        }
                    }
                }
            }
        }
}

/**
 * The base booking URI is built from the app name and ApiClient.version, with
 * UI_EMBEDDED_TRANSACTION=FlightStatus appended. The segment's departure time is formatted as "dd
 * MMM yyyy" in GMT with English month names. It is then split on spaces into day, month and year
 * entries, which is why the format needs exactly two spaces. Locations prefer airport codes over
 * city codes.
 */
fun buildTripRefreshRequest(context: Context, tripSegment: TripSegment): Pair<String, Map<String, String>> {
    val bookingUri: Uri = BookingUrls.buildBookingUri(
        context,
        AppInfo.getAppName(),
        ApiClient.version
    )
    val builtUri = bookingUri.buildUpon()
        .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "FlightStatus").toString()

    val date = Date(tripSegment.departureDateTime)
    val formattedDate = DateFormatter.formatInZone(date, "dd MMM yyyy", Locale.ENGLISH, "GMT")
    val timeData = formattedDate.split(" ")
    val dateFlightMap: MutableMap<String, String> = HashMap()
    val flightNumber = StringBuilder()
    flightNumber.append(tripSegment.airlineCode).append(tripSegment.flightNumber)
    val depLocation =
        tripSegment.departureAirportCode ?: tripSegment.departureCityCode ?: blankText
    val arrLocation =
        tripSegment.arrivalAirportCode ?: tripSegment.arrivalCityCode ?: blankText
    dateFlightMap["B_LOCATION"] = depLocation
    dateFlightMap["E_LOCATION"] = arrLocation
    dateFlightMap[FLIGHT_NUMBER_KEY] = flightNumber.toString()
    dateFlightMap[DAY_PATTERN] = timeData[0]
    dateFlightMap[MONTH_PATTERN] = timeData[1]
    dateFlightMap[YEAR_PATTERN] = timeData[2]
    // Sent as a fixed form field on every request.
    dateFlightMap["doNotProcessFareData"] = "TRUE"
    return Pair<String, Map<String, String>>(builtUri, dateFlightMap)
}

/**
 * Order of checks: a boarding pass available (any upcoming segment for a trip card, the segment
 * itself for a segment card) shows the boarding-pass button. Otherwise, a non-empty checkinType
 * with codeshare check-in not blocked leads to the check-in row or countdown. Otherwise, only the
 * passenger details are shown.
 */
fun bindCheckinState(tripCard: TripCardView, trip: TripInfo, segment: TripSegment?, context: Context) {
    val hasPossibleCheckin = LocalizationCache.getInstance()
        .getParameter("checkinType")
    if (segment == null) {
        // Trip-level checkin
        if (trip.isUpcomingTripBoardingPassAvailable()) {
            bindTripCheckinFallback(tripCard, trip, context)
        } else if (hasPossibleCheckin.isNotEmpty() && !isCodeshareCheckinEnabled(trip)) {
            bindTripCheckin(trip, tripCard, context)
        } else {
            tripCard.checkinRowLargeText.visibility = View.GONE
            showPassengerDetails(tripCard, trip)
        }
    } else {
        // Segment-level checkin
        if (segment.isBoardingPassAvailable) {
            bindSegmentCheckinFallback(tripCard, trip, context, segment)
        } else if (hasPossibleCheckin.isNotEmpty() && !isCodeshareCheckinEnabled(trip)) {
            bindSegmentCheckin(trip, segment, tripCard, context)
        } else {
            tripCard.checkinRowLargeText.visibility = View.GONE
            showSegmentPassengerDetails(tripCard, trip, segment)
        }
    }
}

/**
 * Open check-in without a boarding pass shows the check-in row. Otherwise a positive open counter
 * shows the countdown. If neither holds, the row is hidden.
 */
private fun bindTripCheckin(trip: TripInfo, tripCard: TripCardView, context: Context) {
    if (trip.isCheckInOpen && !trip.isBoardingPassAvailable) {
        bindCheckinRow(tripCard, trip, context)
    } else if (trip.checkInOpenCounter > 0) {
        showCheckinCountdown(tripCard, trip)
    } else {
        tripCard.checkinRowLargeText.visibility = View.GONE
        showPassengerDetails(tripCard, trip)
    }
}

/**
 * Same as bindTripCheckin, but the boarding-pass test uses the segment. The countdown still uses
 * the trip's counters.
 */
private fun bindSegmentCheckin(trip: TripInfo, segment: TripSegment, tripCard: TripCardView, context: Context) {
    if (trip.isCheckInOpen && !segment.isBoardingPassAvailable) {
        bindCheckinRow(tripCard, trip, context, segment)
    } else if (trip.checkInOpenCounter > 0) {
        showCheckinCountdown(tripCard, trip)
    } else {
        tripCard.checkinRowLargeText.visibility = View.GONE
        showSegmentPassengerDetails(tripCard, trip, segment)
    }
}

/**
 * Shows the boarding-pass button. When the running package equals AppInfo.getBundleId(), it also
 * hides the large check-in row and rewrites the trip passenger row.
 */
private fun bindTripCheckinFallback(tripCard: TripCardView, trip: TripInfo, context: Context) {
    bindBoardingPassButton(tripCard, trip, context)
    if (context.packageName == AppInfo.getBundleId()) {
        tripCard.checkinRowLargeText.visibility = View.GONE
        showPassengerDetails(tripCard, trip)
    }
}

/**
 * The segment form of bindTripCheckinFallback, with the same package check.
 */
private fun bindSegmentCheckinFallback(tripCard: TripCardView, trip: TripInfo, context: Context, segment: TripSegment) {
    bindBoardingPassButton(tripCard, trip, context, segment)
    if (context.packageName == AppInfo.getBundleId()) {
        tripCard.checkinRowLargeText.visibility = View.GONE
        showSegmentPassengerDetails(tripCard, trip, segment)
    }
}

// Parses the stored boarding pass JSON
private class BoardingPassLoader(private val code: String) :
    () -> ArrayList<BoardingPass>? {
    /**
     * The TypeToken carries the ArrayList<BoardingPass> element type, which erasure would lose at
     * runtime. Malformed JSON makes Gson throw.
     */
    override fun invoke(): ArrayList<BoardingPass>? {
        return getGson().fromJson<ArrayList<BoardingPass>>(
            code, object : TypeToken<ArrayList<BoardingPass>?>() {}.getType()
        )
    }
}

/**
 * Keeps, in their original order, the passes whose flightNumber contains the trimmed segment
 * flight number. For example, "AB123" matches "123". Each pass must have a non-null flightNumber
 * because of the !! operator. The input list is left as it is.
 */
fun filterPassengersBySegment(paxIds: ArrayList<BoardingPass2>, segment: TripSegment): ArrayList<BoardingPass2> {
    val passengers = ArrayList<BoardingPass2>()
    for (pax in paxIds) {
        if (pax.flightNumber!!.contains(segment.flightNumber.trim())) {
            passengers.add(pax)
        }
    }
    return passengers
}
