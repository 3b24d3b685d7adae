package com.dalrotia.mdp.webview.calendar

/** The answer the web view's chatbot bridge returns (as JSON) to the page: its type and parameters, filled by the plugins. */
class ChatbotResponse(
    var type: String? = null,
    var params: HashMap<String, Any>? = HashMap()
)
