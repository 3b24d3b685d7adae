/*
 * Routes navigation events to screens and app-wide actions according to the event's name. The init
 * block registers this handler with EventBus and installs a trip-list callback. Each event then
 * arrives in a(), which reads the activity from the event, wraps it in a Navigator, and then does
 * one of three things: pushes a fragment, starts MainActivity or LaunchActivity, or runs data work
 * such as clearing stores, refreshing the profile or syncing the watch. Some flows chain store
 * callbacks. Restart deletes data, rewrites saved searches and only then relaunches, while logout
 * deletes two profile entries one after another before navigating.
 */
package com.dalrotia.mdesmdp.navigation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dalrotia.mdesmdp.AppController
import com.dalrotia.mdesmdp.R
import com.dalrotia.mdesmdp.activities.LaunchActivity
import com.dalrotia.mdesmdp.activities.MainActivity
import com.dalrotia.mdesmdp.services.localnotifications.RemindersTriggerService
import com.dalrotia.mdesmdp.wear.WatchSync
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GSON
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.setCallback
import com.dalrotia.mdp.uikit.tabbar.BottomNavigationComponent
import app.analytics.AnalyticsTracker
import f.a.b.c.font.util.TextStyler.parseColor
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.storage.database.resource.ResourceStore
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils.Companion.isTrue as hasValue
import app.bus.EventBus
import app.trip2.AppInfo
import app.mobile.client.cards.domain.model.CustomButton
import flight.booking.model.SearchData
import app.home.state.SecondaryNavigationState as NavigationEvent
import app.trip.cem.CemRegistrationManager
import app.state.model.AppState
import app.trip.UpcomingTripStore
import app.profile.auth.LoginManager
import f.a.b.session.AppInitializer
import n.d.f_2
import n.d.h_2
import n.a.a.intentFor

/**
 * Holds no state of its own; every branch reads what it needs from the event and from app-wide
 * stores, so an instance matters only for the subscription made in init.
 */
class NavigationEventHandler : f_2<NavigationEvent> {
    init {
        // SubscriptionMapper is passed with the registration and applies EventTripExtractor, which
        // takes the secondaryNavigationState out of each AppState.
        EventBus.getDefault().a(this, SubscriptionMapper::mapSubscription)
        initLibraries()
    }

    private fun initLibraries() {
        // This value is set before the callback is installed because TripListNotifier passes
        // AppInfo.statusText to registerTrips whenever trips are scheduled.
        AppInfo.statusText = "com.dalrotia.mdp.androidLibs"
        setCallback(TripListNotifier::scheduleNotifications)
    }

    override fun a(event: NavigationEvent?) {
        if (event == null) return
        // Null when the event carries no live activity; branches that use navigator then skip
        // their navigation step, though RESTART still clears its data.
        val navigator = event.activityRef?.get()?.let { Navigator(it) }
        when (event.name) {
            "RESTART" -> {
                // Clean DB and cache
                EntryStore.deleteEntry("TIME_TABLE", EmptyCallback::doNothing)
                ResourceStore.getInstance().clearAll()
                val prefs = PreferenceStore.appSharedPreferences.edit()
                prefs.putBoolean("DB_DATA_IS_PRESENT", false)
                prefs.putInt("storedAppVersion", -1)
                // commit writes synchronously, unlike apply, so these flags are stored before
                // RestartAction later ends the process.
                prefs.commit()
                // The relaunch runs only after the saved search data has been rewritten; if the
                // activity is gone by then, the data stays cleared but no restart follows.
                loadSearchData(RestartAction(event)::restartApp)
            }

            "LOGIN" -> {
                navigateWithButton(event, navigator)
            }

            "PROFILE_CLICK" -> {
                val activity = event.activityRef?.get()
                if (activity != null) {
                    // When AppInfo.isInitialized is true, the profile opens with the my-profile
                    // label and the current navigator; LOGOUT sets this flag to false.
                    if (AppInfo.isInitialized) {
                        TripNavigation.openProfile(
                            activity,
                            LocalizationCache.instance.getLabel("tx_merci_dl_myProfile"),
                            navigator,
                            event.source
                        )
                    } else {
                        // When not initialized, an OAUTH_WEB profile type opens the profile with
                        // the login label. Otherwise the login screen is pushed, and the move from
                        // the event's source page to the LOGIN page is tracked.
                        if (LocalizationCache.instance.getParameter("profileType") == "OAUTH_WEB") {
                            TripNavigation.openProfile(
                                activity,
                                LocalizationCache.instance.getLabel("tx_merci_dl_login"),
                                source = event.source
                            )
                        } else {
                            val params = HashMap<String, Any>()
                            params["ANIMATE_TRANSACTION"] = true
                            navigator?.openLogin("Profile Click", event.data, params, "LOGIN", true)
                            navigator?.trackNavigation(
                                navigator.mapFlowToPage(event.source),
                                navigator.mapFlowToPage("LOGIN")
                            )
                        }
                    }
                }
            }

            "LANGUAGE_CHANGE" -> {
                // getString can still return null if null was stored, so the elvis repeats the
                // default; with no LANGUAGE key, for example, the tracked value is
                // AppInfo.defaultLangCode.
                val lang = PreferenceStore.appSharedPreferences
                    .getString("LANGUAGE", AppInfo.defaultLangCode) ?: AppInfo.defaultLangCode
                AnalyticsTracker.track("app_language", lang)
            }

            "COUNTRY_CHANGE" -> {
                val country = PreferenceStore.appSharedPreferences
                    .getString("COUNTRY_SITE", AppInfo.defaultCountryCode) ?: AppInfo.defaultCountryCode
                AnalyticsTracker.track("app_country", country)
            }

            "LOGOUT" -> {
                val activity = event.activityRef?.get()
                if (activity != null) {
                    // The flag is cleared first, so the string stored under login is "false".
                    AppInfo.isInitialized = false
                    UpcomingTripStore.putPreference("login", AppInfo.isInitialized.toString())
                    LoginManager(activity).forgetCredentials()
                    // ProfileLoader runs once DB_USERPROFILES is removed, then deletes
                    // DB_USERPROFILES_RESPONSE and navigates, so this event must come from a
                    // MainActivity.
                    EntryStore.deleteEntry("DB_USERPROFILES", ProfileLoader(activity))
                }
            }

            "PROFILE_REFRESH" -> {
                val data = event.data
                if (data != null) {
                    // Only an explicit true forces the refresh; a false value, a missing key or no
                    // data at all calls refreshProfile() with no argument. The stored value must
                    // be a Boolean for the cast.
                    if (data.keySet().contains("FORCE_REFRESH_PROFILE")) {
                        val value = data.get("FORCE_REFRESH_PROFILE")
                        if (value as Boolean) {
                            AppInitializer.getInstance().loginService.refreshProfile(true)
                        } else {
                            AppInitializer.getInstance().loginService.refreshProfile()
                        }
                    } else {
                        AppInitializer.getInstance().loginService.refreshProfile()
                    }
                } else {
                    AppInitializer.getInstance().loginService.refreshProfile()
                }
            }

            "HOME" -> if (event.source == "WEBVIEW_ACTIVITY") {
                // From a web view, MainActivity is restarted in a fresh task with destination HOME
                // instead of handling the button on the web view's stack.
                startMainActivity(event)
            } else {
                val activity = event.activityRef?.get()
                if (activity != null) {
                    // Builds a new Navigator if the earlier lookup of the reference gave null but
                    // this one did not.
                    val homeNav = navigator ?: Navigator(activity)
                    homeNav.handleButton(
                        CustomButton(uxType = "HOME"),
                        bundle = event.data,
                        tag = event.source
                    )
                }
            }

            "FORGOT_PASSWORD_FRAGMENT" -> {
                val params = HashMap<String, Any>()
                // ADD_TO_BACKSTACK is taken from the event data and is false when the data or the
                // key is missing.
                params["ADD_TO_BACKSTACK"] =
                    event.data?.get("ADD_TO_BACKSTACK") ?: false
                params["ANIMATE_TRANSACTION"] = true
                navigator?.navigateTo(
                    event.source,
                    "FORGOT_PASSWORD_FRAGMENT",
                    params,
                    event.data
                )
            }

            "CONFIRM_PASSWORD_FRAGMENT" -> {
                // Copies the event data into a new bundle so that adding DISPLAY_BACK leaves the
                // caller's bundle unchanged.
                val data = Bundle()
                event.data?.let { data.putAll(it) }
                data.putBoolean("DISPLAY_BACK", true)
                val params = HashMap<String, Any>()
                params["ADD_TO_BACKSTACK"] =
                    event.data?.get("ADD_TO_BACKSTACK") ?: false
                params["ANIMATE_TRANSACTION"] = true
                val activity = event.activityRef?.get()
                // findViewById for the bottom bar is only tried when the host is MainActivity.
                if (activity != null && activity is MainActivity) {
                    val bottomBar = activity.findViewById<BottomNavigationComponent>(R.id.bottomBar)
                    bottomBar.visibility = View.GONE
                }
                navigator?.navigateTo(event.source, event.name, params, data)
            }

            "VIEW_PROFILE" -> {
                val params = HashMap<String, Any>()
                // Unlike the password and enroll screens, VIEW_PROFILE always goes onto the back
                // stack and is pushed without the ANIMATE_TRANSACTION flag.
                params["ADD_TO_BACKSTACK"] = true
                navigator?.navigateTo(event.source, "VIEW_PROFILE", params, event.data)
            }

            "MILES_ACTIVITIES" -> navigateWithHiddenBar(event, navigator)
            "PERSONAL_INFORMATION" -> navigateWithHiddenBar(event, navigator)
            "CONTACT_DETAILS" -> navigateWithHiddenBar(event, navigator)
            "PASSPORT_DETAILS" -> navigateWithHiddenBar(event, navigator)
            "VOUCHERS" -> navigateWithHiddenBar(event, navigator)
            "PREFERENCES" -> navigateWithHiddenBar(event, navigator)
            "BOARDINGPASS" -> if (event.source == "WEBVIEW_ACTIVITY") startMainActivity(event) else navigateWithButton(event, navigator)
            "TRAVEL_COMPANIONS" -> navigateWithHiddenBar(event, navigator)
            "COOKIE_PREFERENCE" -> navigator?.openWithBackHandler(
                event.source,
                event.data,
                "COOKIE_PREFERENCE",
                true
            )

            "MYTRIPS" -> if (event.source == "WEBVIEW_ACTIVITY") startMainActivity(event) else {
                // Unlike HOME, this does nothing when navigator is null, and it maps to the
                // RETRIEVE button type rather than to the event's own name.
                val activity = event.activityRef?.get()
                if (activity != null && navigator != null) {
                    navigator.handleButton(
                        CustomButton(uxType = "RETRIEVE"),
                        bundle = event.data,
                        tag = event.source
                    )
                }
            }

            "POSITIVE_RATING" -> {
                val activity = event.activityRef?.get()
                if (activity != null) {
                    TripNavigation.openStore(activity.applicationContext)
                }
            }

            "NEGATIVE_RATING" -> {
                // Returns from a() when the webRedirect parameter is not true per hasValue;
                // nothing runs after the when, so this only ends the branch.
                if (!hasValue(LocalizationCache.instance.getParameter("webRedirect"))) return
                val activity = event.activityRef?.get()
                if (activity != null) {
                    DrawableLoader.loadWebRedirect(
                        activity,
                        LocalizationCache.instance.getParameter("langBasedWebRedirectUrl"),
                        parseColor("primaryColor")
                    )
                }
            }

            "WEB_VIEW" -> {
                navigator?.openWebView(event.data, event.source)
            }

            "BOARDING_PASS_DETAILS" -> {
                navigator?.openBoardingPassDetails(
                    event.source,
                    event.data,
                    "BOARDING_PASS_DETAILS_FRAGMENT",
                    true
                )
            }

            "ACCOUNT_INFORMATION" -> navigateWithHiddenBar(event, navigator)
            "ENROLL_FRAGMENT" -> {
                val params = HashMap<String, Any>()
                params["ADD_TO_BACKSTACK"] =
                    event.data?.get("ADD_TO_BACKSTACK") ?: false
                params["ANIMATE_TRANSACTION"] = true
                navigator?.navigateTo(event.source, "ENROLL_FRAGMENT", params, event.data)
            }

            "SEARCH_PAGE" -> {
                // From the chatbot or a web page, open MainActivity with destination SEARCH.
                // SINGLE_TOP reuses an instance already on top instead of stacking a new one.
                if (event.source == "CHATBOT" || event.source == "WEBVIEW_ACTIVITY") {
                    event.activityRef?.get()?.let {
                        val intent = it.intentFor<MainActivity>(
                            "intent_key_destination" to "SEARCH",
                            "intent_key_destination_source" to event.source
                        )
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // Extras from event.data are merged after the destination pair, so a key
                        // of the same name in the data would replace it.
                        event.data?.let { intent.putExtras(it) }
                        it.startActivity(intent)
                    }
                } else {
                    val activity = event.activityRef?.get()
                    if (activity != null) {
                        val params = HashMap<String, Any>()
                        params["ANIMATE_TRANSACTION"] = true
                        // A fresh Navigator is built here instead of reusing navigator; the
                        // parameters ask for animation but carry no back-stack flag.
                        Navigator(activity).handleButton(
                            CustomButton(uxType = "BOOKFLIGHT"),
                            params,
                            event.data,
                            event.source
                        )
                    }
                }
            }

            "DISPATCH_TO_WATCH" -> {
                val activity = event.activityRef?.get()
                if (activity != null) {
                    val data = event.data
                    // Each key of the data is checked on its own, so one event can send several
                    // payloads to the watch. Keys not listed below are ignored, and each listed
                    // value must be a String.
                    data?.keySet()?.forEach { key ->
                        when (key) {
                            "UPDATED_TRIP_LIST" -> {
                                // Every case pairs a bundle key with a watch type; for example,
                                // UPDATED_TRIP_LIST is sent as TYPE_TRIP and labels as
                                // TYPE_LABELS.
                                WatchSync.notifyWatch(
                                    activity,
                                    data.get("UPDATED_TRIP_LIST") as String,
                                    "TYPE_TRIP"
                                )
                            }

                            "APP_DATA_JSON" -> {
                                WatchSync.notifyWatch(
                                    activity,
                                    data.get("APP_DATA_JSON") as String,
                                    "TYPE_APP_DATA_JSON"
                                )
                            }

                            "labels" -> {
                                WatchSync.notifyWatch(
                                    activity,
                                    data.get("labels") as String,
                                    "TYPE_LABELS"
                                )
                            }

                            "baseParams" -> {
                                WatchSync.notifyWatch(
                                    activity,
                                    data.get("baseParams") as String,
                                    "TYPE_BASE_PARAM"
                                )
                            }

                            "LANGUAGE" -> {
                                WatchSync.notifyWatch(
                                    activity,
                                    data.get("LANGUAGE") as String,
                                    "TYPE_LANGUAGE"
                                )
                            }

                            "siteParams" -> {
                                WatchSync.notifyWatch(
                                    activity,
                                    data.get("siteParams") as String,
                                    "TYPE_SITE_PARAM"
                                )
                            }

                            "errorList" -> {
                                WatchSync.notifyWatch(
                                    activity,
                                    data.get("errorList") as String,
                                    "TYPE_ERROR_LIST"
                                )
                            }
                        }
                    }
                }
            }

            "CLAIM_MISSING_MILES" -> navigateWithHiddenBar(event, navigator)
            else -> startMainActivity(event)
        }
    }

    // Reads the stored search data, flags it as recent searches only and stores it back before running the callback
    fun loadSearchData(callback: () -> Unit) {
        // The read result goes to SearchDataSaver, which calls the callback itself once done, so
        // the callback runs whether or not stored data exists.
        EntryStore.readEntryValue("search_data_key", SearchDataSaver(callback)::saveSearchData)
    }

    /**
     * Used for LOGIN, and for BOARDINGPASS when not from a web view. The event name becomes the
     * button uxType and the screen is added to the back stack. Nothing happens without both an
     * activity and a navigator.
     */
    private fun navigateWithButton(event: NavigationEvent, navigator: Navigator?) {
        val activity = event.activityRef?.get()
        if (activity != null) {
            val params = HashMap<String, Any>()
            params["ADD_TO_BACKSTACK"] = true
            navigator?.handleButton(
                CustomButton(uxType = event.name),
                params,
                event.data,
                event.source
            )
        }
    }

    /**
     * Shared by the profile sub-screens. It hides MainActivity's bottom bar first, then pushes the
     * fragment named after the event onto the back stack.
     */
    private fun navigateWithHiddenBar(event: NavigationEvent, navigator: Navigator?) {
        val params = HashMap<String, Any>()
        params["ADD_TO_BACKSTACK"] = true
        val activity = event.activityRef?.get()
        if (activity != null) {
            if (activity is MainActivity) {
                val bottomBar = activity.findViewById<BottomNavigationComponent>(R.id.bottomBar)
                bottomBar.visibility = View.GONE
            }
            navigator?.navigateTo(event.source, event.name, params, event.data)
        }
    }

    /**
     * Also the fallback for names not matched above: MainActivity receives the event name as
     * destination along with its source. NEW_TASK with CLEAR_TASK drops every existing activity in
     * the task, so MainActivity starts as the only one. For example, an unmatched name SETTINGS
     * starts MainActivity with destination SETTINGS.
     */
    private fun startMainActivity(event: NavigationEvent) {
        val activity = event.activityRef?.get()
        if (activity != null) {
            val intent = activity.intentFor<MainActivity>(
                "intent_key_destination" to event.name,
                "intent_key_destination_source" to event.source
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            activity.startActivity(intent)
        }
    }

    // Helper functions
    private class SearchDataSaver(private val onDataProcessed: () -> Unit) {
        /**
         * Null or empty input skips parsing and calls back at once. Otherwise the JSON is parsed
         * into SearchData, marked containsOnlyRecentSearches and written back under the same key,
         * and the callback waits for that insert to finish.
         */
        fun saveSearchData(searchDataString: String?) {
            if (!searchDataString.isNullOrEmpty()) {
                val searchStoreData = GSON.fromJson(searchDataString, SearchData::class.java)
                searchStoreData.containsOnlyRecentSearches = true
                val dbAsString = GSON.toJson(searchStoreData)
                EntryStore.insertEntry(
                    "search_data_key",
                    dbAsString,
                    SearchSaveCallback(onDataProcessed)::onSearchSaved
                )
            } else {
                onDataProcessed()
            }
        }

        private class SearchSaveCallback(private val onComplete: () -> Unit) {
            /**
             * The inserted id is ignored; completion is all the caller waits for.
             */
            fun onSearchSaved(id: Long?) {
                onComplete()
            }
        }
    }

    private class RestartAction(private val event: NavigationEvent) {
        /**
         * Does nothing if the activity reference is gone. Otherwise it removes the shortcuts,
         * starts LaunchActivity in a cleared task, finishes the activity and exits the process
         * with status 0, so nothing after this call runs.
         */
        fun restartApp() {
            event.activityRef?.get()?.let { activity ->
                AppShortcuts.instance.removeAllShortcuts(activity)

                val intent = activity.intentFor<LaunchActivity>()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
                Runtime.getRuntime().exit(0)
            }
        }
    }

    /**
     * Serves as the completion of the DB_USERPROFILES delete during logout; implementing () ->
     * Unit lets the instance itself be passed as that callback.
     */
    private class ProfileLoader(private val activity: AppCompatActivity) : () -> Unit {
        override fun invoke() {
            loadProfile()
        }

        private fun loadProfile() {
            EntryStore.deleteEntry("DB_USERPROFILES_RESPONSE", ProfileSaveCallback()::refreshProfile)
        }

        /**
         * Inner so it can reach the outer activity; the cast requires that logout was sent from
         * MainActivity.
         */
        private inner class ProfileSaveCallback {
            fun refreshProfile() {
                (activity as MainActivity).navigateFromCallback()
            }
        }
    }

    /**
     * Completion callback for the RESTART delete of TIME_TABLE, where nothing needs to follow.
     */
    private object EmptyCallback {
        fun doNothing() { }
    }

    private object EventTripExtractor {
        /**
         * Returns the AppState's secondaryNavigationState, the event type this handler receives; a
         * null state passes through and a() then returns at once.
         */
        fun extractTrip(it: AppState): NavigationEvent? {
            return it.secondaryNavigationState
        }
    }

    private object TripListNotifier {
        /**
         * Installed through setCallback in initLibraries. The trip list always goes to
         * RemindersTriggerService under UPDATED_TRIP_LIST, the same key DISPATCH_TO_WATCH uses. It
         * is registered with CemRegistrationManager only when enableAppsNotification is true per
         * hasValue.
         */
        fun scheduleNotifications(tripList: String) {
            RemindersTriggerService.start(
                AppController.getContext(),
                bundleOf("UPDATED_TRIP_LIST" to tripList)
            )
            if (hasValue(LocalizationCache.instance.getParameter("enableAppsNotification"))) {
                CemRegistrationManager.INSTANCE.registerTrips(tripList, AppInfo.statusText)
            }
        }
    }

    private object SubscriptionMapper {
        /**
         * Passes EventTripExtractor::extractTrip to the subscription, so the result is typed on
         * NavigationEvent? rather than AppState.
         */
        fun mapSubscription(subscription: h_2<AppState>): h_2<NavigationEvent?> {
            return subscription.a(EventTripExtractor::extractTrip)
        }
    }
}
