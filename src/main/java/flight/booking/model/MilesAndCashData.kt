package flight.booking.model

import android.os.Parcel
import android.os.Parcelable

/**
 * One "pay with" option of the search page (cash, miles, cash and miles): its label, payment mode
 * and whether a selected pax type currently disables it (with the reason key).
 */
data class MilesAndCashData(
    var label: String = "",
    var paymentMode: PaymentMode = PaymentMode.CASH_AND_CARD,
    var isDisabled: Boolean = false,
    var disabledReason: String = ""
) : Parcelable {

    /** A disabled option can't be chosen in the pay-with dialog. */
    val isRestricted: Boolean
        get() = isDisabled

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeInt(paymentMode.ordinal)
        parcel.writeInt(if (isDisabled) 1 else 0)
        parcel.writeString(disabledReason)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MilesAndCashData> {
            override fun createFromParcel(p: Parcel) = MilesAndCashData(
                p.readString() ?: "", PaymentMode.values()[p.readInt()], p.readInt() != 0, p.readString() ?: ""
            )
            override fun newArray(size: Int): Array<MilesAndCashData?> = arrayOfNulls(size)
        }
    }
}
