package app.home.header

import com.google.gson.annotations.SerializedName

/** The header block a web page sends (pageData.header): title, page id and which buttons to show. */
data class HeaderInfo(
    @SerializedName("title") val title: String? = null,
    @SerializedName("id") val activityNav: String? = null,
    @SerializedName("backButtonForApp") val backButton: Boolean? = null,
    @SerializedName("cancelButtonForApp") val closeButton: Boolean? = null,
    @SerializedName("hideHeaderForApp") val hideHeader: Boolean? = null
)
