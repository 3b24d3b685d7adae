package com.dalrotia.mdp.webview

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.dalrotia.mdp.webview.calendar.ChatbotResponse

/**
 * A plugin of the web view's chatbot bridge (passed to WebViewActivity under WV_LIST_OF_PLUGINS):
 * each gets every message (type, data) and fills the response it answers with.
 */
interface FunctionPlugin : Parcelable {
    fun handle(type: String, data: String, returnObject: ChatbotResponse, context: AppCompatActivity)
}
