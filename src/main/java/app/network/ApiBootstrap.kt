package app.network

import android.content.Context
import app.booking.url.AppConfig

/** Sets up the network layer once per process: the request queue, the X-D-Token when the build has one, and the site settings. */
object ApiBootstrap {
    /** [options] are extra settings of the network layer; none is read. */
    @JvmStatic
    fun init(context: Context, distilToken: String, options: Map<String, Any>) {
        RequestManager.init(context, distilToken)
        AppConfig.init(context)
    }
}
