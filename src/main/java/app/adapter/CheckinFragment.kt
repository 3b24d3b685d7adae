/*
 * Builds the check-in tab. onViewCreated gives the header and the single button one localized
 * title and wires the button to openCheckinWebView. That method reads the stored check-in object,
 * builds a web view bundle for the REFX or SSCI flow and posts it on the event bus as a
 * WebViewEvent. The FragmentCallbacks passed to create are told under the key CHECKIN_HOME when
 * the fragment is created and again when its view is created.
 */
package app.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.booking.model.AirportInfo
import app.booking.url.buildCheckInUrl
import app.booking.url.buildLangRefxUrl
import app.bus.EventBus
import app.core.navigation.FragmentCallbacks
import app.localization.LocalizationCache
import app.shared.events.navigation.WebViewEvent
import app.ui.style.ViewStyler
import app.trip.card2.CardKeys
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.webview.calendar.PageType
import com.dalrotia.mercimdp.wb.R
import java.lang.ref.WeakReference

/**
 * The check-in tab (CHECKIN_HOME): a page with one button that opens the airline's check-in web flow
 * for the check-in object in the store (the identified booking), or the native check-in entry page
 * where the passenger identifies the booking when there is none.
 */
class CheckinFragment : Fragment() {

    companion object {
        fun create(fragmentCallbacks: FragmentCallbacks) =
            CheckinFragment().apply { callbacks = fragmentCallbacks }
    }

    /**
     * Only create sets this. A CheckinFragment made through the no-argument constructor has none,
     * and the safe calls then skip both reports.
     */
    private var callbacks: FragmentCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callbacks?.onFragmentCreated("CHECKIN_HOME")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_checkin, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same label serves as page header, button text and the web view's title.
        val title = LocalizationCache.getInstance().getLabel("tx_merciapps_mytrip_checkin")
        view.findViewById<PageHeader>(R.id.customPageHeader).pageHeaderText.text = title
        ViewStyler.applyStyle(view, "pageBg")
        view.findViewById<Button>(R.id.checkinStart).apply {
            text = title
            setOnClickListener { openCheckinWebView(title) }
        }
        callbacks?.onFragmentViewCreated("CHECKIN_HOME")
    }

    /** Posts the check-in web page (SSCI in the URL, REFX with request parameters), as the trip cards do. */
    private fun openCheckinWebView(title: String) {
        // When no check-in state is stored, an empty AirportInfo is passed, so both URL builders
        // always receive an object.
        val checkInObject = EventBus.getStore().state?.checkinState?.airportInfo ?: AirportInfo()
        // Only the exact parameter value REFX picks the REFX flow; any other value, or none, falls
        // to SSCI.
        val bundle = when (LocalizationCache.getInstance().getParameter("checkinType")) {
            "REFX" -> {
                // first is the request URL and second the parameters sent under WV_REQ_PARAMS; the
                // SSCI bundle has no such entry.
                val urlPair = buildLangRefxUrl(checkInObject)
                bundleOf(
                    "WV_TITLE" to title,
                    "WV_REQ_URL" to urlPair.first,
                    "WV_TYPE" to "REFX",
                    "WV_SOURCE" to PageType.CHECK_IN.value,
                    "WV_REQ_PARAMS" to urlPair.second
                )
            }
            else -> bundleOf(
                "WV_TITLE" to title,
                "WV_REQ_URL" to buildCheckInUrl(checkInObject, CardKeys.getTypeNativeCheckin()),
                "WV_TYPE" to "SSCI",
                "WV_SOURCE" to PageType.CHECK_IN.value
            )
        }
        (activity as? AppCompatActivity)?.let {
            // Nothing is posted when the fragment has no AppCompatActivity, for example once it is
            // detached; the event holds the activity only through a WeakReference.
            EventBus.getBus().postEvent(WebViewEvent("CHECKIN_HOME", "WEB_VIEW", WeakReference(it), bundle))
        }
    }
}
