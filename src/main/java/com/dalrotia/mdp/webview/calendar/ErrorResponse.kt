package com.dalrotia.mdp.webview.calendar

import com.google.gson.annotations.SerializedName

/** An OAuth error reply sent to the web view ({"error": ..., "error_description": ...}). */
class ErrorResponse(
    @SerializedName("error") val error: String? = null,
    @SerializedName("error_description") val errorMessage: String? = null
)
