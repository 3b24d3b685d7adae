package app.common.base.domain.manager.parser

import app.booking.boardingpass.BoardingPass
import app.booking.boardingpass.BoardingPass2
import app.boardingpass.setDepartureTimeInMillis
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.google.gson.reflect.TypeToken

/** Reads the boarding passes a check-in web page sends (sendMBPData / boardingPassesTabList). */
object BoardingPassParser {

    /** SSCI pages send the journeys with their flights' passes. */
    fun parseBoardingPasses(data: String): ArrayList<BoardingPass> = app.boardingpass.parseBoardingPasses(data)

    /**
     * REFX pages send one pass per passenger and flight; they are grouped into journeys by booking
     * reference and departure date, in the order received.
     */
    fun parseRefxBoardingPasses(data: String): ArrayList<BoardingPass> {
        val passes: List<BoardingPass2> = getGson().fromJson(data, object : TypeToken<ArrayList<BoardingPass2>>() {}.type)
        return passes.groupBy { (it.bookingReference ?: it.pnr ?: "").uppercase() to it.departureDate }.values
            .mapTo(ArrayList()) { flights ->
                BoardingPass(ArrayList(flights), flights[0].departureDate, null, flights.last().destinationAirport)
                    .apply { setDepartureTimeInMillis() }
            }
    }
}
