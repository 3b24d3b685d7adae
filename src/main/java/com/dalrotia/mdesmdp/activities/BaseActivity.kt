/*
 * Base activity that sets the app language, keeps a paired watch supplied with trip and language
 * data, and refreshes profile, trip and frequent-flyer data whenever a screen resumes. onCreate
 * resets the stored login flags, installs a LoginManager, and attaches a callback to the
 * connectivity receiver; that receiver is registered only between onStart and onStop. Each
 * receiver event can start an AppLaunch check, which either shows the force-upgrade dialog or
 * saves the dynamic home card. The onResume work is skipped for LaunchActivity, apart from
 * activity tracking and the watch sync. Trip refreshes run on the first signed-in resume of each
 * instance and afterwards only when a time check passes.
 */
package com.dalrotia.mdesmdp.activities

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.dalrotia.mdesmdp.services.periodic.FirstTripPeriodicRefreshWorker
import java.util.concurrent.TimeUnit
import f.a.b.loyalty.ActivityRestarter
import app.trip.airparser.TripListStore
import app.sdk.core.common.base.AppActivity
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore.appSharedPreferences
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.trip2.AppInfo
import app.state.FlagStore
import app.sdk.core.data.events.common.ConfigLoadedEvent
import app.sdk.core.data.events.common.ProfileRefreshEvent
import app.store.redux.actions.WelcomeEvent as WelcomeCardEvent
import app.profile.model.ProfileData
import app.booking.model.TripInfo
import app.bus.EventBus
import app.sdk.core.forceupgrade.ForceUpgradeDialog
import app.sdk.core.forceupgrade.ForceUpgradeListener
import app.sdk.core.lifecycle.ActivityTracker
import app.sdk.core.location.LocationRegistry
import app.sdk.core.location.LocationService
import loyalty.oauth2.service.LoyaltyOauth2Service
import app.profile.auth.LoginManager
import f.a.b.session.AppInitializer
import app.trip.UpcomingTripStore
import com.dalrotia.mdesmdp.AppController
import com.dalrotia.mdesmdp.launch.AppLaunch
import com.dalrotia.mdesmdp.network.NetworkChangeReceiver
import com.dalrotia.mdesmdp.profile.TripRefresher as ProfileTripRefresher
import com.dalrotia.mdesmdp.wear.WatchSync
import com.dalrotia.mdesmdp.navigation.TripNavigation
import com.dalrotia.mdesmdp.navigation.TripRefresher
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicHomeManager
import com.dalrotia.mercimdp.wb.R
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import util.log.Logger
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.Locale

open class BaseActivity : AppActivity(), ForceUpgradeListener {

    /**
     * Set in onPause and read by isTripRefreshDue, so a resume before any pause counts as due
     * right away.
     */
    private var wasPaused = false
    /**
     * Assigned only in showForceUpgradeDialog; customizeDialog, bindDialogContent and
     * populateForceUpgradeDialog throw UninitializedPropertyAccessException if they run before
     * that.
     */
    private lateinit var forceUpgradeDialog: ForceUpgradeDialog
    /**
     * Set in onCreate; onResume and the trip handlers run later and depend on it already holding
     * the activity.
     */
    private lateinit var safeContext: Context
    private val tripRefreshTimeKey = "TRIP_REFRESH_TIME"
    private val navigatedFromWebViewKey = "NAVIGATED_FROM_WEBVIEW"

    override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        // The locale is applied here, before onCreate, so resources loaded during creation already
        // use the app language.
        applyLocale(AppInfo.appName)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        safeContext = this
        // commit = true writes synchronously, so the reset values are in place before anything
        // else in onCreate reads them; LoginStateCallback later rewrites "login".
        appSharedPreferences.edit(commit = true) {
            putString("login", "false")
            putString("lastSearchSince", "0")
        }
        AppInitializer.getInstance().loginService = LoginManager(this)
        // Only installs the receiver callback; no fetch happens until the receiver registered in
        // onStart delivers an event.
        loadDynamicHomeCard()
    }

    override fun onDestroy() {
        // Also cleared by the force-upgrade dismiss action, so the next launch check runs again.
        AppLaunch.isLaunched = false
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
        ActivityTracker.pause(this)
    }

    override fun onResume() {
        super.onResume()
        ActivityTracker.resume(this)
        DrawableLoader.setLocale(safeContext, AppInfo.appName)
        syncTripListAndLanguage()

        // LaunchActivity stops here and gets only tracking, drawable locale and the watch sync.
        if (this is LaunchActivity) return

        refreshFrequentFlyerStatus()
        // A missing or unparsable tripCardSync value falls back to false and disables both
        // trip-card refresh and periodic work.
        if (StringUtils.parseBooleanOrDefault(LocalizationCache.getValue("tripCardSync"), false)) {
            refreshTripCards()
            scheduleFirstTripRefresh()
        }
        refreshProfileIfNeeded()

        // Runs after all refresh calls have been started, so a restart does not stop them from
        // being issued.
        if (LocalizationCache.needsRestart()) {
            ActivityRestarter.INSTANCE.restartActivity(safeContext as AppCompatActivity)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregisterReceiver in onStop; unregistering a receiver that was never
        // registered throws IllegalArgumentException, so this pairing must stay balanced.
        registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        ActivityTracker.start(this)
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(connectivityReceiver)
    }

    /**
     * Per instance: the first signed-in resume does the full refresh and posts the welcome card,
     * and every later resume takes the else branch.
     */
    private var shouldRefreshProfile = true
    fun refreshProfileIfNeeded() {
        loadUserProfile { isSignedIn ->
            if (!isSignedIn) return@loadUserProfile

            if (shouldRefreshProfile) {
                EventBus.getInstance().post(ProfileRefreshEvent())
                AppInitializer.getInstance().loginService.refreshProfile()
                shouldRefreshProfile = false
                Logger.d("Refreshing Profile each time application is killed and launched")

                // Post Welcome Card data
                EntryStore.load("DB_USERPROFILES") { profileResponse ->
                    if (profileResponse.isNullOrEmpty()) return@load

                    // TypeToken keeps the generic list type for Gson, and the first profile in the
                    // stored list feeds the welcome card.
                    val ARRAYLIST: Type = object : TypeToken<ArrayList<ProfileData?>?>() {}.type
                    val profileData: ArrayList<ProfileData> = GSON.fromJson(profileResponse, ARRAYLIST)

                    val welcomeCardEvent = WelcomeCardEvent(
                        profileData[0],
                        LocalizationCache.getLabel("tx_merci_text_booking_home_welcome"),
                        LocalizationCache.getLabel("tx_merciapps_welcome_text_1")
                    )
                    EventBus.getInstance().post(welcomeCardEvent)
                }
            } else {
                AppInitializer.getInstance().loginService.showLogoutMessage()
                Logger.d("Refreshing Profile based on sync time")
            }
        }
    }

    /**************************************************************************
     * MARK: - Trips
     **************************************************************************/
    private var shouldRefreshTrips = true
    /**
     * With stored trips, the first call on an instance always refreshes; later calls refresh only
     * when isTripRefreshDue returns true.
     */
    private fun refreshTripCards() {
        EntryStore.load("DB_TRIPLIST") { tripsData ->
            if (tripsData.isNullOrEmpty()) {
                Logger.d("There is no data stored thus skipping the refresh")
                return@load
            }
            if (shouldRefreshTrips) {
                handleTripSearchResult(tripsData)
                shouldRefreshTrips = false
            } else {
                if (isTripRefreshDue()) {
                    handleTripSearchResult(tripsData)
                }
            }
        }
    }

    /** The first trip is also refreshed in the background, every tripCardRefreshInterval minutes (15 at least). */
    private fun scheduleFirstTripRefresh() {
        // Minutes come from config, with 15 when the value is missing or not numeric. WorkManager
        // raises periodic intervals below 15 minutes to 15. KEEP leaves an already queued job with
        // this name unchanged, so a new interval does not replace it.
        val minutes = LocalizationCache.getValue("tripCardRefreshInterval").toLongOrNull() ?: 15L
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
            "FIRST_TRIP_PERIODIC_REFRESH", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(FirstTripPeriodicRefreshWorker::class.java, minutes, TimeUnit.MINUTES).build()
        )
    }

    private fun syncTripListAndLanguage() {
        EntryStore.load("DB_TRIPLIST") { tripsData ->
            if (tripsData.isNullOrEmpty()) {
                // An empty payload is still sent when no trips are stored, so the watch receives a
                // TYPE_TRIP message either way.
                WatchSync.notifyWatch(this, "", "TYPE_TRIP")
            } else {
                WatchSync.notifyWatch(this, tripsData, "TYPE_TRIP")
            }
        }

        // The language message is sent on every resume, apart from the stored trip data.
        val jsonObject = JSONObject()
        jsonObject.put("LANGUAGE", AppInfo.appName)
        WatchSync.notifyWatch(this, jsonObject.toString(), "TYPE_LANGUAGE")
    }

    private fun isTripRefreshDue(): Boolean {
        val defaultInterval = 15L

        // The webview flag is used once: it is cleared and then the time check runs. Without it,
        // an activity that has never paused is always due.
        val navigatedFromWebView = appSharedPreferences.getBoolean(navigatedFromWebViewKey, false)
        if (navigatedFromWebView) {
            appSharedPreferences.edit {
                putBoolean(navigatedFromWebViewKey, false)
            }
        } else if (!wasPaused) {
            return true
        }

        val refreshInterval = LocalizationCache.getValue("tripCardRefreshInterval").toLongOrNull() ?: defaultInterval

        val lastRefreshTime = appSharedPreferences.getLong(tripRefreshTimeKey, 0)
        val currentTime = System.currentTimeMillis()

        // Example: interval 15 gives 900000 ms; with last 1000000 and now 1950000 the gap is
        // 950000, so the result is true. A stored time later than now gives false. A missing key
        // reads as 0, so any present-day clock is due.
        return currentTime > lastRefreshTime && currentTime - lastRefreshTime > refreshInterval * 60 * 1000
    }

    private fun handleTripSearchResult(tripsData: String?) {
        // Null data returns early. Otherwise the trips are parsed, filtered and sorted, and only
        // the first is used.
        val trips = TripListStore.parseTrips(tripsData ?: return)
        val sortedTrips = TripNavigation.filterAndSortTrips(trips)

        if (sortedTrips.isEmpty()) return
        val trip = sortedTrips[0]

        // When the package matches AppInfo.bundleId, a location request comes first and
        // TripSelectionCallback starts the trip flow; otherwise the flow starts at once.
        if (safeContext.packageName == AppInfo.bundleId) {
            LocationService.requestLocation(
                safeContext.packageName ?: "com.dalrotia.mdp",
                TripSelectionCallback(this, trip)
            )
        } else {
            launchTripFlow(trip)
        }
    }

    private val connectivityReceiver = NetworkChangeReceiver()

    /**
     * Does not listen for changes itself; it starts the AppLaunch check and passes its string
     * result on to the callback.
     */
    private fun onConnectivityChange(callback: (String?) -> Unit) {
        checkConnectivity(ForwardingStringCallback(callback))
        Logger.i("Connectivity Change received")
    }

    private fun loadUserProfile(callback: (Boolean) -> Unit) {
        // A non-empty stored profile response counts as signed in; see LoginStateCallback.
        EntryStore.load("DB_USERPROFILES_RESPONSE", LoginStateCallback(callback))
    }

    private fun checkConnectivity(callback: (String?) -> Unit) {
        // The application context is passed through a WeakReference, so AppLaunch does not hold
        // the context strongly.
        AppLaunch.startLaunch(
            WeakReference<Context>(this.applicationContext),
            ConnectivityCallback(::showForceUpgradeDialog, callback)
        )
    }

    // On each connectivity change, registers the callback for location updates
    private fun registerReceiverAction(callback: () -> Unit) {
        // Replaces any earlier callback on this receiver. For non-launch activities, each event
        // passes the given callback to LocationRegistry as a weak reference.
        connectivityReceiver.connectivityCallback = {
            if (this !is LaunchActivity) {
                LocationRegistry.register(
                    safeContext.packageName ?: "com.dalrotia.mdp", WeakReference(callback)
                )
            }
        }
    }

    private fun loadDynamicHomeCard() {
        // Chain: receiver event, then LocationRegistry registration, then onConnectivityChange,
        // then AppLaunch, then ConnectivityCallback. That last step either shows the upgrade
        // dialog or saves the returned home card, falling back to the dynamicHomeCard config value
        // when the result is null.
        registerReceiverAction {
            onConnectivityChange { value ->
                DynamicHomeManager.INSTANCE.saveHomeCard(
                    this,
                    value ?: LocalizationCache.getValue("dynamicHomeCard")
                )
            }
        }
    }

    // MARK: - Force Upgrade
    private fun showForceUpgradeDialog() {

        val positiveAction = {
            TripNavigation.openStore(applicationContext)
            Logger.d("Force Upgrade Clicked")
        }

        val dismissAction = {
            AppLaunch.isLaunched = false
            finish()
        }

        // customizeDialog and bindDialogContent use this instance, so they need this assignment to
        // have happened first.
        forceUpgradeDialog = ForceUpgradeDialog.newInstance(
            this@BaseActivity,
            positiveAction, dismissAction
        )
        forceUpgradeDialog.show(supportFragmentManager, "forceUpgrade")
    }

    private fun populateForceUpgradeDialog() {
        // A stored text is preferred, with the localized label as default and "" if null. The
        // forced message then has the app name formatted into it.
        val forcedText = appSharedPreferences.getString(
            "FORCE_UPGRADE_TEXT",
            LocalizationCache.getLabel("tx_merciapps_upgrade_forced")
        ) ?: ""
        val forcedMessage = StringUtils.formatWithArgs(forcedText, listOf(getString(R.string.app_name)))
        val requiredText = appSharedPreferences.getString(
            "FORCE_UPGRADE_REQUIRED_TEXT",
            LocalizationCache.getLabel("tx_merciapps_upgrade_required")
        ) ?: ""
        forceUpgradeDialog.setContent(
            DrawableLoader.getDrawable(safeContext, R.drawable.img_force_upgrade_bg),
            requiredText,
            forcedMessage,
            LocalizationCache.getLabel("tx_merciapps_upgrade")
        )
    }

    override fun customizeDialog() {
        forceUpgradeDialog.setPrimaryColor(R.color.colorPrimaryDark)
        forceUpgradeDialog.setStyle(R.style.DialogAnimation)
    }

    override fun bindDialogContent() {
        populateForceUpgradeDialog()
    }

    private fun loadAlmsData() {
        LoyaltyOauth2Service(
            safeContext
        ).fetchConfig { showAlmsPopup, configDataObj ->
            if (showAlmsPopup && configDataObj != null) {
                // The event is posted only when the popup flag is true and a config object came
                // back.
                val event = ConfigLoadedEvent(configDataObj)
                EventBus.getInstance().post(event)
            }
        }
    }

    private fun refreshFrequentFlyerStatus() {
        // When true, a forced refresh runs and ALMS data may load, then the flag is flipped to
        // false. Later resumes use the non-forced refresh until something sets it back to true.
        if (AppController.getInstance().isEnabled) {
            ProfileTripRefresher.instance.refreshTrips(
                this, true
            ) { result: Boolean -> Logger.d("First Frequent Flyer Update result is $result") }

            if (StringUtils.parseBoolean(LocalizationCache.getValue("enableALMS"))) {
                loadAlmsData()
            }

            AppController.getInstance().isEnabled =
                !AppController.getInstance().isEnabled
        } else {
            ProfileTripRefresher.instance.refreshTrips(
                this, false
            ) { result: Boolean -> Logger.d("Frequent Flyer Update result is $result") }
        }
    }

    // MARK: - Utils
    private fun applyLocale(language: String) {
        val locale = StringUtils.toLocale(language)
        Locale.setDefault(locale)
        DrawableLoader.setLocale(this, language)
        resources.configuration.setLocale(locale)
        resources.updateConfiguration(resources.configuration, resources.displayMetrics)
    }

    private class ForwardingStringCallback(private val delegate: (String?) -> Unit) : (String?) -> Unit {
        override fun invoke(value: String?) {
            delegate(value)
        }
    }

    private class LoginStateCallback(private val delegate: (Boolean) -> Unit) : (String?) -> Unit {
        override fun invoke(profileResponse: String?) {
            // Sets the global initialized state from whether the stored response is empty, and
            // mirrors it as the "login" preference string before calling the delegate.
            AppInfo.isInitialized = !profileResponse.isNullOrEmpty()
            UpcomingTripStore.putPreference("login", AppInfo.isInitialized.toString())
            delegate(AppInfo.isInitialized)
        }
    }

    private class ConnectivityCallback(
        private val showUpgradeDialog: () -> Unit,
        private val callback: (String?) -> Unit
    ) : (Boolean, String?) -> Unit {
        /**
         * When an update is required, only the dialog is shown and the string result is dropped.
         */
        override fun invoke(updateRequired: Boolean, tripsInJson: String?) {
            if (updateRequired) {
                showUpgradeDialog.invoke()
            } else {
                callback.invoke(tripsInJson)
            }
        }
    }

    private class TripSelectionCallback(
        private val delegate: BaseActivity,
        private val tripInfo: TripInfo
    ) : (Boolean) -> Unit {
        /**
         * The location result is ignored; the trip flow starts whether or not the request
         * succeeded.
         */
        override fun invoke(result: Boolean) {
            delegate.launchTripFlow(tripInfo)
        }
    }

    private fun launchTripFlow(tripInfo: TripInfo) {
        FlagStore.setEnabled(true)

        // Both fields must be non-null; a null throws NullPointerException before any refresh
        // starts. lastName is passed on as the orgCode argument.
        val bookingRef = tripInfo.bookingRef!!
        val orgCode = tripInfo.lastName!!
        val postSuccessAction: (Boolean) -> Unit = { success ->
            if (success) {
                // The dynamic home is initialized only after a successful trip refresh.
                DynamicHomeManager.initialize(applicationContext)
            }
        }

        TripRefresher.refreshTrips(
            applicationContext,
            bookingRef,
            orgCode,
            postSuccessAction
        )
    }
}
