package app.booking.boardingpass

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * The boarding passes of one journey (one card in the boarding pass list): its flights' passes, the
 * departure date and the arrival airport used for the card image. departureTimeInMillis is filled from the
 * first flight when the stored JSON lacks it (see BoardingPassUtilsKt.setDepartureTimeInMillis).
 */
data class BoardingPass(
    var flights: ArrayList<BoardingPass2> = ArrayList(),
    var departureDate: String? = null,
    var departureTimeInMillis: Long? = null,
    var arrAirportIATA: String? = null
) : Serializable, Parcelable {

    // Parcelled through its Serializable form: it travels in Bundles (fragment arguments).
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoardingPass> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as BoardingPass
            override fun newArray(size: Int) = arrayOfNulls<BoardingPass>(size)
        }
    }
}
