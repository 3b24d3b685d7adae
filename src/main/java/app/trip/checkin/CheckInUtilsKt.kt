/*
 * Links trip records to boarding passes and builds check-in requests. It picks the boarding-pass
 * segments that belong to a trip, maps a trip to the AirportInfo used for check-in, and indexes
 * trips by upper-cased arrival airport code.
 */
package app.trip.checkin

import app.booking.boardingpass.BoardingPass
import app.booking.boardingpass.BoardingPass2
import app.booking.model.AirportInfo
import app.booking.model.TripInfo
import app.trip.card2.CardKeys
import app.trip.airline.AirlineConfig.INSTANCE as AirlineConfig
import java.util.Locale

/**
 * Keys are list positions. Trips with a null arrival code get no entry, so the keys can skip
 * indices.
 */
fun List<TripInfo>.getImageRequests(): HashMap<Int, String> =
    HashMap<Int, String>().also { map ->
        forEachIndexed { index, item ->
            item.arrAirportIATA?.uppercase(Locale.getDefault())?.let { map[index] = it }
        }
    }

/**
 * Method to find the matching segments from the tripObject and boarding pass objects
 */
fun findMatchingSegments(tripObject: TripInfo, flightList: ArrayList<BoardingPass>): ArrayList<BoardingPass2> {
    val segmentList = ArrayList<BoardingPass2>()
    for (bPass: BoardingPass in flightList) {
        for (bPassSegment: BoardingPass2 in bPass.flights) {
            val flights = tripObject.flights
            for (i in flights.indices) {
                // Flight number and booking reference are compared ignoring case. A segment is
                // added once for each matching entry in the trip's flights, so repeated flight
                // numbers give repeated segments.
                if (flights[i].equals(bPassSegment.flightNumber, true) &&
                    tripObject.bookingRef.equals(bPassSegment.bookingReference, true)
                ) {
                    segmentList.add(bPassSegment)
                }
            }
        }
    }
    return segmentList
}

/**
 * Method to create the check-in object from the trip
 */
fun TripInfo.createCheckInObject(): AirportInfo {
    return AirportInfo(
        bookingReference = bookingRef,
        lastName = lastName,
        firstNameNoMatching = firstName,
        eTicketNumber = eTicketNumber,
        tierNumber = ffNumber,
        depAirportCodeAbb = depAirportIATA,
        flightDate = time,
        airlineCode = AirlineConfig.airlineCode,
        watchData = watchData,
        identificationType = CardKeys.getBookingRefKey()
    )
}
