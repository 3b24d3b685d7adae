package app.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/** Supplies a token for request headers; may throw when the token can't be had. */
fun interface TokenProvider {
    fun getToken(): String?
}

/**
 * The Volley request queue behind [ApiClient]: requests in flight by tag (cancellable), and the
 * status of each tag. [init] must run once per process before the first request.
 */
object RequestManager {
    @JvmField
    val instance = this

    private var requestQueue: RequestQueue? = null
    private val requestStatus: MutableMap<String, String> = ConcurrentHashMap()
    private val statusPublisher = PublishSubject.create<Map<String, String>>()
    private var tokenProvider: TokenProvider? = null
    private var accessTokenProvider: TokenProvider? = null

    /** Requests queued and not finished yet, by tag. */
    val requests: MutableMap<String, Request<*>> = ConcurrentHashMap()

    /** A non-empty [distilToken] is sent as X-D-Token with the requests. */
    @Synchronized
    @JvmOverloads
    fun init(context: Context, distilToken: String = "") {
        if (distilToken.isNotEmpty()) tokenProvider = TokenProvider { distilToken }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.applicationContext).apply {
                addRequestFinishedListener<Any> { request -> (request.tag as? String)?.let { requests.remove(it, request) } }
            }
        }
    }

    fun tokenProvider(): TokenProvider? = tokenProvider

    fun accessTokenProvider(): TokenProvider? = accessTokenProvider

    fun requestStatus(): MutableMap<String, String> = requestStatus

    fun requestStatusPublisher(): PublishSubject<Map<String, String>> = statusPublisher

    fun <T> addToRequestQueue(request: Request<T>, tag: String) {
        val queue = checkNotNull(requestQueue) { "RequestManager.init was not called" }
        request.tag = tag
        requests[tag] = request
        queue.add(request)
    }

    fun cancelRequest(tag: String) {
        requestQueue?.cancelAll(tag)
        requests.remove(tag)
    }
}
