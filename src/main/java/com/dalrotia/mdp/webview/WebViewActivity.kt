/*
 * Hosts a web page in an activity with a header bar, a loading interstitial and a JavaScript
 * bridge, and decides per link whether it stays in the WebView, opens in a custom tab or goes to a
 * system intent. onCreate reads the title, type, source and plugin extras, configures the WebView
 * and its clients, registers JsBridge as "NativeBridge", hands the extras to WebViewBridge and
 * shows the loader, which page callbacks or the bridge later hide. Pages loaded through loadUrl,
 * postUrl or loadWebUrl record their host in ownHosts, and onPageStarted keeps pageUrl on the
 * current page; the bridge methods that return the token, profile data or plugin replies compare
 * the two through isOwnPage. The type and source fixed at start decide which page finishes hide
 * the loader, which links leave for a custom tab and which header icons appear. Most work the page
 * asks for is forwarded to WebViewBridge.
 */
package com.dalrotia.mdp.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.print.PrintAttributes
import android.print.PrintManager
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.JsonBuilder
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.KeyboardVisibilityDetector
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.gson
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.installId
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.instanceId
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetFile
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.webview.calendar.ChatbotResponse
import com.dalrotia.mdp.webview.calendar.LinkSetLoader
import com.dalrotia.mdp.webview.calendar.PageType
import com.dalrotia.mdp.webview.calendar.TripCalendarManager
import com.dalrotia.mdp.webview.calendar.UrlBuilder
import app.bus.EventBus
import com.dalrotia.mdesmdp.activities.BaseActivity
import app.localization.LocalizationCache
import app.network.ApiClient
import app.storage.database.prefs.AppPrefsHolder
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.loader.CookieActionListener
import app.loader.LoaderDialogFragment
import app.rating.RatingDialogFragment
import app.trip2.AppInfo
import app.share.TripShareUtils
import app.home.actions.ActionWithData
import app.core.navigation.FragmentCallbacks
import app.shared.core.resources.R
import app.trips.nav.TripNavigator
import lib.android.intents.makeCall
import lib.android.intents.sendEmail
import util.log.Logger
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Serves as the interstitial's CookieActionListener through onDismiss, onAccept and onSettings;
 * the FragmentCallbacks methods do nothing.
 */
class WebViewActivity : BaseActivity(), CookieActionListener, FragmentCallbacks {
    /**
     * Set by showInterstitial and cleared only by hideInterstitial once the loader is really
     * dismissed; the low-network runnable checks it so it never rewrites the text of a loader that
     * is gone.
     */
    private var interstitialShown = false
    /**
     * Comes from the extra and is forced to true in configureWebView when the package name equals
     * AppInfo.getBundleId(); while true, both shouldInterceptRequest overloads return null and
     * nothing goes through webViewService.interceptRequest.
     */
    private var customLink: Boolean = false
    /**
     * Built in onCreate, posted with a delay by showInterstitial and removed from the handler in
     * onStop.
     */
    private var lowNetworkRunnable: Runnable? = null
    /**
     * Prefixes parsed from the asset files in onCreate; shouldOverrideUrlLoading reads both sets,
     * so they must be filled before any link is clicked.
     */
    private lateinit var internalUrlSet: HashSet<String>
    private lateinit var externalUrlSet: HashSet<String>
    // Hosts of the pages the app opens itself; with its configured host, these are its own pages
    private val ownHosts = CopyOnWriteArraySet<String>()
    // The page shown, as the bridge (on its own thread) reads it
    @Volatile private var pageUrl = ""
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the runnable touches views on that thread.
     */
    private val handler = Handler()
    /**
     * Held until onAccept passes it to the loader through setLoadingMessage.
     */
    private var pendingMessage = ""
    /**
     * Replaced on every showInterstitial call, so hideInterstitial only reaches the latest loader.
     */
    private var interstitialFragment: LoaderDialogFragment? = null
    /**
     * From "WV_TYPE": empty means a back arrow in the header and the loader hides when the page
     * finishes; the value is also passed to every script injection and sent to the page as
     * embeddedWeb.
     */
    var type = ""
        private set
    private var title = ""
    /**
     * From "WV_SOURCE"; it picks the loader text and feeds isSpecialFlow.
     */
    var source = ""
        private set
    /**
     * Stays empty unless the intent carries "WV_LIST_OF_PLUGINS"; chatbotDataTransfer calls each
     * entry in list order.
     */
    private var plugins = ArrayList<FunctionPlugin>()
    /**
     * Created first thing in onCreate; configureWebView and the external-url branch both use it,
     * so it has to exist before them.
     */
    lateinit var webViewService: WebViewBridge
    /**
     * The last discard dialog shown, kept so onStop can dismiss it.
     */
    private var dialog: AlertDialog? = null
    /**
     * handleBack waits for its next layout pass before acting on the WebView.
     */
    var pageHelper: KeyboardVisibilityDetector? = null
        private set

    /**
     * Lazy, so the answer is computed once on first read and cached; that read must come after
     * onCreate sets source, or the empty source would be cached as false.
     */
    private val isSpecialFlow: Boolean by lazy {
        // For example a source equal to PageType.CHECK_IN.value gives true, while
        // PageType.VIEW_PROFILE.value is not listed and gives false.
        source in setOf(
            PageType.SEARCH.value,
            PageType.TRIP_DETAILS.value,
            PageType.CHECK_IN.value,
            PageType.ADD_SERVICES.value,
            PageType.FLIGHT_STATUS.value,
            PageType.TIME_TABLE.value
        )
    }

    /**
     * The order matters: the bridge is built before configureWebView uses it, cookies are cleared
     * before anything loads, and the link sets and low-network runnable exist before
     * showLoadingMessage posts it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set view layout to the WebView fragment
        setContentView(R.layout.fragment_web_view)

        DrawableLoader.setup(this, AppInfo.getAppName())

        applyLocale(AppInfo.getAppName())
        // A WeakReference lets the activity be garbage-collected even while the bridge still holds
        // it.
        webViewService = WebViewBridge(WeakReference(this))
        // The WebView cookie store is shared by every WebView in the app process, so this wipes
        // all of them, not only this page's.
        clearCookies(this)
        pageHelper = KeyboardVisibilityDetector(this)
        // With URL_TYPE "external-url" and a WV_REQ_URL, the URL goes to webViewService.openUrl
        // and the activity finishes; finish() does not return from onCreate, so the rest of the
        // method still runs before the activity closes.
        if (intent.extras != null) {
            if (intent.extras!!.getString("URL_TYPE") != null
                && intent.extras!!.getString("URL_TYPE") == "external-url"
            ) {
                if (intent.extras!!.getString("WV_REQ_URL") != null) {
                    navigateToUrl(intent?.extras!!.getString("WV_REQ_URL")!!)
                    this.finish()
                }
            }
        }

        // Missing strings become empty and a missing "WV_IS_CUSTOM_LINK" reads as false.
        intent?.extras?.let {
            title = it.getString("WV_TITLE") ?: ""
            type = it.getString("WV_TYPE") ?: ""
            source = it.getString("WV_SOURCE") ?: ""
            customLink = it.getBoolean("WV_IS_CUSTOM_LINK")
            if (it.getParcelableArrayList<FunctionPlugin>("WV_LIST_OF_PLUGINS") != null) {
                plugins = it.getParcelableArrayList<FunctionPlugin>("WV_LIST_OF_PLUGINS") as ArrayList<FunctionPlugin>
            }
        }
        // Runs after type and customLink are read, because it picks the left header icon from type
        // and may then force customLink to true.
        configureWebView()

        // Page scripts reach JsBridge through the global name "NativeBridge"; the print override
        // injected in sendHeaderData calls NativeBridge.print() through the same name.
        findViewById<WebView>(R.id.webview).addJavascriptInterface(
            JsBridge(), "NativeBridge"
        )

        intent?.extras?.let {
            // Every extra is handed to the bridge only after the WebView and its clients are in
            // place.
            webViewService.initFromBundleEntry(it)
        }

        // externalUrlSet is used only for the special flows, internalUrlSet only for check-in and
        // REFX pages in shouldOverrideUrlLoading.
        externalUrlSet = LinkSetLoader.parse(readAssetFile(this, "www/externalLinks.json"))
        internalUrlSet = LinkSetLoader.parse(readAssetFile(this, "www/internalLinks.json"))
        // Swaps the loader text for the low-network message only if the loader is still up when
        // the delay runs out.
        lowNetworkRunnable = Runnable {
            if (interstitialShown) interstitialFragment?.loaderText?.text =
                LocalizationCache.getText("tx_merciapps_low_network")
        }

        showLoadingMessage()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView()
    {
        val webView = findViewById<WebView>(R.id.webview)
        configureSettings(webView)
        setDownloadHandler(webView)
        if (packageName == AppInfo.getBundleId())
            customLink = true
        setupWebClient(webView)
        setChromeClient(webView)
        webViewService.enableThirdPartyCookies(webView)
        // Kotlin's infix and binds tighter than !=, so this tests the debuggable flag bit; remote
        // inspection of web contents is turned on only for debuggable builds.
        if (0 != this.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
        {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // The right icon is always shown with the close image; onStart wires its click to
        // runActivityAction.
        findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon3.visibility = View.VISIBLE
        findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon3.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this,
            R.drawable.img_close))

        // An empty type shows a back arrow; any other type removes the left icon with GONE, though
        // updateHeader can bring it back later.
        if (type.isEmpty())
        {
            findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.visibility = View.VISIBLE
            findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(this,
                R.drawable.img_back))
        }
        else
        {
            findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // For request code 3 only the first grant result counts; an empty array, as when the
        // request is cancelled, is stored as denied.
        if (requestCode == 3) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppPrefsHolder.PreferenceStore.prefs().edit {
                    putBoolean(
                        "allow_access_calendar",
                        true
                    )
                }
                // The trip is written to the calendar only after the grant is saved.
                TripCalendarManager.syncTripToCalendar(this)
            } else {
                AppPrefsHolder.PreferenceStore.prefs().edit {
                    putBoolean(
                        "allow_access_calendar",
                        false
                    )
                }
                Logger.debug("Permission Not Granted")
            }
        }
    }

    /**
     * Trip events are subscribed here and unsubscribed in onStop, so they arrive only while the
     * activity is visible; the header click listeners are set again on every start.
     */
    override fun onStart()
    {
        super.onStart()
        webViewService.subscribeTripEvents()
        findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon3.setOnClickListener {
            webViewService.runActivityAction()
        }
        findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.setOnClickListener {
            handleBack()
        }
        // A stored non-empty "EXPIRABLE_LINK_TO_VALIDATE" closes the activity as soon as it
        // starts; a null read compares as not true and keeps it open.
        if (AppPrefsHolder.PreferenceStore.prefs()
                .getString("EXPIRABLE_LINK_TO_VALIDATE", "")?.isNotEmpty() == true
        ) {
            closeActivity()
        }
    }

    /**
     * Back is handled in three steps: the bridge may consume it by closing a pop-up, otherwise the
     * WebView goes back one page in its history, and with no history left the activity closes.
     */
    private fun handleBack()
    {

        pageHelper?.runOnNextLayout {
            if (!webViewService.handleDxPopUpClose()) {
                if (findViewById<WebView>(R.id.webview).canGoBack()) {
                    findViewById<WebView>(R.id.webview).goBack()
                } else {
                    closeActivity()
                }
            }
        }
    }

    /**
     * The dialog is dismissed and the pending low-network runnable removed before super.onStop, so
     * neither acts on a stopped activity.
     */
    override fun onStop()
    {
        webViewService.unsubscribeTripEvents()
        dialog?.let { if (it.isShowing) it.dismiss() }
        lowNetworkRunnable?.let { handler.removeCallbacks(it) }
        super.onStop()
    }

    /**
     * Each call creates and shows a new loader and posts the runnable again. The delay defaults to
     * 5000 ms; a config value "8000" makes it 8000 ms, and a non-numeric value makes toLong throw
     * NumberFormatException.
     */
    private fun showInterstitial(message: String)
    {
        interstitialFragment = LoaderDialogFragment.newInstance(this)
        interstitialFragment?.show(supportFragmentManager, "interstitial")
        pendingMessage = message
        interstitialShown = true
        var delay = 5_000L
        val responseTimeStr = LocalizationCache.getValue("responseTimeInMilliSeconds")
        if (responseTimeStr.isNotEmpty()) delay = responseTimeStr.toLong()
        lowNetworkRunnable?.let { handler.postDelayed(it, delay) }
    }

    /**
     * System back goes through handleBack; closeActivity calls the superclass directly so this
     * override does not recurse.
     */
    override fun onBackPressed()
    {
        handleBack()
    }

    /**
     * A reused activity gets new URLs here: "external-url" goes to openUrl, any other URL_TYPE
     * loads in this WebView, and no URL_TYPE does nothing; title, type and source keep their first
     * values.
     */
    override fun onNewIntent(intent: Intent)
    {
        super.onNewIntent(intent)
        intent.extras?.getString("URL_TYPE")?.let {
            if (it == "external-url") {
                intent.extras?.getString("WV_REQ_URL")?.let { url ->
                    navigateToUrl(url)
                }
            } else {
                intent.extras?.getString("WV_REQ_URL")?.let { url ->
                    loadWebUrl(url)
                }
            }
        }
    }

    /**
     * A loader dismissed from its own UI takes the whole activity down with it.
     */
    override fun onDismiss()
    {
        hideInterstitial()
        closeActivity()
    }

    override fun onAccept()
    {
        // Applies the text that showInterstitial stored.
        interstitialFragment?.setLoadingMessage(pendingMessage)
    }

    override fun onSettings()
    {
        // not used here
    }

    override fun onFragmentShown(tag: String)
    {
        /* no-op */
    }

    override fun onFragmentDismissed(tag: String)
    {
        /* no-op */
    }

    /**
     * For request code 2, the account name under the "authAccount" extra, if present, is passed as
     * a string to load the trip data under the "tripData" key.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2) {
            val email = data?.extras?.get("authAccount")
            if (email != null) {
                TripCalendarManager.loadTripData(this, "tripData", email.toString())
            }
        }
    }

    /**
     * Calls the superclass back handling straight away, skipping handleBack; the discard dialog,
     * onDismiss, onStart and handleBack all close through here.
     */
    fun closeActivity()
    {
        super.onBackPressed()
    }

    /**
     * OK closes the activity and Cancel just dismisses; the dialog is stored so onStop can dismiss
     * it.
     */
    fun showDiscardDialog()
    {
        val dialogBuilder = AlertDialog.Builder(this)
        dialogBuilder.setMessage(LocalizationCache.getText("tx_merci_discardFlow"))
        dialogBuilder.setPositiveButton(LocalizationCache.getText("tx_merci_awd_ok")) { _, _ -> closeActivity() }
        dialogBuilder.setNegativeButton(LocalizationCache.getText("tx_merciapps_cancel")) { _, _ -> dialog?.dismiss() }
        dialog = dialogBuilder.show()
    }

    private fun setDownloadHandler(webView: WebView)
    {
        // Downloads ending in ".pdf" open in a custom tab; any other download is only logged.
        webView.setDownloadListener(PdfDownloadListener(webView))
    }

    private fun setChromeClient(webView: WebView)
    {
        webView.webChromeClient = AutoConfirmChromeClient()
    }

    private fun navigateToUrl(url: String)
    {
        // Passes the URL to webViewService.openUrl without loading it in this WebView.
        webViewService.openUrl(url)
    }

    inner class JsBridge
    {

        @JavascriptInterface
        fun sendHeaderData(data: String)
        {
            // Loads run on the main thread, so the print override, the request event and hiding
            // the loader are all posted; any exception there is logged rather than thrown.
            Logger.debug(data)

            findViewById<WebView>(R.id.webview).post {
                try {
                    // Replaces the page's window.print so a print request from the page ends up in
                    // print() below and the Android print service.
                    findViewById<WebView>(R.id.webview)
                        .loadUrl("javascript:window.print = function() {NativeBridge.print();}")
                    webViewService.postRequestEvent(data)
                    hideInterstitial()
                } catch (e: Exception) {
                    Logger.error(e.toString())
                }
            }

        }

        @JavascriptInterface
        fun sendTripData(tripData: String)
        {
            // Runs on the bridge thread; the calendar copy is made only when the
            // "enableCalendarSync" config reads as true.
            Logger.debug(tripData)
            try {
                webViewService.handleTripData(tripData)
                if (StringUtils.toBoolean(LocalizationCache.getValue("enableCalendarSync"))) {
                    webViewService.addToCalendar(tripData,this@WebViewActivity)
                }
            } catch (e: Exception) {
                Logger.error(e.toString())
            }
        }

        @JavascriptInterface
        fun sendAccessToken(data: String)
        {
            webViewService.handleAccessToken(data)
        }

        @JavascriptInterface
        fun getDeviceAppInfo(): String
        {
            // Builds a JSON object whose keys take the values on their own lines, for example
            // appCountry from AppInfo.getAppVersion() and embeddedWeb from type, and returns it as
            // a string to the calling script.
            return JsonBuilder { it.run {
                putValue("appLanguage", AppInfo.getAppName())
                putValue("appCountry", AppInfo.getAppVersion())
                putValue("appName", LocalizationCache.getText("tx_merciapps_company"))
                putValue("appVersion", AppInfo.getUserLabel())
                putValue("deviceModel", Build.MODEL)
                putValue("deviceOSName", "Android")
                putValue("deviceOSVersion", Build.VERSION.RELEASE)
                putValue("embeddedWeb", type)
                putValue("appInstallID", installId)
                putValue("appInstanceID", instanceId)
            } }.toString()
        }

        // Returns an empty string when the current page is not an own page or no token is held.
        @JavascriptInterface
        fun getDistilToken() = if (isOwnPage()) ApiClient.token ?: "" else ""

        @JavascriptInterface
        fun getProfileData(): String {
            // A page whose host was neither opened by the app nor matches the configured "host"
            // gets an empty string.
            return  if (isOwnPage()) webViewService.getDefaultValue() else ""
        }

        @JavascriptInterface
        fun navigateTo(data: String) {
            webViewService.closeAndNavigate(data)
            Logger.debug(data)
        }

        @JavascriptInterface
        fun openHyperlink(hyperLinkData: String) {
            webViewService.handleHyperLink(hyperLinkData)
            Logger.debug(hyperLinkData)
        }

        @JavascriptInterface
        fun chatbotDataTransfer(type: String, data: String): String {
            Logger.info("From Chatbot $data")
            val response = ChatbotResponse()
            if (plugins.isNotEmpty() && isOwnPage()) {
                plugins.forEach { plugin ->
                    plugin.handle(type, data, response, this@WebViewActivity)
                }
            }
            return gson.toJson(response).toString()
        }

        @JavascriptInterface
        fun boardingPassesTabList(boardingPassData: String) {
            // Both boarding-pass entry points pass their data to the same bridge handler together
            // with the page type.
            webViewService.handleBoardingPass(boardingPassData, type)
            Logger.debug(boardingPassData)
        }

        @JavascriptInterface
        fun sendMBPData(mbpData: String) {
            webViewService.handleBoardingPass(mbpData, type)
            Logger.debug(mbpData)
        }

        @JavascriptInterface
        fun sendAnalyticsData(data: String) {
            webViewService.logAnalytics(data)
        }

        @JavascriptInterface
        fun updateProfile() {
            webViewService.sendProfileRefresh()
        }

        @JavascriptInterface
        fun checkedInTravellerList(checkinList: String) {
            webViewService.logCheckinList(checkinList)
            Logger.debug(checkinList)
        }

        @JavascriptInterface
        fun navigateToHome() {
            webViewService.returnToHome()
        }

        @JavascriptInterface
        fun print() {
            // The print job name is the app_name string plus " Document"; from Lollipop the
            // adapter takes that name, on KitKat the unnamed deprecated adapter is used, and below
            // KitKat nothing happens.
            findViewById<WebView>(R.id.webview)?.post {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    (getSystemService(Context.PRINT_SERVICE) as? PrintManager)?.let { printManager ->
                        val jobName = "${getString(R.string.app_name)} Document"
                        val printAdapter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            findViewById<WebView>(R.id.webview)?.createPrintDocumentAdapter(jobName)
                        } else {
                            @Suppress("DEPRECATION")
                            findViewById<WebView>(R.id.webview)?.createPrintDocumentAdapter()
                        }
                        if(printAdapter != null) {
                            // Uses default print attributes; the returned job is only logged.
                            val printJob = printManager.print(jobName, printAdapter, PrintAttributes.Builder().build())
                            Logger.debug(printJob.toString())
                        }
                    }
                }
            }
        }
    }

    private fun clearCookies(context: Context) {
        try {
            // From API 22 the cookies are removed asynchronously with no callback and flush writes
            // the store to disk; older versions go through CookieSyncManager. Any exception is
            // logged so onCreate carries on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Logger.debug("Using clearCookies code for API >= ${Build.VERSION_CODES.LOLLIPOP_MR1}")
                CookieManager.getInstance().removeAllCookies(null)
                CookieManager.getInstance().flush()
            } else {
                Logger.debug("Using clearCookies code for API < ${Build.VERSION_CODES.LOLLIPOP_MR1}")
                val cookieSyncMngr = CookieSyncManager.createInstance(context)
                cookieSyncMngr.startSync()
                val cookieManager = CookieManager.getInstance()
                cookieManager.removeAllCookie()
                cookieManager.removeSessionCookie()
                cookieSyncMngr.stopSync()
                cookieSyncMngr.sync()
            }
        } catch (e: Exception) {
            Logger.error(e.toString())
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureSettings(webView: WebView)
    {
        // Turns on JavaScript, window.open without a user gesture, and DOM storage for
        // localStorage and sessionStorage.
        webView.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
        }
    }

    private fun setupWebClient(webView: WebView)
    {
        webView.webViewClient = object : WebViewClient() {
            // The older error callback only reports main-page failures; hiding the loader keeps
            // the user from waiting on a page that will not load.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            )
            {
                super.onReceivedError(view, errorCode, description, failingUrl)
                hideInterstitial()
            }

            // This overload is also called for failing sub-resources, so one broken image or
            // script is enough to hide the loader.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            )
            {
                super.onReceivedError(view, request, error)
                hideInterstitial()
            }

            override fun onPageStarted(
                view      : WebView?,
                url       : String?,
                favicon   : Bitmap?
            ){
                super.onPageStarted(view, url, favicon)
                // Every navigation updates pageUrl, including ones the app did not start, so
                // isOwnPage judges whatever page is now showing.
                pageUrl = url ?: ""
                webViewService.injectScript(type)
            }


            override fun onPageFinished(view: WebView?, url: String?)
            {
                super.onPageFinished(view, url)
                // Only an empty type or one of the listed types hides the loader when the page
                // finishes; for type "SSCI" it hides here, while any other type waits for
                // sendHeaderData or an error.
                if (type.isEmpty() || type == "SSCI" || type == "DDS" || type == "OAUTH" || type == "VIEW_PROFILE" || type == "CHATBOT" || type == "REFX") {
                    hideInterstitial()
                }
                // Scripts are injected both when a page starts and when it finishes.
                webViewService.injectScript(type)
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                // Called for every resource a page loads, so the chatbot script injection can run
                // many times per page.
                webViewService.injectChatbotScript(type)
            }

            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean
            {
                // A null URL is passed to the String overload of the superclass, selected by the
                // cast.
                val targetUrl = url ?: return super.shouldOverrideUrlLoading(view, null as String?)
                val context = webView.context
                // The checks run in order. A special flow sends any URL that matches an external
                // prefix to a custom tab. Check-in or REFX pages keep only internal-prefix URLs,
                // or all URLs when that set is empty, and send the rest to a custom tab.
                // Everything else goes to handleUrlLoading, where false lets the WebView load the
                // URL itself.
                val shouldOverride = when {
                    isSpecialFlow && matchesUrlPrefix(externalUrlSet, targetUrl) -> {
                        DrawableLoader.openCustomTab(this@WebViewActivity, targetUrl, TextStyler.parseColor("primaryColor"))
                        true
                    }
                    source == PageType.CHECK_IN.value || type == "REFX" -> {
                        if (internalUrlSet.isEmpty() || matchesUrlPrefix(internalUrlSet, targetUrl)) {
                            handleUrlLoading(targetUrl, context)
                        } else {
                            DrawableLoader.openCustomTab(this@WebViewActivity, targetUrl, TextStyler.parseColor("primaryColor"))
                            true
                        }
                    }
                    else -> handleUrlLoading(targetUrl, context)
                }
                return shouldOverride
            }

            @TargetApi(21)
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                // Runs on a background thread; a null return lets the WebView fetch the resource
                // itself, which is also what happens after an IOException.
                return if (!customLink && request != null) {
                    try {
                        val url = request.url
                        if (url != null) webViewService.interceptRequest(url.toString()) else null
                    } catch (e: IOException) {
                        Logger.exception(e)
                        null
                    }
                } else {
                    null
                }
            }

            @Suppress("DEPRECATION")
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                return when {
                    customLink -> null
                    url != null -> {
                        try {
                            webViewService.interceptRequest(url)
                        } catch (e: IOException) {
                            Logger.exception(e)
                            null
                        }
                    }
                    else -> null
                }
            }
        }
    }

    /**
     * Checked in order: mailto, tel, a ".pdf" suffix, then a "/mbp" or "/bp" substring. A true
     * result means the app handled the URL and the WebView must not load it; false, also returned
     * when no activity can take the intent, leaves it to the WebView.
     */
    fun handleUrlLoading(url: String, context: Context): Boolean
    {
        return try {
            when {
                url.startsWith("mailto:") -> {
                    // Removes every "mailto:" occurrence, then trims spaces and control characters
                    // at both ends.
                    val emailAddress = url.replace("mailto:", "").trim { it <= ' ' }
                    sendEmail(context, emailAddress)
                    true
                }
                url.startsWith("tel:") -> {
                    makeCall(context, url)
                    true
                }
                // Only a path that ends the URL counts, so ".pdf" followed by a query string falls
                // through to the later checks.
                url.endsWith(".pdf") -> {
                      val intent = Intent(Intent.ACTION_VIEW).apply {
                          setDataAndType(Uri.parse(url), "application/pdf")
                      }
                    context.startActivity(intent)
                    true
                }
                // Check if the URL contains any URLs that need to open in custom tab
                url.contains("/mbp") || url.contains("/bp") -> {
                    DrawableLoader.openCustomTab(context, url, TextStyler.parseColor("primaryColor"))
                    true // URL was handled
                }
                else -> false // Use default handling for others
            }
        } catch (e: ActivityNotFoundException) {
            Logger.error(e.toString())
            false
        }
    }

    fun postUrl(url: String, postData: String)
    {
        // The host is recorded before the POST so bridge calls from the new page count as calls
        // from an own page; the body is encoded as UTF-8 bytes.
        opened(url)
            findViewById<WebView>(R.id.webview).postUrl(
            url, postData.toByteArray()
        )
    }

    fun loadUrl(url: String)
    {
        // The host is recorded before the load so isOwnPage accepts the page from its first bridge
        // call.
        opened(url)
        findViewById<WebView>(R.id.webview).loadUrl(url)
    }

    fun evaluateScript(script: String?)
    {
        // A null script is ignored and the result is discarded; evaluateJavascript has to be
        // called on the main thread.
        if (script != null) {
            findViewById<WebView>(R.id.webview).evaluateJavascript(script, null)
        }
    }

    /**
     * Updates the header’s title and icons.
     *
     * @param title      new header text (optional)
     * @param leftIcon   “BACK” to show back arrow, anything else to hide
     * @param rightIcon  “HOME_NAV” to show or share depending on config
     */
    fun updateHeader(
        title: String? = null,
        leftIcon: String = "",
        rightIcon: String = ""
    ) {
        // Posted to the WebView so bridge threads can call it. A leftIcon other than "BACK" makes
        // the left icon INVISIBLE, which keeps its space, unlike the GONE used in
        // configureWebView.
        findViewById<WebView>(R.id.webview)?.post {
            // Update title if provided
            title?.let {
                findViewById<PageHeader>(R.id.webViewHeader).pageHeaderText.text = it
                ViewStyler.applyStyle(findViewById<PageHeader>(R.id.webViewHeader).pageHeaderText, "headerText", this)
            }
            // Left (back) icon
            if (leftIcon == "BACK") {
                findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.visibility = View.VISIBLE
                findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_back))
            } else {
                findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.visibility = View.INVISIBLE
            }
            // Right (home / share) icon
            if (rightIcon == "HOME_NAV") {
                // With sharing enabled and trip data present, the left icon becomes a home button
                // running runActivityAction, replacing the leftIcon choice above, and the right
                // icon becomes share; otherwise only the right image changes to home and keeps the
                // click listener set in onStart.
                if (StringUtils.toBoolean(LocalizationCache.getValue("enableSharingConfirmationPage")) && webViewService.getTripDataArray() != null)
                {
                    findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon.apply {
                        setImageDrawable(DrawableLoader.loadDrawable(this@WebViewActivity, R.drawable.img_home_icon))
                        visibility = View.VISIBLE
                        setOnClickListener { webViewService.runActivityAction() }
                    }
                    getDrawable(R.drawable.img_trip_share)?.setTintList(null)
                    findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon3.run {
                        setImageDrawable(DrawableLoader.loadDrawable(this@WebViewActivity, R.drawable.img_trip_share))
                        contentDescription = "img_trip_share"
                        setOnClickListener {
                            // The share text is built from the trip data at click time, falling
                            // back to an empty array if none is left.
                            TripShareUtils.shareText(this@WebViewActivity, TripShareUtils.buildShareMessage(webViewService.getTripDataArray() ?: JSONArray()))
                            TripNavigator.shareTrip(this@WebViewActivity,"ConfPage")
                        }
                    }
                } else {
                    findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon3.setImageDrawable(DrawableLoader.loadDrawable(this, R.drawable.img_home_icon))
                    findViewById<PageHeader>(R.id.webViewHeader).pageHeaderIcon3.contentDescription= "img_home_icon"
                }
            }
        }
    }

    private fun showLoadingMessage() {
        // The text follows source, for example PageType.TIME_TABLE.value shows the timetable
        // loading text; "OAUTH" falls back to a built-in English text when its localized string is
        // empty, and any other source gets the generic text.
        when {
            (source == PageType.SEARCH.value) ->
                showInterstitial(LocalizationCache.getText("tx_merciapps_loading_availability"))
            (source == PageType.TIME_TABLE.value) ->
                showInterstitial(LocalizationCache.getText("tx_merciapps_loading_timetable_results"))
            (source == PageType.CHECK_IN.value) ->
                showInterstitial(LocalizationCache.getText("tx_merciapps_loading_checkin"))
            (source == PageType.FLIGHT_STATUS.value) ->
                showInterstitial(LocalizationCache.getText("tx_merciapps_loading_flightstatus_results"))
            (source == PageType.TRIP_DETAILS.value) ->
                showInterstitial(LocalizationCache.getText("tx_merciapps_loading_trip_details"))
            (source == PageType.VIEW_PROFILE.value) ->
                showInterstitial(LocalizationCache.getText("tx_merciapps_loading_profile"))
            (source == "OAUTH") -> {
                val text =
                    LocalizationCache.getText("tx_merciapps_ssologin_loader").ifEmpty {
                        "Loading login page\u2026"
                    }
                showInterstitial(text)
            }
            else -> showInterstitial(LocalizationCache.getText("tx_merciapps_loading"))
        }
    }

    private fun hideInterstitial() {
        interstitialFragment?.let {
            // If the loader's view is not inflated yet, nothing happens and interstitialShown
            // stays true, so a later call can still dismiss it; repeated calls after that do
            // nothing.
            if (it.isViewInflated() && interstitialShown) {
                it.dismiss()
                interstitialShown = false
            }
        }
    }

    // A page the app opens itself (a script run has no host): its host is one of the app's own
    private fun opened(url: String) {
        // Hosts are lowercased so the check in isOwnPage ignores case; the set only grows, and
        // pageUrl is set at once so the bridge sees the new page before onPageStarted runs.
        Uri.parse(url).authority?.let { ownHosts.add(it.lowercase()); pageUrl = url }
    }

    // Only the app's own pages (a host it opened, or its configured host) get the token and stored data from the bridge
    private fun isOwnPage(): Boolean {
        val host = Uri.parse(pageUrl).authority?.lowercase() ?: return false
        // For example, "about:blank" has no authority and gives false; the configured host is
        // compared lowercased as well.
        return host in ownHosts || host == LocalizationCache.getValue("host").lowercase()
    }

    // Whether the url starts with any entry of the set
    private fun matchesUrlPrefix(urls: HashSet<String>, url: String): Boolean {
        // An empty set never matches; the check-in branch handles the empty internal set before
        // calling this.
        return urls.any { prefix -> url.startsWith(prefix) }
    }

    private fun applyLocale(appLanguage: String) {
        val locale = StringUtils.toLocale(appLanguage)

        // Sets the JVM default locale and this activity's resource configuration, so strings and
        // formats follow the app language from here on.
        Locale.setDefault(locale)
        resources.configuration.setLocale(locale)
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }

    // Confirms every "leave page" prompt without showing it
    class AutoConfirmChromeClient : WebChromeClient() {
        override fun onJsBeforeUnload(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Confirming and returning true tells the WebView the prompt was handled, so no dialog
            // appears and the navigation goes ahead.
            result?.confirm()
            return true
        }
    }



    /**
     * Holds the WebView only to reach its context for opening the custom tab.
     */
    private class PdfDownloadListener(private val webView: WebView) : DownloadListener {
        override fun onDownloadStart(
            url: String,
            userAgent: String?,
            contentDisposition: String?,
            mimetype: String?,
            contentLength: Long
        ) {
            Logger.debug("Opening pdf : $url")
            // Only URLs ending in ".pdf" open; a missing browser is logged instead of crashing.
            if (url.endsWith(".pdf")) {
                try {
                    DrawableLoader.openCustomTab(webView.context, url, TextStyler.parseColor("primaryColor"))
                } catch (e: ActivityNotFoundException) {
                    Logger.exception(e)
                }
            }
        }
    }

    fun loadWebUrl(url: String) {
        opened(url)
        // When the package name equals AppInfo.getBundleId(), the URL is rewritten by UrlBuilder
        // with an extra request header, and a header event is posted whose title goes through
        // JSONObject.quote, which adds the surrounding quotes and escapes the text.
        if (packageName == AppInfo.getBundleId()) {
            findViewById<WebView>(R.id.webview).loadUrl(
                UrlBuilder.build(url), mapOf("CHANNEL" to "MRCVA")
            )
            EventBus.instance.post(ActionWithData("{\"pageData\":{\"header\":{\"title\":" + JSONObject.quote(title) + ",\"id\":\"FDCT\",\"hamburgerForApp\":false,\"backButtonForApp\":true,\"cancelButtonForApp\":true,\"popupForApp\":true}}}"))
        } else {
            findViewById<WebView>(R.id.webview).loadUrl(url)
        }
        // The consent cookie is set only when the "enableCookieConsent" config reads as true,
        // through the callback from setCookieForDomain.
        if (StringUtils.toBoolean(LocalizationCache.getValue("enableCookieConsent"))) {
            webViewService.setCookieForDomain(url) { cookie ->
                webViewService.getCookieManager().setCookie(url, cookie)
            }
        }
    }
    fun showRatingPopup(pageId: String) {
        // The config holds page IDs separated by "|" that must match exactly; with "A|B", pageId
        // "B" qualifies, and the dialog still decides for itself whether to show.
        val pages = LocalizationCache.getValue("siteAppRatingPopUp").split("|")
        if (pages.contains(pageId)) {
            val ratingDialog = RatingDialogFragment.companion.newInstance(this)
            ratingDialog.showRatingDialogIfNeeded(supportFragmentManager)
        }
    }
}
