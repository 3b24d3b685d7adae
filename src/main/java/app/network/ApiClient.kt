/*
 * Sends Volley HTTP requests described by a map keyed by RequestParam and reports each result to a
 * RequestListener. sendRequest first obtains a token through fetchToken, copies it into the
 * request headers when one comes back, then picks buildJsonRequest or buildStringRequest from the
 * TYPE entry. Both builders attach headers through mergeHeaders, send success to
 * deliverJsonResponse and failure to deliverStringResponse, and queue the request via
 * enqueueRequest. Each delivery calls the listener first, then marks the tag REQ_FINISHED in
 * RequestManager's shared status map and publishes that map.
 */
package app.network

import android.util.Log
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import java.io.IOException
import org.json.JSONObject
import timber.log.Timber

class ApiClient {

    companion object {
        var version: String = "1.0"

        /**
         * Gates logDebug; the setter is private, so only code inside the companion can turn
         * logging off.
         */
        var isEnabled: Boolean = true
            private set


        val accessToken: String?
            get() = try {
                // The provider is looked up twice. Only IOException and IllegalStateException are turned into null; any
                // other exception reaches the caller.
                if (RequestManager.accessTokenProvider() != null) RequestManager.accessTokenProvider()!!.getToken() else null
            } catch (e: IOException) {
                Timber.e(e)
                null
            } catch (e: IllegalStateException) {
                Timber.e(e)
                null
            }

        /**
         * Reads tokenProvider the same way accessToken reads its provider, with the same two
         * exception types mapped to null.
         */
        val token: String?
            get() = try {
                if (RequestManager.tokenProvider() != null) RequestManager.tokenProvider()!!.getToken() else null
            } catch (e: IOException) {
                Timber.e(e)
                null
            } catch (e: IllegalStateException) {
                Timber.e(e)
                null
            }

        /**
         * Delivers the provider's token, or null, to listener. With no provider the listener runs
         * at once on the calling thread; otherwise getToken and the listener are handed to
         * asyncCoroutinesExecutor, and any Exception from getToken is logged and becomes null.
         */
        private fun fetchToken(listener: Function1<String?, Unit>) {
            if (RequestManager.tokenProvider() != null) {
                asyncCoroutinesExecutor(
                    {
                        try {
                            RequestManager.tokenProvider()!!.getToken()
                        } catch (exception: Exception) {
                            Timber.e(exception.toString())
                            null
                        }
                    },
                    { tokenResponse ->
                        listener(tokenResponse)
                    }
                )
            } else {
                listener(null)
            }
        }

        /**
         * Exposes the companion object as a static field so Java callers can reach it as a plain
         * field.
         */
        @JvmField
        val companion: Companion = this

        /** The other name callers send requests under. */
        fun execute(requestParams: Map<RequestParam, Any>, listener: RequestListener) = sendRequest(requestParams, listener)

        /**
         * Works on a copy, so the caller's map is never changed. A null token still sends the
         * request, with the caller's headers left as they were. A TYPE other than "JSON" or "FORM"
         * sends nothing and never calls the listener.
         */
        fun sendRequest(requestParams: Map<RequestParam, Any>, listener: RequestListener) {
            val requestParamsMap = requestParams.toMutableMap()

            fetchToken { tokenResponse: String? ->
                tokenResponse?.let {
                    @Suppress("UNCHECKED_CAST")
                    val headers: MutableMap<String, String> =
                        (requestParams[RequestParam.REQUEST_HEADERS] as? Map<String, String>)?.toMutableMap()
                            ?: mutableMapOf()

                    // Defaults to true unless the entry is a Boolean: a String "false" fails the
                    // as? cast, so the token header is still added.
                    val distilTokenNeeded =
                        requestParams[RequestParam.DISTIL_TOKEN_NEEDED] as? Boolean ?: true
                    if (distilTokenNeeded) {
                        headers["X-D-Token"] = tokenResponse
                    }

                    // Stored even when the token header was skipped, so mergeHeaders later finds a
                    // REQUEST_HEADERS entry, possibly an empty map.
                    requestParamsMap[RequestParam.REQUEST_HEADERS] = headers
                }

                when {
                    requestParamsMap[RequestParam.TYPE] == "JSON" -> {
                        buildJsonRequest(requestParamsMap, listener)
                    }
                    requestParamsMap[RequestParam.TYPE] == "FORM" -> {
                        buildStringRequest(requestParamsMap, listener)
                    }
                }
            }
        }

        private fun buildStringRequest(
            requestParams: Map<RequestParam, Any>,
            listener: RequestListener
        ) {

            // URL and REQ_TAG must be String values; a missing or non-String entry makes the cast
            // throw.
            val requestURL = requestParams[RequestParam.URL] as String
            logDebug(requestURL)

            val requestTag = requestParams[RequestParam.REQ_TAG] as String
            val stringRequest: StringRequest =
                if (requestParams[RequestParam.METHOD] == "POST") {
                    logDebug(requestParams[RequestParam.POST_PARAM].toString())
                    // Method 1 is Volley's POST; success passes the raw body string on, and
                    // failure passes the VolleyError's text to the error path.
                    object : StringRequest(
                        1,
                        requestURL,
                        Response.Listener<String> { deliverJsonResponse(it, requestTag, listener, requestParams) },
                        Response.ErrorListener { error -> deliverStringResponse(error.toString(), requestTag, listener, requestParams) }
                    ) {
                        override fun getHeaders(): Map<String, String> {
                            // Add Headers
                            return mergeHeaders(super.getHeaders(), requestParams)
                        }

                        // Volley form-encodes this map as the request body; POST_PARAM must be a
                        // HashMap or the cast throws.
                        override fun getParams(): Map<String, String> {
                            @Suppress("UNCHECKED_CAST")
                            return (requestParams[RequestParam.POST_PARAM] as HashMap<String, String>)
                        }
                    }
                } else {
                    // Without a method argument Volley issues a GET, so any METHOD other than
                    // "POST" ends up here.
                    object : StringRequest(
                        requestURL,
                        Response.Listener<String> { deliverJsonResponse(it, requestTag, listener, requestParams) },
                        Response.ErrorListener { deliverStringResponse(it.toString(), requestTag, listener, requestParams) }
                    ) {
                        override fun getHeaders(): Map<String, String> {
                            // Add Headers
                            return mergeHeaders(super.getHeaders(), requestParams)
                        }
                    }
                }

            enqueueRequest(stringRequest, requestTag)
        }

        private fun buildJsonRequest(
            requestParams: Map<RequestParam, Any>,
            listener: RequestListener
        ) {
            val requestURL = requestParams[RequestParam.URL] as String
            logDebug(requestURL)

            val requestTag = requestParams[RequestParam.REQ_TAG] as String
            val jsonRequest: JsonObjectRequest =
                if (requestParams[RequestParam.METHOD] == "POST") {
                    logDebug(requestParams[RequestParam.JSON_PARAM].toString())
                    // Null when JSON_PARAM is text rather than a JSONObject; the getBody override
                    // below sends it either way.
                    val jsonParams = requestParams[RequestParam.JSON_PARAM] as? JSONObject
                    object : JsonObjectRequest(
                        1,
                        requestURL,
                        jsonParams,
                        Response.Listener<JSONObject> { deliverJsonResponse(it.toString(), requestTag, listener, requestParams) },
                        Response.ErrorListener { deliverStringResponse(it.toString(), requestTag, listener, requestParams) }
                    ) {
                        override fun getHeaders(): Map<String, String> {
                            // Add Headers
                            return mergeHeaders(super.getHeaders(), requestParams)
                        }

                        // JSON_PARAM is a JSONObject or a body already written as text ("K=V&K=V"); either is sent as it reads.
                        override fun getBody(): ByteArray = requestParams[RequestParam.JSON_PARAM].toString().toByteArray(Charsets.UTF_8)
                    }
                } else {
                    // GET with no body; JsonObjectRequest parses the reply as JSON, so a non-JSON
                    // reply reaches the error listener instead.
                    object : JsonObjectRequest(
                        requestURL,
                        null,
                        Response.Listener<JSONObject> { deliverJsonResponse(it.toString(), requestTag, listener, requestParams) },
                        Response.ErrorListener { deliverStringResponse(it.toString(), requestTag, listener, requestParams) }
                    ) {
                        override fun getHeaders(): Map<String, String> {
                            // Add Headers
                            return mergeHeaders(super.getHeaders(), requestParams)
                        }
                    }
                }

            enqueueRequest(jsonRequest, requestTag)
        }

        /**
         * Later puts win: Volley's own headers go in first, caller headers replace matching keys,
         * and CHANNEL is written last, so a caller's CHANNEL value is always replaced.
         */
        private fun mergeHeaders(
            headers: Map<String, String>?,
            requestParams: Map<RequestParam, Any>
        ): Map<String, String> {
            val mergedHeaders = mutableMapOf<String, String>()
            headers?.let { mergedHeaders.putAll(it) }
            if (requestParams.containsKey(RequestParam.REQUEST_HEADERS)) {
                @Suppress("UNCHECKED_CAST")
                mergedHeaders.putAll(requestParams[RequestParam.REQUEST_HEADERS] as MutableMap<String, String>)
            }
            mergedHeaders["CHANNEL"] = "MRCVA"
            return mergedHeaders
        }

        private fun deliverStringResponse(
            responseBody: String,
            requestTag: String,
            listener: RequestListener,
            requestParams: Map<RequestParam, Any>
        ) {
            // The listener runs before the status update; if it throws, the tag is not marked
            // finished.
            listener.onError(
                requestTag,
                responseBody,
                requestParams)

            // Keyed by tag, so two requests sharing a tag write the same entry; the whole map is
            // then published, not just this tag.
            RequestManager.requestStatus()[requestTag] = "REQ_FINISHED"
            RequestManager.requestStatusPublisher().onNext(RequestManager.requestStatus())
        }

        private fun deliverJsonResponse(
            response: String,
            requestTag: String,
            listener: RequestListener,
            requestParams: Map<RequestParam, Any>
        ) {
            // Same sequence as deliverStringResponse, but it calls onSuccess.
            listener.onSuccess(
                requestTag,
                response,
                requestParams
            )

            RequestManager.requestStatus()[requestTag] = "REQ_FINISHED"
            RequestManager.requestStatusPublisher().onNext(RequestManager.requestStatus())
        }

        private fun <T> enqueueRequest(
            request: Request<T>,
            requestTag: String
        ) {
            // Each request skips Volley's cache. DefaultRetryPolicy takes initial timeout in
            // milliseconds, max retries and backoff multiplier, so this allows one retry, with a
            // timeout of 0 and no backoff growth.
            request.setShouldCache(false)
            request.setRetryPolicy(
                DefaultRetryPolicy(
                    0, 1,
                    1.0f
                )
            )
            // RequestManager queues the request under requestTag.
            RequestManager.addToRequestQueue(request, requestTag)
        }

        private fun logDebug(message: String) {
            if (isEnabled) {
                // The log tag resolves to the companion's simple class name, "Companion".
                Log.d(Companion::class.java.simpleName, message)
            }
        }
    }

    /** Sends requests through [ApiClient.sendRequest] (the form some callers use). */
    object RequestExecutor {
        fun execute(requestParams: Map<RequestParam, Any>, listener: RequestListener) = sendRequest(requestParams, listener)
    }

    // region request params

    /**
     * Params to send API request
     */
    enum class RequestParam {
        /**
         * Keys the code reads: TYPE as "JSON" or "FORM", METHOD "POST" for POST (else GET), URL
         * and REQ_TAG as String, POST_PARAM for FORM bodies, JSON_PARAM for JSON bodies,
         * REQUEST_HEADERS as a String map and DISTIL_TOKEN_NEEDED as Boolean.
         */
        TYPE, METHOD, URL, POST_PARAM, JSON_PARAM, BODY_PARAM, REQ_TAG, REQUEST_HEADERS, DISTIL_TOKEN_NEEDED
    }
    // endregion
}
