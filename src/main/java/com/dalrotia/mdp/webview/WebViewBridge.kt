/*
 * Connects a WebView page to native features: it takes the page's callbacks (access token, trip
 * data, boarding passes, hyperlinks, navigation) and turns them into profile requests, database
 * writes, analytics properties and store events. Sign-in runs from handleAccessToken through
 * requestUserProfile and ApiClient's onSuccess or onError, then fetchProfileAndSave, then
 * SecureRequestManager's saveBytes or saveText, and each failure branch dismisses the loading
 * dialog and calls returnToHome. Trip data parsed by handleTripData is kept in tripDataArray,
 * which newState reads when the store's header state reports "CONF" on a search page. For pages
 * loaded by POST, interceptRequest opens the connection itself once, copies its Set-Cookie headers
 * into a java.net cookie store and then into the WebView CookieManager. The activity is held
 * weakly, so each call made through activityRef does nothing once the activity is gone.
 */
package com.dalrotia.mdp.webview

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.buildPostString
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetFile
import app.profile.AuthData
import com.dalrotia.mdp.webview.calendar.BoardingPassMerger
import com.dalrotia.mdp.webview.calendar.CardSpec
import com.dalrotia.mdp.webview.calendar.ErrorResponse
import com.dalrotia.mdp.webview.calendar.LinkSetLoader
import com.dalrotia.mdp.webview.calendar.PageType
import com.dalrotia.mdp.webview.calendar.TripCalendarManager
import app.analytics.AnalyticsTracker
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder
import f.a.b.c.font.util.TextStyler
import f.a.b.c.io.DataWriter
import f.a.b.c.io.SecureRequestManager
import app.network.RequestListener
import app.network.ApiClient
import app.network.RequestParam
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.ui.snackbar.TripParamsFactory
import app.trip2.AppInfo
import app.common.base.domain.manager.parser.BoardingPassParser
import app.trip2.profile.ProfileParser
import app.booking.url.PermissionHelper
import app.booking.boardingpass.BoardingPass
import app.profile.model.ProfileData
import flight.booking.model.SearchData
import app.analytics.AnalyticsData
import app.home.actions.ActionWithData
import app.common.base.domain.redux.actions.BoardingPassListEvent
import app.common.base.domain.redux.actions.BoardingPassUpdateEvent
import app.home.actions.CardActionEvent
import app.shared.events.navigation.WebViewEvent
import app.home.state.ScreenState
import app.push.PushNotifier
import app.bus.EventBus
import app.common.base.sync.ProfileSyncData
import app.trip.UpcomingTripStore
import app.progress.ProgressDialogHelper
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import g.a.a.d as Toasty
import java.io.DataOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.CookieHandler
import java.net.HttpCookie
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Locale
import n.a.a.browse
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import n.d.f_2 as StoreSubscriber
import timber.log.Timber

/**
 * Serves three callback roles: StoreSubscriber for header-state changes (newState), DataWriter for
 * the encryption task's result (saveBytes or saveText), and RequestListener for the profile
 * request (onSuccess or onError).
 */
class WebViewBridge constructor(private val activityRef: WeakReference<WebViewActivity>) :
    StoreSubscriber<ScreenState>, DataWriter, RequestListener {
    /**
     * Taken from the activity once in init and used afterwards for toasts, the loading dialog,
     * system services, the cookie sync manager and the trip and profile helpers.
     */
    private lateinit var context: Context
    private var loadingDialog: ProgressDialogHelper? = null
    /**
     * Raw token JSON stored by handleAccessToken; onSuccess encrypts exactly this string once the
     * profile has been saved.
     */
    private var accessTokenData: String? = null
    /**
     * One-element array holding the last trip accepted by handleTripData, or its REFX conversion.
     * A null value means no trip has arrived yet, which newState and reportTripDetailsStatus use
     * to choose what to report.
     */
    private var tripDataArray: JSONArray? = null
    /**
     * Mirrors ScreenState.goHomeEnabled; runActivityAction checks it to send the user home instead
     * of closing the screen.
     */
    private var goHomeOnBack: Boolean = false
    /**
     * Last status from ScreenState. "CONF" starts the trip search and profile refresh, and
     * "dxPopUp" (any case) makes back call the page's close handler.
     */
    private var currentStatus: String = ""
    private var requestUrl: String = ""
    /**
     * Form body sent by openConnection; initFromBundle has already replaced "+" with %2B in it.
     */
    private var requestParams: String = ""
    private val tripRefreshTimeKey = "TRIP_REFRESH_TIME"
    private val navigatedFromWebviewKey = "NAVIGATED_FROM_WEBVIEW"
    private val loyaltyTierKey = "loyaltyTier"
    private val loginKey = "login"
    private val milesKey = "miles"
    private val oauthRequestTag = "OAUTHREQUEST"

    /**
     * Read from WV_INPUT_MODE and passed as inputSource when reporting a trip-details save.
     */
    private var inputMode: String = ""
    /**
     * Set by injectScript("") when the hosting package differs from AppInfo's bundle id; back then
     * closes the activity.
     */
    private var isExternalApp: Boolean = false
    /**
     * Becomes true after the first 200 response in openConnection, so later interceptRequest calls
     * return null and the POST body is sent only once.
     */
    private var connectionOpened: Boolean = false
    private var tripSaveStatus: String = ""
    /**
     * Used only below API 21, where cookies are persisted with sync() instead of
     * CookieManager.flush().
     */
    private val cookieSyncManager: CookieSyncManager
    private val cookieManager: CookieManager
    private val javaCookieManager: java.net.CookieManager

    init {
        val tempContext = activityRef.get()
        if (tempContext != null) {
            context = tempContext
        }
        cookieSyncManager = CookieSyncManager.createInstance(context)
        cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // java.net cookie store that collects Set-Cookie headers from the connection opened here.
        // syncCookies then copies them into the WebView's CookieManager.
        javaCookieManager = java.net.CookieManager()
        // Makes this manager the process-wide default handler for HttpURLConnection.
        CookieHandler.setDefault(javaCookieManager)
    }

    private fun showRequestNotProcessedToast() {
        Toasty.a(
            context, LocalizationCache.instance.getText("tx_merciapps_request_not_processed"),
            Toast.LENGTH_LONG, false
        ).show()
    }

    /**
     * Parses requestData as AuthData. When LinkSetLoader accepts it, the method posts the access
     * token and locale to the configured profile URL with a bearer header. The reply arrives in
     * onSuccess or onError under the tag OAUTHREQUEST. The local accessTokenData shadows the field
     * of the same name.
     */
    private fun requestUserProfile(requestData: String) {
        val gson = getGson()
        val accessTokenData = gson.fromJson(requestData, AuthData::class.java)
        if (LinkSetLoader.isValid(accessTokenData)) {
            val requestParams = buildAuthParams(accessTokenData)
            val headers = buildAuthHeader(accessTokenData)
            val baseUrl = LocalizationCache.instance.getSetting("langBasedviewProfileUrl")
            // An empty langBasedviewProfileUrl setting means no request is made, and the user is
            // sent home with the generic toast.
            if (baseUrl.length > 0) {
                val requestMap = mapOf(
                    RequestParam.TYPE to "JSON",
                    RequestParam.METHOD to "POST",
                    RequestParam.URL to baseUrl,
                    RequestParam.JSON_PARAM to buildPostString(requestParams),
                    RequestParam.REQUEST_HEADERS to headers,
                    RequestParam.REQ_TAG to this.oauthRequestTag
                )
                // Asynchronous; this object receives the reply as its RequestListener.
                ApiClient.execute(requestMap, this)
            } else {
                showRequestNotProcessedToast()
                loadingDialog?.dismiss()
                returnToHome()
                Timber.e("Profile url not configured")
            }
        } else {
            showRequestNotProcessedToast()
            loadingDialog?.dismiss()
            returnToHome()
            Timber.e("Auth Data not configured")
        }
    }

    /**
     * Throws NullPointerException when accessToken is null; the only caller reaches here after
     * LinkSetLoader.isValid.
     */
    private fun buildAuthParams(accessTokenData: AuthData): Map<String, String> {
        val accessToken = accessTokenData.accessToken!!
        return mapOf("access_token" to accessToken, "LANGUAGE" to AppInfo.getLocale())
    }

    /**
     * Same token as the body's access_token, sent in the Authorization header after "Bearer ".
     */
    private fun buildAuthHeader(accessTokenData: AuthData?): Map<String, String> {
        return mapOf("Authorization" to "Bearer ${accessTokenData?.accessToken}")
    }

    /**
     * Entry point for the page's token reply. It shows a loading dialog that each outcome
     * dismisses. Example: {"error":"invalid_request"} logs ErrorResponse.errorMessage and returns
     * home; any other JSON object goes on to requestUserProfile.
     */
    fun handleAccessToken(data: String) {
        loadingDialog = ProgressDialogHelper(context)
        loadingDialog?.show(LocalizationCache.instance.getText("tx_merci_loading"), emptyMap())
        Timber.d(data)
        if (data.isNotEmpty()) {
            // Stored before it is validated, so the string later encrypted is the page's reply
            // verbatim.
            accessTokenData = data
            try {
                if (JSONObject(data).has("error")) {
                    val errorResponse = getGson().fromJson(data, ErrorResponse::class.java)
                    showRequestNotProcessedToast()
                    Timber.e(errorResponse.errorMessage)
                    loadingDialog?.dismiss()
                    returnToHome()
                } else {
                    requestUserProfile(data)
                }
            } catch (ex: Exception) {
                // JSONObject rejects a reply that isn't JSON (JSONException) before Gson sees it.
                showRequestNotProcessedToast()
                loadingDialog?.dismiss()
                Timber.e(ex.localizedMessage)
                returnToHome()
            }
        } else {
            showRequestNotProcessedToast()
            loadingDialog?.dismiss()
            Timber.e("Empty data for access token")
            returnToHome()
        }
    }

    /**
     * Forwards the page's JSON to the store as ActionWithData without parsing it.
     */
    fun postRequestEvent(jsonString: String) {
        val postEvent = ActionWithData(jsonString)
        EventBus.getStore().dispatch(postEvent)
    }

    /**
     * A reply whose ERROR_MESSAGE is non-empty counts as failure. Otherwise the raw body is saved,
     * the profiles are parsed and stored, and only after that write the user is marked initialized
     * and the token is encrypted. The chain finishes in saveBytes or saveText.
     */
    override fun onSuccess(reqTag: String, data: String, originalRequest: Map<RequestParam, Any>) {
        // parseErrorMessage returns "" both when the key is missing and when the body isn't a JSON
        // object, so both cases take the success path.
        if (parseErrorMessage(data).isNotEmpty()) {
            showRequestNotProcessedToast()
            loadingDialog?.dismiss()
            returnToHome()
        } else {
            // The raw response is stored before parsing, so it is kept even when no profile can be
            // parsed from it.
            EntryStore.insertEntry("DB_USERPROFILES_RESPONSE", data)
            fetchProfileAndSave(data) {
                AppInfo.isInitialized = true
                AnalyticsTracker.setUserProperty(loginKey, AppInfo.isInitialized.toString())
                accessTokenData?.apply {
                    SecureRequestManager.runTask(
                        context, "ENCRYPTION",
                        this.toByteArray(Charset.forName("UTF-8")), this@WebViewBridge
                    )
                }
            }
        }
    }

    override fun onError(reqTag: String, error: String, originalRequest: Map<RequestParam, Any>) {
        showRequestNotProcessedToast()
        loadingDialog?.dismiss()
        Timber.e("$reqTag error $error is received, unable to get profile data")
        returnToHome()
    }

    /**
     * Only the "ENCRYPTION" tag is handled; any other tag is ignored and leaves the dialog
     * showing. Base64.DEFAULT output contains line breaks, and the stored OAUTH_DATA value keeps
     * them.
     */
    override fun saveBytes(reqTag: String, data: ByteArray) {
        when (reqTag) {
            "ENCRYPTION" -> {
                val encryptedKey = Base64.encodeToString(data, Base64.DEFAULT)
                AppPrefsHolder.getPreferences().edit {
                    putString("OAUTH_DATA", encryptedKey)
                }
                loadingDialog?.dismiss()
                returnToHome()
            }
        }
    }

    /**
     * Failure callback of the encryption task; despite its name, the second parameter carries the
     * failure message.
     */
    override fun saveText(reqTag: String, error: String) {
        showRequestNotProcessedToast()
        loadingDialog?.dismiss()
        returnToHome()
        Timber.e("%s%s", reqTag, error)
    }

    /**
     * Forwards the stored FCM token with USER_KEY only when the profile has a userKey and a
     * non-empty token is saved; otherwise it does nothing.
     */
    private fun registerUserToken(profileData: ProfileData) {
        val token = AppPrefsHolder.getPreferences().getString("FCM_TOKEN", "")!!
        val userKey = profileData.userKey
        userKey?.apply {
            val params = hashMapOf("USER_KEY" to this)
            if (token.isNotEmpty()) {
                PushNotifier.INSTANCE.forwardToken(token, context, params)
            }
        }
    }

    /**
     * Returns the ERROR_MESSAGE value, or "" when the key is absent or the text isn't a JSON
     * object. Example: {"ERROR_MESSAGE":"x"} gives "x", {"A":1} gives "", and "[]" throws inside
     * and gives "".
     */
    private fun parseErrorMessage(errorMessage: String): String {
        var result: String? = ""
        try {
            val jsonObject = JSONObject(errorMessage)
            if (jsonObject.has("ERROR_MESSAGE")) {
                result = jsonObject.getString("ERROR_MESSAGE")
            }
        } catch (ex: Exception) {
            result = null
            Timber.e(ex.toString())
        }
        return result?.let { it } ?: ""
    }

    /**
     * Loads the country-code list asynchronously and parses the profiles with it. The first
     * profile drives push registration, analytics properties and profile sync, and the whole list
     * is written as JSON under DB_USERPROFILES. The callback runs only after that write, so an
     * empty parse result never reaches callback and the encryption step.
     */
    private fun fetchProfileAndSave(data: String, callback: () -> Unit) {
        LocalizationCache.instance.load("countryCodeList") { countryCodes ->
            var response = ProfileParser.parseProfiles(data, countryCodes.toString())
            val size = response.size
            if (size > 0) {
                val profileData = response[0]
                registerUserToken(profileData)
                // Blank loyaltyTier or miles values are not sent, so earlier analytics values stay
                // unchanged.
                if (!profileData.loyaltyTier.isNullOrBlank()) {
                    AnalyticsTracker.setUserProperty(loyaltyTierKey, profileData.loyaltyTier.toString())
                }
                if (!profileData.miles.isNullOrBlank()) {
                    AnalyticsTracker.setUserProperty(milesKey, profileData.miles.toString())
                }
                // Sync needs a non-empty userKey, userLogin and profileId; the !! in
                // registerProfileToken depends on this check.
                profileData.userKey?.let {
                    if (it.isNotEmpty() && profileData.userLogin.isNotEmpty()) {
                        if (profileData.profileId?.isNotEmpty() == true) {
                            registerProfileToken(profileData)
                        }
                    }
                }
                val profileList =
                    getGson().toJson(response, object : TypeToken<ArrayList<ProfileData>>() {}.type)
                EntryStore.insertEntry("DB_USERPROFILES", profileList) {
                    callback()
                }
            }
        }
    }

    /**
     * The NAVIGATED_FROM_WEBVIEW flag is written before the HOME event is dispatched. The weak
     * activity reference is passed on through an unchecked cast to
     * WeakReference<AppCompatActivity>.
     */
    fun returnToHome() {
        AppPrefsHolder.getPreferences().edit {
            putBoolean(navigatedFromWebviewKey, true)
        }
        EventBus.getStore().dispatch(
            WebViewEvent(
                "WEBVIEW_ACTIVITY", "HOME", activityRef as WeakReference<AppCompatActivity>
            )
        )
    }

    /**
     * Called by the store with each new header state (see subscribeTripEvents). currentStatus is
     * saved first because the rating popup and the checks below read it.
     */
    override fun newState(state: ScreenState?) {
        state?.apply {
            currentStatus = status.toString()
            activityRef.get()?.showRatingPopup(currentStatus)
            goHomeOnBack = goHomeEnabled
            activityRef.get()?.updateHeader(
                headerTitle, headerSubtitle,
                headerIcon
            )
            // A confirmation on a search page starts the trip search only if handleTripData has
            // already filled tripDataArray, and asks for a profile refresh only for a signed-in
            // user.
            if (currentStatus == "CONF" && activityRef.get()?.source == PageType.SEARCH.value) {
                tripDataArray?.run {
                    val tripManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    startTripSearch(tripManager, tripData = this)
                }
                if (AppInfo.isInitialized) {
                    sendProfileRefresh()
                }
            }
            // While no trip has arrived, each state change on a trip-details page reports a
            // "Failure" save through reportTripDetailsStatus.
            if (tripDataArray == null) {
                reportTripDetailsStatus()
            }
        }
    }

    /**
     * Passes FORCE_REFRESH_PROFILE=true only when the status is "CONF"; otherwise the extras are
     * null.
     */
    fun sendProfileRefresh() {
        EventBus.getStore().dispatch(
            WebViewEvent(
                WebViewActivity::class.java.simpleName,
                "PROFILE_REFRESH", activityRef as WeakReference<AppCompatActivity>,
                if (currentStatus == "CONF") bundleOf(
                    Pair(
                        "FORCE_REFRESH_PROFILE",
                        true
                    )
                ) else null
            )
        )
    }

    /**
     * Acts only on trip-details pages. The status is "Success" when tripDataArray is set,
     * otherwise "Failure". FLOW_SOURCE is read for this event and then cleared, so the next report
     * gets "".
     */
    private fun reportTripDetailsStatus() {
        if (activityRef.get()?.source == PageType.TRIP_DETAILS.value) {
            tripSaveStatus = if (tripDataArray == null) "Failure" else "Success"
            val manager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            addTripEvents(
                manager, inputMode,
                AppPrefsHolder.getPreferences().getString("FLOW_SOURCE", "") ?: "",
                tripSaveStatus
            )

            AppPrefsHolder.getPreferences().edit {
                putString("FLOW_SOURCE", "")
            }
        }
    }

    /**
     * Timetable, flight-status and view-profile pages close directly on back instead of asking to
     * discard.
     */
    private fun isInfoScreenOpen(): Boolean {
        return when (activityRef.get()?.source) {
            PageType.TIME_TABLE.value -> true
            PageType.FLIGHT_STATUS.value -> true
            PageType.VIEW_PROFILE.value -> true
            else -> false
        }
    }

    /**
     * Back handling, run on the next layout. The first matching case wins: popup close script, go
     * home, close for an external app, close for an info screen, otherwise the discard dialog.
     * Example: status "dxPopUp" with goHomeOnBack true only runs the close script.
     */
    fun runActivityAction() {
        activityRef.get()?.pageHelper?.runOnNextLayout {
            when {
                currentStatus.equals("dxPopUp", true) -> {
                    activityRef.get()?.loadUrl("javascript:nativeAppCommunication.onCloseClicked()")
                }
                goHomeOnBack -> {
                    returnToHome()
                }
                isExternalApp -> activityRef.get()?.closeActivity()
                isInfoScreenOpen() -> activityRef.get()?.closeActivity()
                else -> activityRef.get()?.showDiscardDialog()
            }
        }
    }

    fun subscribeTripEvents() {
        // Subscribes with a selector on headerState, so newState receives only that slice of the
        // store.
        EventBus.getStore().subscribe(this) {
            // skipRepeats means newState runs only when headerState actually changes.
            it.select { state -> state.headerState }.skipRepeats()
        }
    }

    fun unsubscribeTripEvents() {
        EventBus.getStore().unsubscribe(this)
    }

    /**
     * Clears the WebView's session cookies, then copies every java.net cookie to the endpoint URL
     * with explicit domain and path attributes. It persists them (flush on API 21+, sync below),
     * then adds the consent cookie when that setting is enabled. The consent cookie is set last,
     * so the removal at the start does not drop it.
     */
    private fun syncCookies(endPointUrl: URL) {
        cookieManager.removeSessionCookie()
        val cookieStore = this@WebViewBridge.javaCookieManager.cookieStore
        for (cookie in cookieStore.cookies) {
            val cookieString =
                StringBuilder(cookie.toString()).append("; domain=").append(cookie.domain)
                    .append("; path=").append(cookie.path).toString()
            this@WebViewBridge.cookieManager.setCookie(endPointUrl.toString(), cookieString)
        }
        if (Build.VERSION.SDK_INT >= 21) {
            this@WebViewBridge.cookieManager.flush()
        } else {
            this@WebViewBridge.cookieSyncManager.sync()
        }

        if (StringUtils.isEnabled(LocalizationCache.instance.getSetting("enableCookieConsent"))) {
            setCookieForDomain(endPointUrl.toString()) {
                getCookieManager().setCookie(endPointUrl.toString(), it)
            }
        }
    }

    /**
     * The first call opens the POST itself and returns the open stream as a text/html response,
     * with the server's content encoding as the charset. It returns null once a connection has
     * already been opened or when the server doesn't answer 200, and the WebView then loads the
     * request itself. IOException from the network propagates to the caller.
     */
    @Throws(IOException::class)
    fun interceptRequest(endPointUrl: String): WebResourceResponse? {
        if (this@WebViewBridge.connectionOpened) {
            return null
        }
        val url = URL(endPointUrl)
        val connection = openConnection(url)
        return connection?.run {
            // Cookies go into the java.net store first, so syncCookies can copy them into the
            // WebView before the page renders.
            storeCookies(this, url)
            syncCookies(url)
            WebResourceResponse("text/html", this.contentEncoding, this.inputStream)
        }
    }

    fun setCookieForDomain(url: String, callback: (cookie: String) -> Unit) {
        val domainList =
            LocalizationCache.instance.getSetting("cookieDomain").split("|")
        for (domain in domainList) {
            if (url.contains(domain)) {
                val cookieValue =
                    "${LocalizationCache.instance.getSetting("cookieName")}=" +
                            "${URLEncoder.encode(LinkSetLoader.getConsentData().toString(), "utf-8")}" +
                            "; domain=" +
                            domain +
                            "; path=" +
                            "/"
                callback(cookieValue)
                break
            }
        }
    }

    fun getCookieManager() = cookieManager

    @Throws(UnsupportedEncodingException::class)
    private fun storeCookies(urlConnection: HttpURLConnection, endPointUrl: URL) {
        // Every Set-Cookie header is read. HttpCookie.parse returns a list for each header, and
        // only the first cookie of that list is stored.
        val cookieList = urlConnection.headerFields["Set-Cookie"]
        if (cookieList != null) {
            for (cookieTemp in cookieList) {
                this@WebViewBridge.javaCookieManager.cookieStore.add(
                    URI(
                        URLEncoder.encode(
                            endPointUrl.toString(),
                            "UTF-8"
                        ).toString()
                    ), HttpCookie.parse(cookieTemp)[0]
                )
            }
        }
    }

    @Throws(IOException::class)
    private fun openConnection(endPointUrl: URL): HttpURLConnection? {
        val urlConnection = endPointUrl.openConnection() as HttpURLConnection
        urlConnection.doInput = true
        urlConnection.doOutput = true
        urlConnection.useCaches = false
        urlConnection.requestMethod = "POST"
        urlConnection.setRequestProperty("content-type", "application/x-www-form-urlencoded")
        urlConnection.setRequestProperty("CHANNEL", "MRCVA")

        if (StringUtils.isEnabled(LocalizationCache.instance.getSetting("enableCookieConsent"))) {
            setCookieForDomain(endPointUrl.toString()) {
                urlConnection.setRequestProperty(
                    "cookie",
                    it
                )
            }
        }

        val accessToken = ApiClient.accessToken
        // The token header is added only when ApiClient holds a non-empty token.
        if (!TextUtils.isEmpty(accessToken)) {
            urlConnection.setRequestProperty("X-D-Token", accessToken)
        }
        val output = DataOutputStream(urlConnection.outputStream)
        // writeBytes writes only the low byte of each char, so the body must already be ASCII, as
        // URL-encoded form data is.
        output.writeBytes(this@WebViewBridge.requestParams)
        output.flush()
        output.close()
        // Reading responseCode sends the request and waits for the status line.
        if (urlConnection.responseCode != 200) {
            urlConnection.errorStream?.close()
            urlConnection.disconnect()
            return null
        }
        this@WebViewBridge.connectionOpened = true
        return urlConnection
    }

    /**
     * With WV_REQ_PARAMS present and non-null, the page is POSTed with "+" turned into %2B so form
     * decoding keeps it as a plus rather than a space. Example: "q=a+b" is sent as "q=a%2Bb".
     * Otherwise the URL is loaded with a plain GET.
     */
    private fun initFromBundle(bundle: Bundle) {
        requestUrl = bundle.getString("WV_REQ_URL") ?: ""
        if (bundle.containsKey("WV_REQ_PARAMS")) {
            bundle.getString("WV_REQ_PARAMS")?.let {
                requestParams = it.replace("+", "%2B")
                Timber.d(requestParams)
                activityRef.get()?.postUrl(requestUrl, requestParams)
            } ?: kotlin.run {
                activityRef.get()?.loadUrl(requestUrl)
            }
        } else {
            activityRef.get()?.loadUrl(requestUrl)
        }
    }

    /**
     * Returns true when it consumed the back press by calling the popup's close script, false
     * otherwise.
     */
    fun handleDxPopUpClose(): Boolean {
        return if (currentStatus.equals("dxPopUp", true)) {
            activityRef.get()?.loadUrl("javascript:nativeAppCommunication.onCloseClicked()")
            true
        } else {
            false
        }
    }

    /**
     * Dispatches navigation only when the destination differs from the current page source; the
     * activity is finished either way.
     */
    fun closeAndNavigate(data: String) {
        val (destination, extras) = LinkSetLoader.parseNavigationData(data)
        activityRef.get()?.apply {
            if (source != destination) {
                EventBus.getStore().dispatch(WebViewEvent("WEBVIEW_ACTIVITY", destination, activityRef as WeakReference<AppCompatActivity>, extras))
            }
            finish()
        }
    }

    fun handleRequestBundle(data: String) {
        UpcomingTripStore.handleData(data)
    }

    /**
     * The flow type depends on the page: trip details use the getTripType setting, search uses
     * bookingType, and other pages use "". A trip is kept only when both its locator and its array
     * are non-empty. It is then reported, timestamped and either added to or merged into
     * DB_TRIPLIST. Any exception is logged and dropped.
     */
    fun handleTripData(tripData: String) {
        try {
            val bookingType: String =
                LocalizationCache.instance.getSetting("bookingType").uppercase(Locale.getDefault())
            var tripType: String =
                LocalizationCache.instance.getSetting("getTripType").uppercase(Locale.getDefault())
            val pageSource = activityRef.get()?.source
            tripType = when (pageSource) {
                PageType.TRIP_DETAILS.value -> {
                    tripType
                }
                PageType.SEARCH.value -> {
                    bookingType
                }
                else -> {
                    ""
                }
            }
            val result = this.parseTripData(tripData, tripType)
            val recLocator = result.first
            val tripObject = result.second
            if (recLocator.isNotEmpty() && tripObject.length() > 0) {
                val tempArray = JSONArray().apply {
                    put(tripObject)
                }

                // Set before reportTripDetailsStatus so that the report reads "Success".
                tripDataArray = tempArray
                reportTripDetailsStatus()
                AppPrefsHolder.getPreferences().edit {
                    putLong(tripRefreshTimeKey, System.currentTimeMillis())
                }
                // An empty or missing DB_TRIPLIST means the trip is added, otherwise it is merged
                // by locator. For REFX, tripDataArray is replaced by the converted array first, so
                // newState later uses the converted form.
                EntryStore.readEntryValue("DB_TRIPLIST") { value ->
                    if (value.isNullOrEmpty()) {
                        // Add Trip to Database
                        if (tripType == "REFX") {
                            tripDataArray = CardSpec.convertRefxTrips(tempArray)
                            tripDataArray?.apply {
                                CardSpec.addTrips(this, context)
                            }
                        } else {
                            CardSpec.addTrips(tempArray, context)
                        }
                    } else {
                        if (tripType == "REFX") {
                            tripDataArray = CardSpec.convertRefxTrips(tempArray)
                            tripDataArray?.apply {
                                CardSpec.updateTrips(
                                    value,
                                    this.getJSONArray(0),
                                    recLocator,
                                    this,
                                    context
                                )
                            }
                        } else {
                            CardSpec.updateTrips(value, tripObject, recLocator, tempArray, context)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex.toString())
        }
    }


    /**
     * Reads the saved passes asynchronously. When both saved and new data exist, the new passes
     * (REFX or standard) are merged, and oldBoardingPassList itself is saved and broadcast, so
     * only changes that merge makes to that list are kept. Otherwise, including when mbpData is
     * empty, the freshly parsed list replaces what was stored. Both events are dispatched only
     * after the database write.
     */
    fun handleBoardingPass(mbpData: String, type: String) {
        var boardingPassData: String? = null
        EntryStore.readEntryValue("DB_SSCI_BOARDINGPASS") { value ->
            boardingPassData = value ?: ""
            if (!boardingPassData.isNullOrEmpty() && mbpData.isNotEmpty()) {
                val oldBoardingPassList: ArrayList<BoardingPass> = getGson().fromJson(
                    boardingPassData,
                    object : TypeToken<ArrayList<BoardingPass>>() {}.type
                )
                val list = if (type == "REFX") {
                    BoardingPassParser.parseRefxBoardingPasses(mbpData)
                } else {
                    BoardingPassParser.parseBoardingPasses(mbpData)
                }
                BoardingPassMerger.merge(oldBoardingPassList, list)
                val savedDataArray =
                    getGson().toJson(
                        oldBoardingPassList,
                        object : TypeToken<ArrayList<BoardingPass>>() {}.type
                    )
                EntryStore.insertEntry("DB_SSCI_BOARDINGPASS", savedDataArray) {
                    EventBus.getStore().dispatch(BoardingPassListEvent(oldBoardingPassList))
                    EventBus.getStore().dispatch(BoardingPassUpdateEvent(oldBoardingPassList))
                }
            } else {
                val list = if (type == "REFX") {
                    BoardingPassParser.parseRefxBoardingPasses(mbpData)
                } else {
                    BoardingPassParser.parseBoardingPasses(mbpData)
                }
                val savedDataArray =
                    getGson().toJson(
                        list,
                        object : TypeToken<ArrayList<BoardingPass>>() {}.type
                    )
                EntryStore.insertEntry("DB_SSCI_BOARDINGPASS", savedDataArray) {
                    EventBus.getStore().dispatch(BoardingPassListEvent(list))
                    EventBus.getStore().dispatch(BoardingPassUpdateEvent(list))
                }
            }
        }
    }

    /**
     * The chatbot script is injected only for "CHATBOT" and only when enableChatbotInApp is "true"
     * in any letter case, since Boolean.parseBoolean rejects every other value.
     */
    fun injectChatbotScript(type: String) {
        activityRef.get()?.run {
            when (type) {
                "CHATBOT" -> {
                    if (java.lang.Boolean.parseBoolean(LocalizationCache.instance.getSetting("enableChatbotInApp"))) {
                        evaluateScript(this.readAssetFile("chatbot.js"))
                    }
                }
                else -> {
                    // no chat bot required
                }
            }
        }
    }


    /**
     * An empty type injects nothing and only records whether the hosting package is an external
     * one. "REFX" gets its own script, and any other value gets the native bridge script.
     */
    fun injectScript(type: String) {
        activityRef.get()?.run {
            when (type) {
                "" -> isExternalApp = packageName != AppInfo.getBundleId()
                "REFX" -> evaluateScript(this.readAssetFile("refx.js"))
                else -> evaluateScript(this.readAssetFile("nativeBridge.js"))
            }
        }
    }

    /**
     * Opens the URL with DrawableLoader, using the primaryColor theme colour, when it is
     * available; otherwise the system browser opens it.
     */
    fun openUrl(url: String) {
        if (DrawableLoader.isAvailable(context)) {
            DrawableLoader.open(
                context, url,
                TextStyler.parseColor("primaryColor")
            )
        } else {
            context.browse(url)
        }
    }

    // handle hyperlink
    fun handleHyperLink(hyperLinkData: String) {
        // Expects {"url":"..."}; a missing or empty url does nothing, and malformed JSON is only
        // logged.
        try {
            val jsonObject = JSONObject(hyperLinkData)
            val urlData = jsonObject.optString("url")
            if (urlData.isNotEmpty()) {
                openUrl(urlData)
            }
        } catch (ex: JSONException) {
            Timber.e(ex)
        }
    }

    /**
     * In REFX mode, pageTripData.id is copied into recLoc and that object is wrapped in a new
     * array. Otherwise the first name returned by names() is the locator and its array is the
     * trip. Example: {"abc123":[...]} gives ("ABC123", that array). Any failure or missing field
     * gives ("", empty array), which handleTripData ignores.
     */
    fun parseTripData(tripData: String, flowType: String): Pair<String, JSONArray> {
        try {
            val jsonObject = JSONObject(tripData)
            if (flowType == "REFX") {
                if (jsonObject.has("pageTripData")) {
                    val pageTripData = jsonObject.getJSONObject("pageTripData")
                    if (pageTripData.has("id")) {
                        val id: String? = pageTripData.getString("id")
                        if (!id.isNullOrEmpty()) {
                            val recLocator = pageTripData.getString("id")
                            pageTripData.put("recLoc", recLocator)
                            val dataArray = JSONArray()
                            // put(0, ...) on an empty array puts the trip object at index 0.
                            dataArray.put(0, pageTripData)
                            return Pair(recLocator.uppercase(Locale.getDefault()), dataArray)
                        }
                    }
                }
            } else {
                val listNames = jsonObject.names()
                if (listNames != null && listNames.length() > 0) {
                    val recLocator = listNames.getString(0)
                    val tripObject = jsonObject.getJSONArray(recLocator)
                    return Pair(recLocator.uppercase(Locale.getDefault()), tripObject)
                }
            }
        } catch (ex: Exception) {
            Timber.e(ex.toString())
        }
        return Pair("", JSONArray())
    }

    fun getTripDataArray() = tripDataArray
    /**
     * Lets callers replace or clear the cached trip; null makes newState report trip-details
     * status again.
     */
    fun setTripDataArray(tripDataArray: JSONArray?) {
        this.tripDataArray = tripDataArray
    }

    fun logCheckinList(data: String) {
        Timber.d("checkinlist $data")
    }

    fun logAnalytics(data: String) {
        Timber.d("analytics $data")
    }

    /**
     * Third-party cookies can be switched on per WebView only from API 21; below that this does
     * nothing.
     */
    fun enableThirdPartyCookies(webView: WebView) {
        if (Build.VERSION.SDK_INT >= 21) {
            cookieManager.setAcceptThirdPartyCookies(webView, true)
        }
    }

    /**
     * A false allow_access_calendar preference stops the method; a missing preference counts as
     * allowed. Without calendar permission the trip data goes to the permission dialog; with it,
     * the trip is saved and synced at once. Nothing happens once the activity is gone.
     */
    fun addToCalendar(tripData: String, context: Context) {
        activityRef.get()?.let {
            if (!AppPrefsHolder.getPreferences().getBoolean("allow_access_calendar", true)) {
                return
            }
            if (!PermissionHelper.hasCalendarPermission(context)) {
                TripCalendarManager.showPermissionDialog(tripData, context, it)
            } else {
                TripCalendarManager.saveTripData(tripData)
                TripCalendarManager.syncTripToCalendar(it)
            }
        }
    }

    /**
     * The input mode and title are applied before initFromBundle starts loading the page.
     */
    fun initFromBundleEntry(bundle: Bundle) {
        Timber.d(bundle.toString())
        inputMode = bundle.getString("WV_INPUT_MODE") ?: ""
        if (bundle.containsKey("WV_TITLE")) {
            activityRef.get()?.updateHeader(bundle.getString("WV_TITLE") ?: "")
        }
        initFromBundle(bundle)
    }

    /**
     * Profiles load asynchronously. The booking analytics data is then built from connectivity,
     * the given search or trip data and inputSource (default "Cash"), marked embedded, and
     * dispatched.
     */
    private fun startTripSearch(
        tripManager: ConnectivityManager,
        inputSource: String = "Cash",
        searchData: SearchData? = null,
        tripData: JSONArray? = null
    ) {
        TripParamsFactory.loadProfiles {
            val savedData =
                TripParamsFactory.create(context, it, tripManager, searchData, tripData, inputSource)
            savedData.setEmbeddedMode(true)
            forwardTripDataInternal(savedData)
        }
    }

    /**
     * Same build as startTripSearch but carrying the flow source and save status, and dispatched
     * as an "ADD_TRIP" card action.
     */
    private fun addTripEvents(
        tripManager: ConnectivityManager,
        inputSource: String,
        flowSource: String,
        saveStatus: String
    ) {
        TripParamsFactory.loadProfiles {
            val savedData =
                TripParamsFactory.create(
                    context,
                    it,
                    tripManager,
                    inputSource = inputSource,
                    flowSource = flowSource,
                    saveStatus = saveStatus
                )
            savedData.setEmbeddedMode(true)
            EventBus.getStore().dispatch(CardActionEvent("ADD_TRIP", savedData))
        }
    }

    /**
     * The !! here depends on fetchProfileAndSave checking userKey and profileId first.
     */
    private fun registerProfileToken(profileData: ProfileData) {
        val profileSync = ProfileSyncData(WeakReference(context))
        val profileId = profileData.profileId!!
        val userKey = profileData.userKey!!
        val userLogin = profileData.userLogin
        val profileType = profileData.profileType
        profileSync.sync(profileId, userKey, userLogin, profileType, true)
    }

    private fun forwardTripDataInternal(tripData: AnalyticsData) {
        EventBus.getStore().dispatch(CardActionEvent(AnalyticsKey.MAppBooking.label, tripData))
    }

    fun getTag(): String {
        return ""
    }

    /**
     * The signed-in member's name and e-mail for the page (getProfileData), as UserProfileCache keeps
     * them in the preferences; "" when nobody is signed in.
     */
    fun getDefaultValue(): String {
        if (!AppInfo.isInitialized) return ""
        val prefs = AppPrefsHolder.getPreferences()
        return JSONObject().put("firstName", prefs.getString("firstName", ""))
            .put("lastName", prefs.getString("lastName", "")).put("emailId", prefs.getString("emailId", "")).toString()
    }
}
