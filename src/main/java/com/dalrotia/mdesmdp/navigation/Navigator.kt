/*
 * Routes navigation requests from buttons, home cards, fragments and profile screens to fragments
 * in the activity's container, in-app web views, custom tabs or the phone dialer, and posts an
 * analytics event for most moves. handleButton is the entry for buttons: CUSTOM, VIEWPROFILE and
 * CHATBOT flows go to dispatchButton, BOOKBYPHONE to dialPhone, and anything else through
 * openCustomButton to routeFlow, which picks an open method by flow prefix. Every open method
 * except openWebView builds its fragment with this navigator as callback and passes it to
 * showFragment. showFragment replaces the container only when the tag differs from the companion's
 * currentFlow, which it then updates, so that shared value decides both repeat suppression and the
 * source tab later buttons report. navigateTo and openProfileSection take exact destination names,
 * while onFragmentVisible and onDestinationChanged set bottom-bar visibility and back-press
 * conditions on MainActivity.
 */
package com.dalrotia.mdesmdp.navigation

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.adapter.CheckinFragment
import app.boardingpass.list.BoardingPassFragment
import app.bus.EventBus
import app.confirmpassword.ui.ConfirmPasswordFragment
import app.mobile.client.cards.domain.model.CustomButton
import mobile.app.common.feature.model.card.CustomCardData as CustomCard
import app.home.actions.CardActionEvent
import app.core.events.SessionResetEvent
import app.core.navigation.FragmentCallbacks
import app.core.navigation.NavigationListener
import app.profile.model.ProfileData
import app.flightstatus.ui.FlightStatusFragment
import f.a.b.c.font.util.TextStyler
import app.home.cards2.HomeFragment
import app.sdk.core.location.LocationService
import app.login.page.LoginFragment
import app.profile.auth.LoginManager
import app.morepage.MorePageFragment
import app.webview.plugins.PluginRegistry
import app.profile.fragments.ContactDetailsFragment
import app.profile.fragments.MilesActivitiesFragment
import app.profile.fragments.PassportDetailsFragment
import app.profile.fragments.PersonalInfoFragment
import app.profile.fragments.PersonalInformationFragment
import app.profile.fragments.PreferencesFragment
import app.profile.fragments.RetroClaimMilesFragment
import app.profile.fragments.VouchersFragment
import app.profile.fragments.ViewProfileFragment
import app.search.page.fragment.SearchPageFragment
import app.shared.events.navigation.WebViewEvent
import app.settings.ui.SettingsFragment
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.timetable.TimeTableFragment
import app.trip.UpcomingTripStore
import app.trip.ui2.TripFragment
import app.trip2.AppInfo
import app.ui.actionsheet.EnrollFragment
import app.ui.snackbar.DrawableLoader as CustomTabLauncher
import app.ui.snackbar.StringUtils
import app.ui.snackbar.TripParamsFactory
import com.dalrotia.mdesmdp.activities.MainActivity
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage.BoardingPassDetailsFragment
import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent
import com.dalrotia.mdp.webview.FunctionPlugin
import com.dalrotia.mdp.webview.WebViewActivity
import com.dalrotia.mercimdp.wb.R
import cookies.preference.PriteVikFragment
import forgotpassword.view.ForgotPasswordFragment
import java.lang.ref.WeakReference
import n.a.a.startActivity
import org.json.JSONObject
import timber.log.Timber

/**
 * Holds the activity whose fragment manager, bottom bar and back-press hooks it drives, and passes
 * itself to the fragments it creates as their FragmentCallbacks and NavigationListener.
 */
class Navigator(private val activity: AppCompatActivity) : FragmentCallbacks,
    NavigationListener {

    /**
     * openLogin checks this list for "LOGIN" to decide whether the login screen gets a
     * DISPLAY_BACK bundle or only the caller's bundle.
     */
    private val flowStack = ArrayList<String>()

    /**
     * replaceExistingFragment reaches showFragment as its deepLink argument, so true adds the
     * transaction to the back stack under tag; it does not control animation.
     */
    fun openBoardingPassFragment(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = BoardingPassFragment.create(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }
    /**
     * Sends a button to one of three handlers by the text of its flow. A flow with CUSTOM,
     * VIEWPROFILE or CHATBOT anywhere in it goes to dispatchButton, which only acts when the flow
     * starts with one of those names. A flow containing BOOKBYPHONE goes to dialPhone. Any other
     * flow, for example "HOME", goes to openCustomButton, which also receives data, bundle and
     * tag.
     */
    fun handleButton(
        customButton: CustomButton,
        data: HashMap<String, Any> = HashMap(),
        bundle: Bundle? = null,
        tag: String = ""
    ) {
        val customTag = "CUSTOM"
        val viewProfileTag = "VIEWPROFILE"
        val chatbotTag = "CHATBOT"
        val bookByPhoneTag = "BOOKBYPHONE"
        if (customButton.flow.toString()
                .contains(customTag) || customButton.flow.toString()
                .contains(viewProfileTag) || customButton.flow.toString().contains(chatbotTag)
        ) {
            // An empty source makes dispatchButton derive the source from the button's position
            // and currentFlow.
            dispatchButton(customButton, data, "")
        } else if (customButton.flow.toString().contains(bookByPhoneTag)) {
            dialPhone(customButton)
        } else {
            openCustomButton(customButton, data, bundle, tag)
        }

        // Loads the back-arrow drawable and removes any tint list from it after the button has
        // been routed.
        val backArrow =
            AppCompatResources.getDrawable(activity, R.drawable.img_page_back)
        backArrow?.setTintList(null)

    }


    /**
     * Reads a phone number from the "url" field of the button's JSON actionData and opens the
     * dialer with it prefilled; it does not place the call.
     */
    private fun dialPhone(customButton: CustomButton) {
        val actionData = customButton.actionData
        // A null actionData does nothing. Malformed JSON or a missing "url" key throws inside the
        // try and is only logged.
        if (actionData != null) {
            try {
                val url = JSONObject(actionData).getString("url")
                val callIntent = Intent(Intent.ACTION_DIAL)
                // For actionData {"url":"123"} the intent data becomes tel:123.
                callIntent.data = Uri.parse("tel:$url")
                // The dialer is started only when some activity can handle ACTION_DIAL, so devices
                // without one get no crash and no feedback.
                if (callIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(callIntent)
                }
            } catch (ex: Exception) {
                Timber.e(ex.toString())
            }
        }
    }

    /**
     * Handles CUSTOM, VIEWPROFILE and CHATBOT buttons. Each branch tests the flow with startsWith.
     * A flow matching none of them is ignored.
     */
    private fun dispatchButton(
        customButton: CustomButton,
        map: HashMap<String, Any>,
        src: String = ""
    ) {
        var source = src

        // Without an explicit source, a button at position greater than 4 counts as coming from
        // the MORE tab. For example, position 5 gives "MORE" and position 2 gives whatever tag
        // showFragment last stored in currentFlow.
        if (source.isEmpty())
            source = if (customButton.position > 4) "MORE" else currentFlow
        val flow = customButton.flow.toString()
        when {
            flow.startsWith("CUSTOM") -> {
                // Opens the URL from actionData, then reports the move as source page to
                // "WEBVIEW", because mapFlowToPage maps any flow starting with CUSTOM to WEBVIEW.
                routeAction(customButton.action.toString(), customButton.actionData.toString(), customButton.title.toString())
                trackNavigation(mapFlowToPage(source), mapFlowToPage("CUSTOM"))
            }
            // As the home header's profile icon: the profile when signed in, else the login (PROFILE_CLICK).
            flow.startsWith("VIEWPROFILE") -> EventBus.instance.post(WebViewEvent(source, "PROFILE_CLICK", WeakReference(activity)))
            // buildChatbotBundle throws on bad JSON or an unexpected plugin list. The catch logs
            // it and no web view opens.
            flow.startsWith("CHATBOT") -> try {
                openWebView(buildChatbotBundle(customButton), source)
            } catch (ex: Exception) {
                Timber.e(ex.toString())
            }
        }

    }

    /**
     * Builds the extras openWebView reads for a chatbot: the button title, the actionData "url" as
     * the request URL, CHATBOT as both type and source, and the registered plugins.
     */
    private fun buildChatbotBundle(customButton: CustomButton): Bundle {
        val data = customButton.actionData.toString()
        val title = customButton.title.toString()
        // A missing or malformed "url" throws here, and the caller logs it.
        val url = JSONObject(data).getString("url")
        // The profile cache is loaded only when AppInfo.isInitialized is set, which logout clears.
        if (AppInfo.isInitialized) UserProfileCache.instance.loadProfile()
        val plugins = PluginRegistry.INSTANCE.plugins
        val bundle =
            bundleOf("WV_TITLE" to title, "WV_REQ_URL" to url, "WV_TYPE" to "CHATBOT", "WV_SOURCE" to "CHATBOT")
        // The registry's plugin collection is cast to an ArrayList of Parcelable. If it is another
        // type, the cast throws and dispatchButton logs it.
        bundle.putParcelableArrayList("WV_LIST_OF_PLUGINS", plugins as ArrayList<out Parcelable>)
        return bundle
    }

    /**
     * Turns a button into fragment navigation through routeFlow. It works out whether to add a
     * back-stack entry, which bundle to pass and which source to report, then lets MainActivity
     * register the button.
     */
    fun openCustomButton(customButton: CustomButton, properties: HashMap<String, Any>, bundle: Bundle?, src: String) {
        val flow = customButton.flow.toString()
        // ADD_TO_BACKSTACK is read as text, so both Boolean true and the string "true" enable it.
        // A missing key becomes the text "null".
        var addToBackstack = StringUtils.parseBoolean(properties["ADD_TO_BACKSTACK"].toString())
        // Flows listed by showForceUpgradeMessage() are treated by showFragment as tab
        // destinations, so they never add a back-stack entry here. This cast runs only when the
        // activity is a MainActivity.
        if (activity is MainActivity && (activity as MainActivity).showForceUpgradeMessage().contains(flow)) addToBackstack = false
        // Same position rule as dispatchButton: positions above 4 belong to the MORE tab.
        val currentTab = if (customButton.position > 4) "MORE" else currentFlow
        // The destination is told to show a back control when it is reached from MORE or is being
        // stacked. For example, from HOME with addToBackstack false and no caller bundle,
        // routeBundle ends up null.
        val appBundle = if (currentTab == "MORE")
            bundleOf("DISPLAY_BACK" to true)
        else
            if (addToBackstack) bundleOf("DISPLAY_BACK" to true) else null
        // When both bundles exist, the caller's keys are copied over the DISPLAY_BACK bundle, so a
        // caller's own DISPLAY_BACK value wins.
        val routeBundle = if (bundle == null) {
            appBundle
        } else if (appBundle != null) {
            appBundle.putAll(bundle)
            appBundle
        } else {
            bundle
        }
        // Reports MORE for MORE-tab buttons. Otherwise it reports the caller's src, or the current
        // tab when src is empty.
        routeFlow(flow, if (currentTab == "MORE" || src.isEmpty()) currentTab else src, routeBundle, properties, addToBackstack)
        (activity as MainActivity).registerReceiverAction(customButton)
    }

    /**
     * Opens the "url" from a CUSTOM button's JSON actionData in a web view or custom tab. Any JSON
     * or parse error is logged and nothing opens.
     */
    private fun routeAction(action: String, actionData: String, title: String) {
        try {
            var url = JSONObject(actionData).getString("url")
            val isProtectionRequired = JSONObject(actionData).optString("isProtectionRequired")
            val isProtect = StringUtils.parseBoolean(isProtectionRequired)
            // The optional "navigation" field picks the path. When it is absent,
            // isProtectionRequired decides protection. When it is present, the URL is always
            // opened as protected, whatever isProtectionRequired says.
            val flow = JSONObject(actionData).optString("navigation")
            var flowCode = ""
            if (flow.isNotEmpty()) {
                when (flow) {
                    "check-in" -> {
                        // Check-in runs only when the running package equals AppInfo.bundleId. For
                        // any other package, a check-in link opens nothing.
                        if (activity.packageName == AppInfo.bundleId) {
                            val activityName = activity.packageName ?: "com.dalrotia.mdp"
                            // The URL opens asynchronously, inside the location callback. The
                            // callback's result is ignored, so the URL opens however the location
                            // request turns out.
                            LocationService.instance.requestLocation(activityName) { _ ->
                                    url = buildUrl(url, flow)
                                    flowCode = mapFlowCode(flow)
                                    openUrl(action, title, url, flowCode, true)
                                }
                        }
                    }
                    else -> {
                        flowCode = mapFlowCode(flow)
                        openUrl(action, title, url, flowCode, true)
                    }
                }
            } else openUrl(action, title, url, flowCode, isProtect)
        } catch (ex: Exception) {
            Timber.e(ex.toString())
        }
    }

    /**
     * Re-serialises the URL through Uri, adding query parameters only for "check-in". Any other
     * flow string returns the same address with its query kept.
     */
    private fun buildUrl(url: String, string: String): String {
        val builder = Uri.parse(url).buildUpon()
        if (string == "check-in") {
            builder.appendQueryParameter(
                "ENC",
                PreferenceStore.instance.preferences.getString("ENCRYPTION", "")
            )
            builder.appendQueryParameter("ENCT", "2")
        }
        return builder.toString()
    }

    /**
     * Opens a URL either inside the app or in a custom tab, depending on the action name.
     */
    private fun openUrl(
        action: String,
        title: String,
        url: String,
        flowCode: String,
        isProtected: Boolean
    ) {
        val customTabTag = "openURLInner"
        // Only the exact action "openURLInner" uses WebViewActivity. Any other action, including
        // an empty one, goes to a custom tab tinted with the theme's "primaryColor".
        if (action == customTabTag) {
            // WV_IS_CUSTOM_LINK is the inverse of isProtected, so routeAction's navigation paths,
            // which pass true, always open with it false.
            activity.startActivity<WebViewActivity>(
                "WV_TITLE" to title,
                "WV_REQ_URL" to url,
                "WV_TYPE" to "",
                "WV_IS_CUSTOM_LINK" to !isProtected
            )

        } else
            CustomTabLauncher.openCustomTab(
                activity,
                url,
                TextStyler.parseColor("primaryColor")
            )
    }

    /**
     * Maps "booking" to "DDS" and "check-in" to "SSCI"; every other value, including an empty
     * string, gives "".
     */
    private fun mapFlowCode(s: String): String {
        val bookStr = "booking"
        val checkIn = "check-in"
        val ddsStr = "DDS"
        val sscStr = "SSCI"
        return when (s) {
            bookStr -> ddsStr
            checkIn -> sscStr
            else -> ""
        }
    }

    /**
     * Chooses a fragment by flow prefix. The first matching branch wins. BOOKFLIGHT and HOME use
     * fixed tags, while the other branches use the full flow string as the tag, which is what
     * showFragment compares with currentFlow.
     */
    private fun routeFlow(
        flow: String,
        source: String,
        bundle: Bundle?,
        map: HashMap<String, Any>,
        addToBackstack: Boolean
    ) {
        when {
            // A flow like "BOOKFLIGHT_X" still opens the search page under the tag "BOOKFLIGHT",
            // so repeated taps on variants count as the same screen.
            flow.startsWith("BOOKFLIGHT") -> openBookFlight(
                source,
                bundle,
                map,
                "BOOKFLIGHT",
                addToBackstack
            )
            flow.startsWith("HOME") -> openCustomCard(
                source,
                bundle,
                map,
                "HOME",
                addToBackstack
            )
            flow.startsWith("RETRIEVE") -> openRetrieve(
                source,
                bundle,
                map,
                flow,
                addToBackstack
            )
            flow.startsWith("CHECKIN_HOME") -> openCheckin(
                source,
                bundle,
                map,
                flow,
                addToBackstack
            )
            flow.startsWith("FLIFO") -> openFlightStatus(
                source,
                bundle,
                map,
                flow,
                addToBackstack
            )
            flow.startsWith("TIMETABLE") -> openTimetable(source, bundle, map, flow, addToBackstack)
            flow.startsWith("BOARDINGPASS") -> openBoardingPassFragment(
                source,
                bundle,
                map,
                flow,
                addToBackstack
            )
            flow.startsWith("MORE") -> openMore(source, bundle, map, flow, addToBackstack)
            flow.startsWith("SETTING") -> openSettings(
                source,
                bundle,
                map,
                flow,
                addToBackstack
            )
            flow.startsWith("LOGIN") -> openLogin(source, bundle, map, flow, addToBackstack)
            // Clears the session and stored profile before showing the login screen under the
            // LOGOUT flow as its tag.
            flow.startsWith("LOGOUT") -> {
                logout()
                openLogin(source, bundle, map, flow, addToBackstack)
            }
        }
        // Tracking runs even when no branch matched. In that case the destination maps to ""
        // unless mapFlowToPage recognises it.
        trackNavigation(mapFlowToPage(source), mapFlowToPage(flow))
    }

    /**
     * Turns a flow or fragment tag into an analytics page name. Branches are tested in order, and
     * several use case-insensitive contains, so an earlier branch can capture a later one. For
     * example, "CHECKIN_HOME" passes the HOME test (startsWith fails) and lands on CHECKIN, while
     * "VIEW_PROFILE" reaches VIEWPROFILEPAGE through the "profile" test. Names no branch covers,
     * such as "CONFIRM_PASSWORD_FRAGMENT" or "ENROLL_FRAGMENT", give "".
     */
    fun mapFlowToPage(flow: String): String =
        when {
            flow.contains("search", true) || flow.startsWith("BOOKFLIGHT")
                    || flow == "search_page_fragment" -> "SEARCHPAGE"

            flow.startsWith("HOME") || flow == "home_page_fragment" -> "HOMEPAGE"

            flow.contains("more", true) || flow.startsWith("MORE") -> "MORE"

            flow.contains("trip", true) || flow.startsWith("RETRIEVE") -> "TRIPPAGE"

            flow.contains("checkin", true) || flow.startsWith("CHECKIN_HOME") -> "CHECKIN"

            flow.startsWith("FLIFO") -> "FLIGHTSTATUS"

            flow.startsWith("TIMETABLE") -> "TIMETABLE"

            flow.startsWith("SETTING") -> "SETTINGSPAGE"

            flow.startsWith("BOARDINGPASS") -> "BOARDINGPASSPAGE"

            flow.contains("login", true) || flow.startsWith("LOGIN")
                    || flow.startsWith("LOGOUT") || flow == "LOGIN_PAGE_FRAGMENT" -> "LOGINPAGE"

            flow.contains(
                "profile",
                true
            ) || flow == "VIEW_PROFILE" || flow.startsWith("VIEWPROFILE") -> "VIEWPROFILEPAGE"

            flow == "FORGOT_PASSWORD_FRAGMENT" -> "FORGOTPASSWORD"

            flow.startsWith("CHATBOT") || flow.startsWith(
                "CUSTOM"
            ) || flow.contains("WEBVIEW") -> "WEBVIEW"

            flow == "BOARDING_PASS_DETAILS" -> "BOARDINGPASSDETAILS"

            flow == "app shortcut" -> "APPSHORTCUT"

            else -> ""
        }

    /**
     * Posts one navigation analytics event carrying the origin and destination page names. Empty
     * names are sent as they are.
     */
    fun trackNavigation(source: String, destinationFlowType: String) {
        // Create Root Action (MAppNavigation)
        val params =
            TripParamsFactory.create(
                activity,
                activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            )

        // The analytics keys' labels, not the enum names, are used as map keys.
        val eventSpecificDataMap = HashMap<String, String>().apply {
            put(AnalyticsKey.FLOW_ORIGIN.label, source)
            put(AnalyticsKey.FLOW_DESTINATION.label, destinationFlowType)
        }

        // Embedded mode is switched off and the flow data is attached before the event is posted.
        params.setEmbeddedMode(false)
        params.setEventSpecificDataMap(eventSpecificDataMap)

        EventBus.instance.post(
            CardActionEvent(
                AnalyticsKey.MAppNavigation.label,
                params
            )
        )
    }

    /**
     * The MORE page hands each tapped item back to handleButton as a stacked, animated navigation,
     * then announces the tap as a TAB_CLICK event.
     */
    fun openMore(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        // ADD_TO_BACKSTACK is a Boolean true here; openCustomButton reads it as text and still
        // gets true.
        val fragment = MorePageFragment.FACTORY.create(this@Navigator) { customButton ->
            val params = hashMapOf<String, Any>("ADD_TO_BACKSTACK" to true)
            params["ANIMATE_TRANSACTION"] = true
            handleButton(customButton, params, null, "")

            EventBus.instance.post(CardActionEvent("TAB_CLICK", customButton))

        }
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Shows the home page, whose card taps are turned into buttons by onCardItemClicked.
     */
    fun openCustomCard(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = HomeFragment.create(this@Navigator) { customCardObject: CustomCard ->
            onCardItemClicked(customCardObject)
        }
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Rebuilds a home card as a CustomButton so it takes the same route as any other button.
     */
    private fun onCardItemClicked(customCardObject: CustomCard) {
        val action = customCardObject.action
        val title = customCardObject.title
        val flow = customCardObject.flow
        val url = customCardObject.url.toString()
        // The URL is wrapped as {"url": ...} because routeAction, dialPhone and buildChatbotBundle
        // all read the "url" field. A null card URL becomes the text "null".
        val data = JSONObject().put("url", url).toString()
        val button =
            CustomButton(action = action, flow = flow, title = title, actionData = data)
        handleButton(button, HashMap(), null, "")
    }

    fun openContactDetails(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = ContactDetailsFragment.create(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Shows the flight search page. Only the bundle, properties, tag and back-stack flag affect
     * the transaction.
     */
    fun openBookFlight(
        source: String,
        navigatorBundle: Bundle?,
        properties: HashMap<String, Any>,
        tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = SearchPageFragment.Companion(null).newInstance(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Shows the trip page in the main container.
     */
    fun openRetrieve(
        source: String,
        navigatorBundle: Bundle?,
        properties: HashMap<String, Any>,
        tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = TripFragment.factory.create(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Shows the check-in page in the main container.
     */
    fun openCheckin(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = CheckinFragment.create(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    fun openFlightStatus(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = FlightStatusFragment.newInstance(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Wraps the login screen's arguments in DISPLAY_BACK=true, unless flowStack already holds
     * "LOGIN".
     */
    fun openLogin(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = LoginFragment.newInstance(this@Navigator)
        var b: Bundle? = bundleOf("DISPLAY_BACK" to true)
        // Caller keys are copied after DISPLAY_BACK, so a caller-supplied DISPLAY_BACK overrides
        // it.
        if (!flowStack.contains("LOGIN")) {
            if (navigatorBundle != null) b?.putAll(navigatorBundle)
        } else {
            // With LOGIN in flowStack, the caller's bundle is used as is and may be null.
            b = navigatorBundle
        }
        showFragment(
            activity,
            fragment,
            b,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Shows the forgot-password screen. navigateTo reaches it by exact name.
     */
    fun openForgotPassword(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = ForgotPasswordFragment.newInstance(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    fun openConfirmPassword(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = ConfirmPasswordFragment.newInstance(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Starts WebViewActivity with the WV_* extras copied from the bundle. Keys the bundle lacks
     * arrive as null extras.
     */
    fun openWebView(navigatorBundle: Bundle?, src: String) {
        // With a null bundle no activity starts, but the move to WEBVIEW is still tracked.
        if (navigatorBundle != null) {
            val title = navigatorBundle.getString("WV_TITLE")
            val url = navigatorBundle.getString("WV_REQ_URL")
            val type = navigatorBundle.getString("WV_TYPE")
            val params = navigatorBundle.getString("WV_REQ_PARAMS")
            val callingFragment = navigatorBundle.getString("WV_SOURCE")
            // The plugin list is read back as FunctionPlugin, the same list buildChatbotBundle
            // stored as Parcelable.
            val plugins = navigatorBundle.getParcelableArrayList<FunctionPlugin>("WV_LIST_OF_PLUGINS")
            val inputs = navigatorBundle.getString("WV_INPUT_MODE")

            activity.startActivity<WebViewActivity>(
                "WV_TITLE" to title,
                "WV_REQ_URL" to url,
                "WV_TYPE" to type,
                "WV_REQ_PARAMS" to params,
                "WV_SOURCE" to callingFragment,
                "WV_LIST_OF_PLUGINS" to plugins,
                "WV_INPUT_MODE" to inputs
            )
        }
        // The destination is always reported as "WEBVIEW"; the source goes through mapFlowToPage.
        trackNavigation(mapFlowToPage(src), "WEBVIEW")
    }

    /**
     * Shows a fragment whose callback triggers the activity's back navigation. It passes an empty
     * properties map, so there is no animation and showFragment's animation flags stay false.
     */
    fun openWithBackHandler(
        source: String, navigatorBundle: Bundle?, tag: String, replaceExistingFragment: Boolean
    ) {
        val fragment = PriteVikFragment.companion.newInstance(this@Navigator) {
            activity.onBackPressed()
        }
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            HashMap(),
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Shows boarding-pass details with the bottom bar hidden. The bar comes back through the
     * back-press condition that onDestinationChanged installs for BOARDING_PASS_DETAILS.
     */
    fun openBoardingPassDetails(
        source: String, navigatorBundle: Bundle?, tag: String, replaceExistingFragment: Boolean
    ) {
        val fragment: Fragment = BoardingPassDetailsFragment.newInstance(this, this)
        // The bar is hidden before the transaction is committed, and only on MainActivity.
        if (activity is MainActivity) {
            val bottomTabBar = activity.findViewById<BottomNavigationComponent>(com.dalrotia.mdesmdp.R.id.bottomBar)
            bottomTabBar.visibility = View.GONE
        }
        fragment.arguments = navigatorBundle
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            HashMap(),
            tag,
            R.id.container,
            replaceExistingFragment
        )
        // Reported as "BOARDINGPASSDETAILS", whatever tag was used.
        trackNavigation(mapFlowToPage(source), mapFlowToPage("BOARDING_PASS_DETAILS"))
    }

    /**
     * Handles navigation requests from fragments by exact destination name. Unlike
     * openCustomButton, ADD_TO_BACKSTACK counts only when it is a Boolean, so the string "true"
     * counts as false here. The caller's properties map is modified in place.
     */
    fun navigateTo(
        source: String, destination: String, properties: HashMap<String, Any>, bundle: Bundle?
    ) {
        val s: Any? = properties["ADD_TO_BACKSTACK"]
        val addToBackstack = if (s is Boolean) {
            s
        } else {
            false
        }
        // These four destinations return early. Only VIEW_PROFILE and FORGOT_PASSWORD_FRAGMENT
        // post a tracking event.
        when (destination) {
            "VIEW_PROFILE" -> {
                // A fresh bundle holds a copy of the caller's extras plus SOURCE, so the caller's
                // bundle is not modified.
                val navBundle = Bundle()
                if (bundle != null) {
                    navBundle.putAll(bundle)
                }
                navBundle.putString("SOURCE", source)
                // Setting ANIMATE_TRANSACTION to Boolean true is what makes showFragment slide the
                // transaction.
                properties["ANIMATE_TRANSACTION"] = true
                openViewProfile(source, navBundle, properties, "VIEW_PROFILE", addToBackstack)
                trackNavigation(mapFlowToPage(source), mapFlowToPage(destination))
                return
            }
            "FORGOT_PASSWORD_FRAGMENT" -> {
                openForgotPassword(
                    source,
                    bundle,
                    properties,
                    "FORGOT_PASSWORD_FRAGMENT",
                    addToBackstack
                )
                trackNavigation(mapFlowToPage(source), mapFlowToPage(destination))
                return
            }
            "CONFIRM_PASSWORD_FRAGMENT" -> {
                // Uses destination as the tag, which equals "CONFIRM_PASSWORD_FRAGMENT" in this
                // branch. onFragmentVisible keys its back-press handling to that tag.
                openConfirmPassword(source, bundle, properties, destination, addToBackstack)
                return
            }
            "ENROLL_FRAGMENT" -> {
                // The enroll screen goes straight to showFragment, without an open method or
                // tracking.
                val fragment = EnrollFragment.create(this@Navigator)
                showFragment(
                    activity,
                    fragment,
                    bundle,
                    properties,
                    "ENROLL_FRAGMENT",
                    R.id.container,
                    addToBackstack
                )
                return
            }
        }

        // Any other destination is taken as a profile section and needs profile data from the
        // bundle.
        val profileData: ProfileData?
        if (bundle != null) {
            // A missing or differently typed "profileData" gives null, and openProfileSection then
            // does nothing.
            profileData = bundle["profileData"] as? ProfileData
        } else {
            // Without a bundle there is no profile data, so no navigation happens.
            return
        }
        properties["ANIMATE_TRANSACTION"] = true
        openProfileSection(destination, profileData, properties)
    }

    /**
     * Opens the profile screen named by target, passing the profile data under "PROFILE_DATA".
     * Nothing opens when profileData is null, for ACCOUNT_INFORMATION, or for any name not listed.
     * The Boolean-only ADD_TO_BACKSTACK rule from navigateTo applies here too.
     */
    fun openProfileSection(
        target: String, profileData: ProfileData?, properties: HashMap<String, Any>
    ) {
        val s: Any? = properties["ADD_TO_BACKSTACK"]
        val replaceExistingFragment = if (s is Boolean) {
            s
        } else {
            false
        }
        if (null != profileData) {
            // The data arrives under "profileData" and is passed on under "PROFILE_DATA".
            val bundle = bundleOf("PROFILE_DATA" to profileData)
            when (target) {
                "PREFERENCES" -> openPreferences(
                    "",
                    bundle,
                    properties,
                    "PREFERENCES",
                    replaceExistingFragment
                )
                "PERSONAL_INFORMATION" -> openPersonalInformation(
                    "",
                    bundle,
                    properties,
                    "PERSONAL_INFORMATION",
                    replaceExistingFragment
                )
                "TRAVEL_COMPANIONS" -> openTravelCompanions(
                    "",
                    bundle,
                    properties,
                    "TRAVEL_COMPANIONS",
                    replaceExistingFragment
                )
                "MILES_ACTIVITIES" -> openMilesActivities(
                    "",
                    bundle,
                    properties,
                    "MILES_ACTIVITIES",
                    replaceExistingFragment
                )

                "CLAIM_MISSING_MILES" -> {
                    // Only the claim-missing-miles screen is told to show a back control.
                    bundle.putBoolean("DISPLAY_BACK", true)
                    openClaimMissingMiles(
                        "",
                        bundle,
                        properties,
                        "CLAIM_MISSING_MILES",
                        replaceExistingFragment
                    )
                }
                "CONTACT_DETAILS" -> openContactDetails(
                    "",
                    bundle,
                    properties,
                    "CONTACT_DETAILS",
                    replaceExistingFragment
                )
                "PASSPORT_DETAILS" -> openPassportDetails(
                    "",
                    bundle,
                    properties,
                    "PASSPORT_DETAILS",
                    replaceExistingFragment
                )
                "ACCOUNT_INFORMATION" -> {
                }
                "VOUCHERS" -> openVouchers(
                    "",
                    bundle,
                    properties,
                    "VOUCHERS",
                    replaceExistingFragment
                )
            }
        }
    }

    /**
     * Shows the settings page in the main container.
     */
    fun openSettings(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>,
        tag: String, replaceExistingFragment: Boolean
    ) {
        val fragment = SettingsFragment.create(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Shows the timetable page in the main container.
     */
    fun openTimetable(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>,
        tag: String, replaceExistingFragment: Boolean
    ) {
        val fragment = TimeTableFragment.newNewInstance(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Runs as each fragment becomes visible, to restore the bottom bar and reset back-press
     * handling on MainActivity.
     */
    override fun onFragmentVisible(tag: String) {
        if (activity is MainActivity) {
            // The tag is converted with mapTagToFlow before the tab-list lookup, so
            // "home_page_fragment" is checked as "HOME".
            if ((activity as MainActivity).showForceUpgradeMessage().contains(mapTagToFlow(tag))) {
                val bottomTabBar = activity.findViewById<BottomNavigationComponent>(com.dalrotia.mdesmdp.R.id.bottomBar)
                if (bottomTabBar.visibility != View.VISIBLE) {
                    activity.findViewById<BottomNavigationComponent>(com.dalrotia.mdesmdp.R.id.bottomBar).visibility =
                        View.VISIBLE
                }
            }
            // Any screen other than VIEW_PROFILE clears the custom back-press condition, so a
            // condition set for one screen is dropped once another appears. The VIEW_PROFILE
            // conditions from onDestinationChanged are kept.
            if (tag != "VIEW_PROFILE") {
                (activity as MainActivity).setBackPressedCondition(null)
            }
            // On the confirm-password screen, back press re-shows the bottom bar and returns true
            // to the activity.
            if (tag == "CONFIRM_PASSWORD_FRAGMENT") {
                (activity as MainActivity).setBackPressedCondition {
                    val bottomTabBar =
                        activity.findViewById<BottomNavigationComponent>(com.dalrotia.mdesmdp.R.id.bottomBar)
                    bottomTabBar.visibility = View.VISIBLE
                    return@setBackPressedCondition true
                }
            }
        }
    }

    /**
     * Installs back-press conditions for destinations that need cleanup on the way out. Other
     * destinations leave the current condition unchanged.
     */
    override fun onDestinationChanged(source: String, destination: String) {
        if (activity is MainActivity) {
            when (destination) {
                "VIEW_PROFILE" -> {
                    // Leaving a profile reached from enrollment resets the session, routes to HOME
                    // and returns false. From anywhere else it resets the session and returns
                    // true.
                    if (source == "ENROLL_FRAGMENT") {
                        (activity as MainActivity).setBackPressedCondition {
                            EventBus.instance.post(SessionResetEvent())
                            // A bare CustomButton with flow "HOME" goes through handleButton,
                            // openCustomButton and routeFlow, ending in openCustomCard.
                            handleButton(CustomButton(flow = "HOME"), HashMap(), null, "")
                            return@setBackPressedCondition false
                        }
                    } else {
                        (activity as MainActivity).setBackPressedCondition {
                            EventBus.instance.post(SessionResetEvent())
                            return@setBackPressedCondition true
                        }
                    }
                }
                "BOARDING_PASS_DETAILS" -> {
                    // The cast is safe because of the MainActivity check above. The condition
                    // undoes the bar hiding done in openBoardingPassDetails.
                    val mainActivity = activity as MainActivity
                    mainActivity.setBackPressedCondition {
                        val btBar =
                            mainActivity.findViewById<View>(com.dalrotia.mdesmdp.R.id.bottomBar) as BottomNavigationComponent
                        btBar.visibility = View.VISIBLE
                        return@setBackPressedCondition true
                    }
                }
            }
        }
    }


    /**
     * Shows the preferences screen for the PREFERENCES profile section.
     */
    fun openPreferences(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = PreferencesFragment.FACTORY.newInstance(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Shows the personal-info screen for the PERSONAL_INFORMATION profile section.
     */
    fun openPersonalInformation(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = PersonalInfoFragment.create(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle,
            properties,
            tag,
            R.id.container,
            replaceExistingFragment
        )
    }

    /**
     * Implemented with an empty body; tag resets change no state here.
     */
    override fun onTagReset(tag: String) {}

    /**
     * Shows the claim-missing-miles screen, with the DISPLAY_BACK flag openProfileSection adds.
     */
    fun openClaimMissingMiles(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = RetroClaimMilesFragment.newInstance(this)
        showFragment(
            activity,
            fragment,
            navigatorBundle, properties, tag, R.id.container, replaceExistingFragment
        )
    }

    fun openVouchers(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = VouchersFragment.newInstance(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle, properties, tag, R.id.container, replaceExistingFragment
        )
    }

    /**
     * Shows the profile screen and hides the bottom bar, unless the tag's flow is in the tab list.
     * With tag "VIEW_PROFILE", the lookup uses "VIEWPROFILE".
     */
    fun openViewProfile(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = ViewProfileFragment.create(this@Navigator, this)
        if (activity is MainActivity && !(activity as MainActivity).showForceUpgradeMessage()
                .contains(mapTagToFlow(tag))
        ) {
            val bottomTabBar = activity.findViewById<BottomNavigationComponent>(com.dalrotia.mdesmdp.R.id.bottomBar)
            bottomTabBar.visibility = View.GONE
        }
        showFragment(
            activity,
            fragment,
            navigatorBundle, properties, tag, R.id.container, replaceExistingFragment
        )

    }

    /**
     * Translates the three fragment tags that differ from their flow names. Any other tag is
     * returned unchanged, so "BOOKFLIGHT" stays "BOOKFLIGHT".
     */
    private fun mapTagToFlow(tag: String): String {
        return when (tag) {
            "home_page_fragment" -> "HOME"
            "VIEW_PROFILE" -> "VIEWPROFILE"
            "search_page_fragment" -> "BOOKFLIGHT"
            else -> tag
        }

    }

    /**
     * Shows the passport-details screen for the PASSPORT_DETAILS profile section.
     */
    fun openPassportDetails(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = PassportDetailsFragment.FACTORY.newInstance(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle, properties, tag, R.id.container, replaceExistingFragment
        )
    }

    /**
     * TRAVEL_COMPANIONS is served by PersonalInformationFragment, while PERSONAL_INFORMATION uses
     * PersonalInfoFragment.
     */
    fun openTravelCompanions(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = PersonalInformationFragment.FACTORY.newInstance(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle, properties, tag, R.id.container, replaceExistingFragment
        )
    }

    /**
     * Shows the miles-activities screen for the MILES_ACTIVITIES profile section.
     */
    fun openMilesActivities(
        source: String, navigatorBundle: Bundle?, properties: HashMap<String, Any>, tag: String,
        replaceExistingFragment: Boolean
    ) {
        val fragment = MilesActivitiesFragment.create(this@Navigator)
        showFragment(
            activity,
            fragment,
            navigatorBundle, properties, tag, R.id.container, replaceExistingFragment
        )
    }

    /**
     * Replaces the content of containerId with nextFragment. Here deepLink means "add to back
     * stack", and it carries the replaceExistingFragment flag of the open methods. The local
     * replaceExistingFragment means "animate".
     */
    private fun showFragment(
        context: AppCompatActivity,
        nextFragment: Fragment,
        bundle: Bundle?,
        map: HashMap<String, Any>,
        tag: String,
        containerId: Int,
        deepLink: Boolean
    ) {
        try {
            // REVERSE_ANIMATION is parsed from text, so Boolean true and the string "true" both
            // work.
            val reverseAnimation =
                StringUtils.parseBoolean(map["REVERSE_ANIMATION"].toString())
            // ANIMATE_TRANSACTION must equal Boolean true; the string "true" does not animate.
            val replaceExistingFragment = map["ANIMATE_TRANSACTION"] == true
            when {
                // A tag equal to currentFlow is ignored, so tapping the current screen again does
                // nothing. For example, with currentFlow "HOME", tag "HOME" is skipped and tag
                // "BOOKFLIGHT" proceeds. Navigation also proceeds while currentFlow is still
                // empty.
                currentFlow != tag || currentFlow == "" -> {

                    val fragmentTransaction = context.supportFragmentManager.beginTransaction()
                    if (replaceExistingFragment) {
                        if (reverseAnimation) {
                            fragmentTransaction.setCustomAnimations(R.anim.slide_out_left, R.anim.slide_in_left)
                        } else {
                            fragmentTransaction
                                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
                        }
                    }
                    // The bundle, possibly null, replaces the fragment's arguments, including any
                    // set by the caller beforehand.
                    nextFragment.arguments = bundle
                    fragmentTransaction.replace(containerId, nextFragment)
                    // The back-stack entry is named after the tag.
                    if (deepLink)
                        fragmentTransaction.addToBackStack(tag)
                    // currentFlow changes only for a MainActivity. On any other activity it keeps
                    // its old value, and later same-tag checks compare against that.
                    if (context is MainActivity) {
                        // Tab destinations also pop every existing back-stack entry, as the
                        // comment below notes. Other destinations just record their tag.
                        if (context.showForceUpgradeMessage().contains(mapTagToFlow(tag)))  {
                            currentFlow = tag
                            // Tab destinations start from an empty back stack
                            context.supportFragmentManager.popBackStack(null, 1)
                        } else
                            currentFlow = tag
                    }
                    fragmentTransaction.commit()
                }
            }
        } catch (illegalStateException: IllegalStateException) {
            // An IllegalStateException, such as a commit after the activity saved its state, is
            // logged and that navigation is dropped.
            Timber.e(illegalStateException)
        }

    }

    /**
     * currentFlow lives in the companion, so every Navigator instance in the process shares it.
     */
    companion object {
        /**
         * Tag of the last fragment shown through showFragment. dispatchButton and openCustomButton
         * use it as the source tab, and showFragment uses it to skip repeats.
         */
        var currentFlow: String = ""
    }

    /**
     * Signs the user out, then reloads MainActivity's tabs once the stored profile entries are
     * gone.
     */
    fun logout() {
        // Clearing this flag also stops buildChatbotBundle from loading the profile.
        AppInfo.isInitialized = false
        // Stores "false", the Boolean's text form, under "login".
        UpcomingTripStore.putPreference("login", AppInfo.isInitialized.toString())
        // Stored credentials are dropped through LoginManager before the database entries are
        // deleted.
        LoginManager(activity).forgetCredentials()
        // loadTabs runs only after both stored profile entries are deleted, the second deletion
        // starting from the first one's callback.
        EntryStore.deleteEntry("DB_USERPROFILES")
        {
            EntryStore.deleteEntry("DB_USERPROFILES_RESPONSE")
            {
                (activity as MainActivity).loadTabs()
            }
        }
    }
}
