package app.customcard.model

/** A nearby partner (as parsed from the nearby-partner data): the city it is in and its page. */
data class PartnerData(
    var cityCode: String? = null,
    var cityName: String? = null,
    var name: String? = null,
    var url: String? = null
)
