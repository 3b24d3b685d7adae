/*
 * Opens a trip's details in a web view once its request is ready. Both public entry points first
 * hand a ShowProgressEvent to EventBus.b, and each result handler hands over the matching
 * HideProgressEvent before anything else. Fetched trips come back from TripRequester into
 * showDetailsOrMessage. REFX trips build their request locally with PnrRetrieveRequests and go
 * straight to openRefxWebView. The context is held weakly, so if it is gone by then only the
 * progress is hidden, and it must be an AppCompatActivity or the cast for the WebViewEvent throws.
 */
package app.trip.refresh

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.frequentflyer.TripRequester
import app.booking.retrieve.PnrRetrieveRequests
import app.localization.LocalizationCache
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.webview.calendar.PageType
import app.bus.EventBus
import app.home.event.HideProgressEvent
import app.home.event.ShowProgressEvent
import app.shared.events.navigation.WebViewEvent
import g.a.a.d
import java.lang.ref.WeakReference

class TripDetailsNavigator(contextReference: WeakReference<Context>) {
    private val contextReference = contextReference
    private val tripLoader = TripRequester(contextReference)

    /**
     * Loads through getTripPayNow; a result opens with an empty reference identifier and the
     * "TRIP_PAGE" page name.
     */
    fun openTrip(recLoc: String, lastName: String) {
        EventBus.getInstance().b(ShowProgressEvent())
        tripLoader.getTripPayNow(recLoc, lastName) { requestUrl, params, errorMessage ->
            showDetailsOrMessage(requestUrl, params, errorMessage, "", "TRIP_PAGE")
        }
    }

    /**
     * key is passed to the loader and later becomes WV_INPUT_MODE, while source becomes the
     * WebViewEvent's page name; both default to empty.
     */
    fun openTripWithSource(recLoc: String, lastName: String, key: String = "", source: String = "") {
        EventBus.getInstance().b(ShowProgressEvent())
        // REFX trips build their request locally; all others are fetched first
        if (LocalizationCache.instance.getValue("getTripType") == "REFX") {
            // first is used as the request URL and second as the POST parameters.
            val lsParams = PnrRetrieveRequests.buildLangRefParams(recLoc, lastName)
            openRefxWebView(lsParams.first, lsParams.second, key, source)
        } else {
            tripLoader.getTrip(recLoc, lastName, key) { requestUrl, params, errorMessage ->
                showDetailsOrMessage(requestUrl, params, errorMessage, key, source)
            }
        }
    }

    private fun showDetailsOrMessage(
        requestUrl: String,
        params: Map<String, String>?,
        errorMessage: String?,
        refIdentifier: String,
        pageName: String
    ) {
        EventBus.getInstance().b(HideProgressEvent())
        val context = contextReference.get() ?: return
        // An error message takes precedence over parameters and is shown for Toast.LENGTH_LONG; if
        // both are null, the progress is hidden and nothing opens.
        if (errorMessage != null) {
            d.a(context, errorMessage, Toast.LENGTH_LONG, true).show()
        } else if (params != null) {
            // The parameter map is encoded by buildPostString into WV_REQ_PARAMS, and the
            // reference identifier goes into WV_INPUT_MODE.
            val bundle = bundleOf(
                "WV_REQ_URL" to requestUrl,
                "WV_TYPE" to "DX",
                "WV_SOURCE" to PageType.TRIP_DETAILS.value,
                "WV_REQ_PARAMS" to buildPostString(params),
                "WV_INPUT_MODE" to refIdentifier
            )
            EventBus.getInstance().b(
                WebViewEvent(
                    pageName, "WEB_VIEW", WeakReference(context as AppCompatActivity),
                    bundle
                )
            )
        }
    }

    private fun openRefxWebView(requestUrl: String, params: Map<String, String>, refIdentifier: String, pageName: String) {
        EventBus.getInstance().b(HideProgressEvent())
        val context = contextReference.get() ?: return
        // Same keys as the fetched path, but with WV_TYPE "REFX" and a fixed WV_SOURCE string
        // instead of the PageType value.
        val bundle = bundleOf(
            "WV_REQ_URL" to requestUrl,
            "WV_TYPE" to "REFX",
            "WV_SOURCE" to "TRIP-DETAILS",
            "WV_REQ_PARAMS" to buildPostString(params),
            "WV_INPUT_MODE" to refIdentifier
        )
        EventBus.getInstance().b(
            WebViewEvent(
                pageName, "WEB_VIEW", WeakReference(context as AppCompatActivity),
                bundle
            )
        )
    }
}
