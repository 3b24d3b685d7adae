package app.home.header

import com.google.gson.annotations.SerializedName

/** The header message of REFX flows: {"data":{"header":{...}}}. */
data class FlowHeaderDataResponse(@SerializedName("data") val data: HeaderPageData? = null)
