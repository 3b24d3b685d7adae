/*
 * Keeps the departure and arrival of a route in six strings and lets other code use them under
 * other names. Every alias property reads and writes one of the four name and code fields, so
 * setting originCode also changes departureCode and depCode. The Parcelable part writes and reads
 * the six fields in constructor order.
 */
package flight.booking.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The route of a search: departure and arrival airport (name, IATA code, display label). The
 * time-table and route code reads the same fields as dep/arr desc/code and origin/destination.
 */
data class AirportData(
    var departureName: String = "",
    var departureCode: String = "",
    var arrivalName: String = "",
    var arrivalCode: String = "",
    var departureLabel: String = "",
    var arrivalLabel: String = ""
) : Parcelable {

    var depDesc: String
        get() = departureName
        set(value) { departureName = value }
    var depCode: String
        get() = departureCode
        set(value) { departureCode = value }
    var arrDesc: String
        get() = arrivalName
        set(value) { arrivalName = value }
    var arrCode: String
        get() = arrivalCode
        set(value) { arrivalCode = value }
    var originName: String
        get() = departureName
        set(value) { departureName = value }
    var originCode: String
        get() = departureCode
        set(value) { departureCode = value }
    var destinationName: String
        get() = arrivalName
        set(value) { arrivalName = value }
    var destinationCode: String
        get() = arrivalCode
        set(value) { arrivalCode = value }
    /**
     * Read-only views of the two codes; there is no separate storage behind them.
     */
    val origin: String get() = departureCode
    val destination: String get() = arrivalCode

    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel below; swapping two lines
     * would swap those fields after a round trip.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(departureName)
        parcel.writeString(departureCode)
        parcel.writeString(arrivalName)
        parcel.writeString(arrivalCode)
        parcel.writeString(departureLabel)
        parcel.writeString(arrivalLabel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AirportData> {
            // A null string from the parcel becomes empty, which keeps the properties non-null.
            override fun createFromParcel(p: Parcel) = AirportData(
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: ""
            )
            override fun newArray(size: Int): Array<AirportData?> = arrayOfNulls(size)
        }
    }
}
