package mobile.app.common.feature.model.card

import app.mobile.booking.flight.model.deal.DealObject

/**
 * A custom card of the home page, as parsed (Gson) from the custom-card data: its text and images,
 * what a tap does ([action]: "bookaflight" with a [deal], "browser"/"webview" with a [url], "maps",
 * or a [flow] of the app), its order ([category] then [priority]) and when it is shown
 * ([startTime]..[endTime] in ms, -1 = open).
 */
data class CustomCardData(
    var id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var image: String? = null,
    var topImage: String? = null,
    var buttonText: String? = null,
    var action: String? = null,
    var flow: String? = null,
    var url: String? = null,
    var type: String? = null,
    var payload: String = "",
    var extra: Int = 0,
    var deal: DealObject? = null,
    var category: String = "",
    var priority: Int = 0,
    var position: Int = 0,
    var startTime: Long = -1L,
    var endTime: Long = -1L
)
