package app.booking.boardingpass

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * One passenger's boarding pass for one flight, as the check-in web view stores it (JSON, read with Gson).
 * Serializable so a list of them travels in a Bundle to the boarding pass details screen.
 */
data class BoardingPass2(
    var bookingReference: String? = null,
    var pnr: String? = null,
    var flightNumber: String? = null,
    var operatingAirlineCode: String? = null,
    var operatingAirlineName: String? = null,
    var airportCode: String? = null,
    var sourceCity: String? = null,
    var destinationCity: String? = null,
    var sourceAirport: String? = null,
    var destinationAirport: String? = null,
    var departureDate: String? = null,
    var departureTime: String? = null,
    var arrivalTime: String? = null,
    var terminal: String? = null,
    var gate: String? = null,
    var seat: String? = null,
    var boardingGroup: String? = null,
    var sequenceNumber: String? = null,
    var firstName: String? = null,
    var middleName: String? = null,
    var lastName: String? = null,
    var eTicketNumber: String? = null,
    var qrCode: String? = null,
    var cabin: String? = null,
    var cabinClass: String? = null,
    var cabinCode: String? = null,
    var frequentFlyerNumber: String? = null,
    var frequentFlyerName: String? = null,
    var frequentFlyerProgram: String? = null,
    var frequentFlyerAirline: String? = null,
    var frequentFlyerLevel: String? = null,
    var frequentFlyerTier: String? = null,
    var additionalText: String? = null,
    var skElements: String? = null,
    var vouchers: String? = null
) : Serializable, Parcelable {

    // The names the watch sync reads: the flight code and the route's city codes.
    val flightCode get() = flightNumber
    val departureCityCode get() = sourceCity
    val arrivalCityCode get() = destinationCity

    // Parcelled through its Serializable form: it travels in Bundles (fragment arguments).
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoardingPass2> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as BoardingPass2
            override fun newArray(size: Int) = arrayOfNulls<BoardingPass2>(size)
        }
    }
}
