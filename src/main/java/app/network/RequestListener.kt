package app.network

/** Receives the reply of a request sent through [ApiClient.sendRequest], with the tag and params it was sent with. */
interface RequestListener {
    fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestParam, Any>)

    fun onError(reqTag: String, error: String, originalRequest: Map<RequestParam, Any>)
}
