/*
 * Hosts the app's bottom tab bar and routes launch and push intents to screens through Navigator.
 * onCreate asks loadTabs to fetch the "customButtons" config asynchronously; when it arrives the
 * list is split into bottomTabs and moreTabs and the tab listener is wired. The callback then gets
 * the first tab's tag and tries handlePushIntent, which checks a promo push, then a card push,
 * then deep-link extras; if none opens a screen, that first tab is opened. A stored expirable link
 * is checked by isTripRefreshDue after the tabs load and again in onRestart. Methods that read the
 * tab lists see empty lists until loadTabs has completed.
 */
package com.dalrotia.mdesmdp.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.style.ThemeColorProvider
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.bus.EventBus
import app.client.common.feature.data.parser.CustomButtonParser
import app.search.management.SearchManager
import app.home.actions.CardActionEvent
import mobile.app.common.feature.event.home.DealCardAction
import app.client.common.feature.event.types.LocationDeniedEvent
import app.client.common.feature.event.types.LocationEnabledEvent
import app.client.common.feature.event.types.MoreTabsEvent
import app.mobile.client.cards.domain.model.CustomButton
import app.client.common.feature.model.push.PushNotification
import app.client.common.option.contract.OptionService
import f.a.b.r.contract.OptionCallback
import app.progress.ProgressDialogHelper
import app.trip.UpcomingTripStore
import com.dalrotia.mdesmdp.navigation.AppShortcuts
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocationUpdaterKt
import com.dalrotia.mdesmdp.navigation.Navigator
import com.dalrotia.mdp.webview.WebViewActivity
import com.dalrotia.mercimdp.wb.R
import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import java.text.ParseException
import java.text.SimpleDateFormat
import timber.log.Timber

class MainActivity: BaseActivity() {
    /**
     * Assigned in onCreate; any handler reached before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigator: Navigator
    private var loadingDialog: ProgressDialogHelper? = null
    private var bottomTabs: List<CustomButton> = emptyList()
    private var moreTabs: List<CustomButton> = emptyList()
    /**
     * With more than this many buttons, only four go on the bar and the rest go to the More list.
     */
    private val maxTabCount = 5
    /**
     * Returns true to let the default back handling run; a null condition counts as true.
     */
    private var backPressedCondition: (() -> Boolean)? = null
    private val customDealKey = "CUSTOM_DEAL_OBJECT"
    private var localSearchKey = "LOCAL_SEARCH_DATA"
    private val REQUEST_CHECK_LOCATION = 1000
    private val LOCATION_POPUP_DISMISSED = "LOCATION_POPUP_DISMISSED"
    /**
     * Parsed input is the two halves of a colon-split expiry joined back together, so "yyyyMMdd
     * HH:mm Z" text becomes "yyyyMMdd HHmm Z".
     */
    private val cardExpiryDateFormat = "yyyyMMdd HHmm Z"
    /**
     * Only ever added to, never cleared, so entries from earlier tab loads stay.
     */
    private var visibleTabsList: HashSet<String> = HashSet()
    private val EXPIRABLE_LINK_KEY = "EXPIRABLE_LINK_TO_VALIDATE"
    /**
     * Looks the view up on every access, so it is only usable after setContentView.
     */
    private val bottomBar: BottomNavigationComponent get() = findViewById(R.id.bottomBar)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to the window and the inflated layout.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        navigator = Navigator(this)
        // A new MainActivity has shown nothing yet, whatever the one before it (destroyed later) showed.
        Navigator.currentFlow = ""
        LocationUpdaterKt.initialize(this)

        loadAlmsData()
        loadingDialog = ProgressDialogHelper(this)
        // The password-reset link is checked once the first screen is shown, so its confirm screen comes over it.
        loadTabs {
            // A false result, including every card push because handleCardExpiry returns false,
            // falls through to opening the first tab.
            if (!handlePushIntent(it, intent.extras)) {
                handleTripSearchResult(it)
            }
            isTripRefreshDue()
        }

        val toastTypeface:Typeface? = when(val hashMap = ThemeColorProvider.getTextStyle("toastMsgText") ){
            null -> null
            else -> ViewStyler.getTypeface(this, hashMap.typeface)
        }

        //setup shortcuts
        val enableShortcutItems = LocalizationCache.instance.getConfig("enableShortcutItems")
        if (StringUtils.isTrue(enableShortcutItems)) {
            // Runs on the main dispatcher after onCreate returns; it is not tied to this
            // activity's lifecycle.
            GlobalScope.launch(Dispatchers.Main) {
                AppShortcuts.instance.fetchCustomButtons(this@MainActivity)
            } }



        val toastConfig = g.a.a.d.a.b()
        // Color.parseColor throws IllegalArgumentException on an unparsable value, and an empty
        // color list throws on index 0.
        toastConfig.b(Color.parseColor(ThemeColorProvider.getColors("toastMsgText")[0]))
        toastConfig.a(Color.parseColor(ThemeColorProvider.getColors("toastMsgBg")[0]))
        toastConfig.a(toastTypeface ?: Typeface.DEFAULT)
        toastConfig.a()


    }

    override fun onRestart() {
        super.onRestart()
        // Same key as EXPIRABLE_LINK_KEY; a link saved while the activity was stopped is checked
        // on return.
        val expirableLink = PreferenceStore.getPreferences().getString("EXPIRABLE_LINK_TO_VALIDATE", "")
        if (!expirableLink.isNullOrEmpty()) {
            isTripRefreshDue()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the lambda so it is not held after the activity is gone.
        backPressedCondition = null
        resetSheetState()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null tag means an internal-url push opens only the web page, and the ignored result
        // means no fallback tab is opened.
        handlePushIntent(null, intent?.extras)
    }

    /**
     * Installed by screen code; a condition that returns false blocks the default back behaviour.
     */
    fun setBackPressedCondition(condition: (() -> Boolean)?) {
        backPressedCondition = condition
    }

    /** After a logout has cleared the stored profile: reloads the tabs and opens the first one. */
    fun navigateFromCallback() = loadTabs { handleTripSearchResult(it) }

    private fun handleTripSearchResult(urlToLoad: String?){
        navigator.handleButton(CustomButton(tag = urlToLoad))
    }

    private fun handlePushIntent(viewToLoad: String?, extras: Bundle?): Boolean{
        // The parcelled notification is tried first; plain string extras are the fallback for each
        // kind of push.
        val pushNotification = extras?.getParcelable<PushNotification>("PushNotification")

        // False when pushNotification is null, since null == "promo" is false, so the !! below is
        // only reached with a non-null value.
        var isPromo = pushNotification?.identifier == "promo"

        if(isPromo && pushNotification!!.ctaAction.isNotEmpty()){

            return handlePushUrl(
                pushNotification.ctaType,
                pushNotification.ctaAction,
                pushNotification.pageTitle,
                tag = viewToLoad
            )
        }else if(extras != null &&
            extras!!.getString("notification-identifier") == "promo"){
            val url = extras.getString("cta-action")
            if (!url.isNullOrEmpty()) {
                val type = extras.getString("cta-type") ?: ""
                val title = extras.getString("cta-action") ?: ""
                val pageTitle = extras.getString("page-title") ?: LocalizationCache.instance.getText("tx_merciapps_company")

                return handlePushUrl(
                    type,
                    title,
                    pageTitle,
                    tag = viewToLoad
                )
            }
        }
        // A card push needs both a URL and an expiry; an empty value in either skips to the extras
        // keys and then to deep links.
        val cardUrl = pushNotification?.cardUrl
        val cardExpiry = pushNotification?.cardExpiry
        if(!cardUrl.isNullOrEmpty() && !cardExpiry.isNullOrEmpty()){
            return handleCardExpiry(cardUrl, cardExpiry)
        }else{
            val cardUrl = extras?.getString("CARD_URL")

            if(!cardUrl.isNullOrEmpty()) {
                val cardExpiry = extras?.getString("CARD_EXPIRY")

                if (!cardExpiry.isNullOrEmpty()) {
                    return handleCardExpiry(extras?.getString("CARD_URL") ?: "",
                        extras?.getString("CARD_EXPIRY") ?: "")
                }
            }
        }
        return handleDeepLink(extras)
    }

    private fun handleDeepLink(extras: Bundle?): Boolean{
        if(extras == null){
            return false
        }
        val destination = extras.get("intent_key_destination")
        // An absent source key still yields text: null.toString() gives "null", which is passed on
        // as the tag.
        val source = (extras.get("intent_key_destination_source") as Any?).toString()

        when {
            destination == "HOME" -> {
                navigator.handleButton(CustomButton(tag = "HOME"),
                    tag = source)
            }
            // Both destinations open BOOKFLIGHT; when chat search data is present only that parcel
            // is forwarded in a new Bundle, otherwise the whole extras Bundle.
            destination == "SEARCH" || destination == "BOOKFLIGHT" -> {
                if(extras.containsKey("chatSearchData")){
                    var chatData = extras.getParcelable<Parcelable>("chatSearchData")
                    var bundle = Bundle()
                    bundle.putParcelable("chatSearchData", chatData)

                    navigator.handleButton(CustomButton(tag = "BOOKFLIGHT"),
                        bundle = bundle,
                        tag = source)
                }else {
                    navigator.handleButton(
                        CustomButton(tag = "BOOKFLIGHT"),
                        bundle = extras, tag = source
                    )
                }
            }
            // MYTRIPS is routed to RETRIEVE; a booking reference is forwarded as data, and a null
            // string becomes "".
            destination == "MYTRIPS" || destination == "RETRIEVE" -> {
                if (extras.containsKey("intent_key_booking_ref")){
                    navigator.handleButton(CustomButton(tag = "RETRIEVE"),
                        data = hashMapOf(Pair("intent_key_booking_ref", extras.getString("intent_key_booking_ref") ?: "")),
                        tag = source)
                } else {
                    navigator.handleButton(CustomButton(tag = "RETRIEVE"),
                        tag = source)
                }
            }
            destination == "MORE" -> {
                navigator.handleButton(CustomButton(tag = "MORE"),
                    tag = source)
            }
            destination == "BOARDINGPASS" -> {
                navigator.handleButton(CustomButton(tag = "BOARDINGPASS"),
                    tag = source)
            }
            else -> {
                // Unknown or missing destinations report false so the caller opens the default
                // tab.
                return false
            }
        }
        return true
    }


    private fun handleCardExpiry(cardUrl: String, cardExpiry: String): Boolean {
        // Stays 0 when splitting or parsing fails, so the time check below fails and the card is
        // not stored.
        var expiryDate : Long = 0
        try{
            // Example: "yyyyMMdd HH:mm Z" text splits into "yyyyMMdd HH" and "mm Z", which rejoin
            // to match cardExpiryDateFormat; text without a colon throws IndexOutOfBoundsException
            // at index 1.
            val expiryDateString  = cardExpiry.trim().split(":");
            expiryDate = SimpleDateFormat(cardExpiryDateFormat).parse(expiryDateString[0] +expiryDateString[1]).time
        }catch ( e : IndexOutOfBoundsException){
            Timber.e(e)
        } catch (e: ParseException) {
            Timber.e(e)
        }

        // no expiry given, or card not yet expired
        if(cardExpiry.isEmpty() || System.currentTimeMillis() <= expiryDate) {
            // commit() writes synchronously, so the URL is stored before DealCardAction is posted.
            val editPrefs = PreferenceStore.getPreferences().edit()
            editPrefs.putString("PUSH_NOTIFICATION_CUSTOM_CARD_URL",cardUrl)
            editPrefs.commit()
            UpcomingTripStore.putPreference("notificationCard","true")
            EventBus.getInstance().post(DealCardAction())
        }

        // The result is false in every case.
        return false
    }

    private fun handlePushUrl(type:String, cta_action:String, pageTitle:String, tag: String?) : Boolean{
        return when (type) {
            "internal-url" -> {
                if (tag != null) {
                    handleTripSearchResult(tag)
                }
                n.a.a.l.a.b(this, WebViewActivity::class.java,
                    arrayOf(Pair("WV_TITLE", pageTitle), Pair("WV_REQ_URL", cta_action)))
                true
            }
            "external-url" -> {
                DrawableLoader.openUrl(
                    this,
                    cta_action, TextStyler.parseColor("primaryColor")
                )
                false
            }
            else -> {
                Timber.d("Wrong Push Notification Url ")
                false
            }
        }
    }

    override fun onStop() {
        super.onStop()

        val enableShortcutItems = LocalizationCache.instance.getConfig("enableShortcutItems")
        if (StringUtils.isTrue(enableShortcutItems)) {
            // The lookup answers through a callback: with no stored boarding pass the shortcut is
            // removed; otherwise it is published from the bottom and More buttons together.
            EntryStore.getEntry("DB_SSCI_BOARDINGPASS") { item: String? ->
                if (item.isNullOrEmpty()) {
                    AppShortcuts.instance.removeShortcut("BOARDINGPASS", this)
                } else {
                    val customBtnList:ArrayList<CustomButton> = ArrayList()
                    customBtnList.addAll(bottomTabs)
                    customBtnList.addAll(moreTabs)
                    AppShortcuts.instance.publishShortcut("BOARDINGPASS", this, customBtnList, false)
                }
            }
        }
        // The dialog is dismissed whenever the activity stops, even mid-check.
        loadingDialog?.dismiss()
    }

    override fun onBackPressed() {
        var handleResult = backPressedCondition?.invoke() ?: true

        if (handleResult) {
            super.onBackPressed()
            // The flow is cleared only when the default back handling ran.
            Navigator.currentFlow = ""
        }
        // Runs on every back press, whether or not back was blocked.
        resetSheetState()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, and result codes other than OK and CANCELED, only reach super.
        if (requestCode == REQUEST_CHECK_LOCATION) {
            when(resultCode) {
                Activity.RESULT_OK -> {
                    Timber.d("Device Location turned on")
                    EventBus.getInstance().post(LocationEnabledEvent())
                    // Turning location on clears the denied flag that the CANCELED branch sets.
                    val prefsEditor = PreferenceStore.getPreferences().edit()
                    prefsEditor.putBoolean("LOCATION_PERMISSION_DENIED",false)
                    prefsEditor.apply()
                }
                Activity.RESULT_CANCELED -> {
                    Timber.d("Device Location turned off")
                    // A cancel records both that the popup was dismissed and that location was
                    // denied, each with its own apply(), then posts LocationDeniedEvent.
                    val prefsEditor = PreferenceStore.getPreferences().edit()
                    prefsEditor.putBoolean(LOCATION_POPUP_DISMISSED,true)
                    prefsEditor.apply()
                    val prefsEditor2 = PreferenceStore.getPreferences().edit()
                    prefsEditor2.putBoolean("LOCATION_PERMISSION_DENIED",true)
                    prefsEditor2.apply()
                    EventBus.getInstance().post(LocationDeniedEvent())
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Highlights the tab for a button opened from elsewhere; a button can select both a bottom tab
     * and the More tab.
     */
    fun registerReceiverAction(customButton: CustomButton) {
        val index = indexOfTab(customButton, bottomTabs)
        if (index != -1) {
            bottomBar.selectTab(
                index,
                bottomTabs[index].title ?: ""
            )
        }
        // Any tag containing "MORE" selects the More tab even when it is in neither list.
        if (indexOfTab(customButton, moreTabs) != -1 ||
            customButton.tag.toString().contains("MORE")
        ){
            bottomBar.selectMoreTab()
        }
    }

    /**
     * Returns list index of required Custom Button.
     * If not present returns -1.
     */
    private fun indexOfTab(customButton: CustomButton, list: List<CustomButton>): Int {
        for (i in list.indices){
            // Matches by equality or prefix: a list tag "HOME-N" matches button tag "HOME"; an
            // empty button tag matches the first entry, and a null tag is compared as "null".
            if (list[i].tag == customButton.tag ||
                list[i].tag.toString().startsWith(customButton.tag.toString()))
                return i
        }
        return -1
    }

    fun loadTabs(onComplete: ((String?) -> Unit)? = null) {
        // Results arrive asynchronously; a null value changes nothing and onComplete is never
        // called.
        LocalizationCache.instance.fetch("customButtons") { value: Any? ->
            if (value != null) {
                var items = CustomButtonParser.parse(JSONArray(value.toString()))

                // Example with seven buttons: moreTabs and the MoreTabsEvent get the last three
                // and the bar keeps four. With five, all stay on the bar and the event carries an
                // empty list. With three, no event is posted and moreTabs is empty.
                moreTabs = items.drop(if (items.size > maxTabCount) maxTabCount - 1 else maxTabCount)
                if (items.size > maxTabCount) {
                    EventBus.getInstance().post(MoreTabsEvent(items.drop(maxTabCount - 1)))
                    bottomTabs = items.subList(0, maxTabCount - 1)
                } else if (items.size == maxTabCount) {
                    EventBus.getInstance().post(MoreTabsEvent(items.drop(maxTabCount)))
                    // subList is a view backed by items, not a separate list.
                    bottomTabs = items.subList(0, maxTabCount)
                } else {
                    bottomTabs = items
                }

                loadDynamicHomeCard()

                // The bar gets the full list, not just bottomTabs.
                bottomBar.setupTabs(items)

                bottomBar.setBottomTabListener { customButton: CustomButton ->
                    val prefsEditor = PreferenceStore.getPreferences().edit()
                    prefsEditor.putString(customDealKey, "")
                    prefsEditor.putString(localSearchKey, "")
                    prefsEditor.apply()

                    SearchManager.INSTANCE.load(this) { }
                    navigator.handleButton(customButton, data = hashMapOf(Pair("CLEAR_STACK", true)))
                    EventBus.getInstance().post(CardActionEvent("TAB_CLICK", customButton))
                }
                // With an empty button list the tabs are set but onComplete is skipped, so no
                // push, deep link or first tab is handled.
                if (items.isNotEmpty()) {
                    onComplete?.invoke(items[0].tag)
                }
            }
        }
    }

    /**
     * Records which screens are reachable from the bar: "BOOKFLIGHT-X" is stored as "BOOKFLIGHT",
     * other unprefixed tags as they are, and "MORE-N" is always included.
     */
    private fun loadDynamicHomeCard() {
        for (it in bottomTabs) {
            val tagToLoad = it.tag
            if (tagToLoad != null) {
                if (tagToLoad.startsWith("HOME")){
                    visibleTabsList.add("HOME")
                } else if(tagToLoad.startsWith("BOOKFLIGHT")){
                    visibleTabsList.add("BOOKFLIGHT")
                } else if(tagToLoad.startsWith("VIEWPROFILE")){
                    visibleTabsList.add("VIEWPROFILE")
                } else {
                    visibleTabsList.add(tagToLoad)
                }
            }
        }
        val moreScreen = "MORE-N"
        if(!visibleTabsList.contains(moreScreen)){
            visibleTabsList.add(moreScreen)
        }
    }

    /**
     * Returns the live set, so callers see later additions and can change it.
     */
    fun showForceUpgradeMessage(): HashSet<String> {
        return visibleTabsList
    }

    /**
     * Seeds PARAM_STATIC_SKIN from the "staticSkin" param only when nothing is stored, so an
     * existing value is kept.
     */
    private fun loadAlmsData() {
        val sharedPrefs = PreferenceStore.getPreferences()
        val almData = sharedPrefs.getString("PARAM_STATIC_SKIN", "")

        if (almData.isNullOrEmpty()) {
            val prefsEditor = PreferenceStore.getPreferences().edit()
            prefsEditor.putString("PARAM_STATIC_SKIN", LocalizationCache.instance.getParam("staticSkin"))
            prefsEditor.commit()
        }
    }

    private fun resetSheetState(){
        val prefsEditor = PreferenceStore.getPreferences().edit()
        // Written on destroy and on every back press.
        prefsEditor.putString("SHEET_STATE", "open")
        prefsEditor.apply()
    }

    fun isTripRefreshDue(){
        val expirableLink = PreferenceStore.getPreferences().getString(EXPIRABLE_LINK_KEY, "")
        // Extra data for the confirm screen: it is pushed onto the back stack with an animated
        // transaction.
        var newData = HashMap<String, Any>()
        newData.put("ADD_TO_BACKSTACK", true)
        newData.put("ANIMATE_TRANSACTION", true)
        if(expirableLink.isNullOrBlank()) return //return here if nothing found

        val optionApi: OptionCallback = OptionService(this@MainActivity) //load optionApi

        loadingDialog?.show(LocalizationCache.instance.getText("tx_merciapps_loading"))

        // Example: "...?hash=abc&x=1" splits into ["...?", "abc&x=1"], giving "abc"; a link
        // without "hash=" gives "", which is still checked.
        var pnr = expirableLink.split("hash=")

        val deArinc = if (pnr.size >= 2)
            (pnr[1].split("&")[0])
        else
            ""

        optionApi.checkOption(deArinc) {
            // The stored link is cleared whatever the result, so a link is checked only once; the
            // confirm screen opens only on a true result.
            val prefsEditor = PreferenceStore.getPreferences().edit()
            prefsEditor.putString(EXPIRABLE_LINK_KEY, "")
            prefsEditor.apply()
            loadingDialog?.dismiss()
            if(it) {
                navigator.navigateTo("", "CONFIRM_PASSWORD_FRAGMENT", newData, null)
            }
        }
    }
}
