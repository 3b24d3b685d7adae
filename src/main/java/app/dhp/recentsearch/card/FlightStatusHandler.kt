/*
 * Sends one status request per segment card and remembers each card under the request's tag. When
 * the reply for a tag arrives, the matching segment and card are taken back out and the reply is
 * bound onto that card. The map is the only state shared between sending and receiving, and each
 * entry lives from its request until its single answer.
 */
package app.dhp.recentsearch.card

import android.content.Context
import app.booking.model.TripInfo
import app.booking.model.TripSegment
import app.dhp.view.TripCardView
import app.network.ApiClient
import app.network.RequestListener
import org.json.JSONObject
import timber.log.Timber

/**
 * Asks the flight status of each upcoming segment shown on the home page (one form POST per
 * segment, built by buildTripRefreshRequest) and shows the answer on the segment's card.
 */
class FlightStatusHandler : RequestListener {

    /**
     * Maps a request tag to the segment and card waiting for its answer.
     */
    private val cards = HashMap<String, Pair<TripSegment, TripCardView>>()

    fun requestFlightStatus(context: Context, segmentToViewMap: HashMap<TripSegment, TripCardView>, trip: TripInfo) {
        segmentToViewMap.forEach { (segment, card) ->
            val (url, params) = buildTripRefreshRequest(context, segment)
            // For example, booking "ABC123" with airline "XY" and flight "100" gives
            // "FLIGHT_STATUS_ABC123_XY100". A missing booking reference leaves the part between
            // the underscores empty.
            val tag = "FLIGHT_STATUS_" + (trip.bookingRef ?: "") + "_" + segment.airlineCode + segment.flightNumber
            cards[tag] = Pair(segment, card)
            ApiClient.execute(
                mapOf(
                    ApiClient.RequestParam.TYPE to "FORM",
                    ApiClient.RequestParam.METHOD to "POST",
                    ApiClient.RequestParam.URL to url,
                    ApiClient.RequestParam.POST_PARAM to HashMap(params),
                    ApiClient.RequestParam.REQ_TAG to tag
                ), this
            )
        }
    }

    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        // Removing the entry means a tag is bound at most once. A reply whose tag is not in the
        // map is ignored.
        val (segment, card) = cards.remove(reqTag) ?: return
        // A body that is not JSON, or that fails to bind, is only logged, so one bad reply leaves
        // the other cards untouched.
        try {
            bindSegmentStatus(card, segment, JSONObject(data))
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<ApiClient.RequestParam, Any>) {
        // The entry is dropped without touching the card, so the card keeps whatever it already
        // showed.
        cards.remove(reqTag)
        Timber.e(error)
    }
}
