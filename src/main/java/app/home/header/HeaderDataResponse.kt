/*
 * Gson models for a page's header message, with HeaderPageData holding the header block.
 */
package app.home.header

import com.google.gson.annotations.SerializedName

/** A page's header message: {"pageData":{"header":{...}}}. */
data class HeaderDataResponse(@SerializedName("pageData") val data: HeaderPageData? = null)

data class HeaderPageData(@SerializedName("header") val headerInfo: HeaderInfo? = null)
