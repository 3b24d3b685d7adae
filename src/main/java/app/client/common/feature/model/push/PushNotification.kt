package app.client.common.feature.model.push

import android.os.Parcel
import android.os.Parcelable

/**
 * A push message as the app shows and opens it: its kind ([identifier], e.g. "promo"), the texts,
 * the call to action (type, target and page title; an "internal-url"/"external-url" type opens the
 * target in the web view) and the custom card it may bring (url and expiry).
 */
data class PushNotification(
    val identifier: String = "",
    val title: String = "",
    val message: String = "",
    val shortMessage: String = "",
    val ctaType: String = "",
    val ctaAction: String = "",
    val pageTitle: String = "",
    val cardUrl: String = "",
    val cardExpiry: String = ""
) : Parcelable {

    val urlType: String get() = ctaType
    val url: String get() = ctaAction
    val webViewTitle: String get() = pageTitle

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(identifier)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(shortMessage)
        parcel.writeString(ctaType)
        parcel.writeString(ctaAction)
        parcel.writeString(pageTitle)
        parcel.writeString(cardUrl)
        parcel.writeString(cardExpiry)
    }

    companion object {
        /** From the message's data map, under the keys the push payload (and the launch extras) use. */
        @JvmStatic
        fun fromData(data: Map<String, String>) = PushNotification(
            identifier = data["notification-identifier"] ?: "",
            title = data["title"] ?: "",
            message = data["body"] ?: data["message"] ?: "",
            shortMessage = data["shortMessage"] ?: "",
            ctaType = data["cta-type"] ?: "",
            ctaAction = data["cta-action"] ?: "",
            pageTitle = data["page-title"] ?: "",
            cardUrl = data["CARD_URL"] ?: "",
            cardExpiry = data["CARD_EXPIRY"] ?: ""
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<PushNotification> {
            override fun createFromParcel(p: Parcel) = PushNotification(
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readString() ?: "", p.readString() ?: "", p.readString() ?: "", p.readString() ?: "",
                p.readString() ?: ""
            )
            override fun newArray(size: Int): Array<PushNotification?> = arrayOfNulls(size)
        }
    }
}
