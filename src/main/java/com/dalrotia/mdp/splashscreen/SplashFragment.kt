/*
 * Shows the splash layout and, once its view exists, readies localization data either from stored
 * entries or from a freshly loaded resource kit, then reports the outcome through callbacks set by
 * newInstance. loadCachedData picks the path by comparing a stored version number with the current
 * one. The stored path nests four EntryStore.load calls, feeding each result to LocalizationCache
 * and, while the fragment is added, handing it to EventBus.bus.b inside a WebViewEvent. Both
 * successful paths finish in onProcessingCompleted, which records the cache flag and version
 * before invoking the completion callback.
 */
package com.dalrotia.mdp.splashscreen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.common.core.R
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder
import app.ui.snackbar.toVersionCode
import app.bus.EventBus
import app.trip2.AppInfo
import app.common.core.hybrid.config.booking.isBookingUrlEnabled
import app.common.core.hybrid.config.booking.loadBookingUrls
import app.common.core.hybrid.config.resources.ResourceKitLoader
import app.shared.events.navigation.WebViewEvent
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.readAssetFile
import java.lang.ref.WeakReference

class SplashFragment : Fragment() {

    /**
     * Captured in onCreateView so the asynchronous load callbacks can reach a Context without
     * requireContext, which throws once the fragment is detached.
     */
    lateinit var safeContext: Context
    lateinit var onFragmentCreated: () -> Unit
    /**
     * This and the next callback are invoked without an isInitialized check, so both must be set,
     * as newInstance does, before loading ends.
     */
    lateinit var onFragmentProcessingCompleted: () -> Unit
    lateinit var onFragmentProcessingFailed: () -> Unit

    /**
     * Each load starts only inside the previous one's callback, which fixes the order siteParams,
     * labels, errorList, baseParams. A null entry skips only its own cache and event step, and the
     * chain still continues.
     */
    private fun requestResourceKits() {
        EntryStore.load("siteParams") { siteParams ->
            if (siteParams != null) {
                LocalizationCache.loadParameters(siteParams)
                // The isAdded check guards the activity cast: activity is null once the fragment
                // is detached, and the cast would then throw.
                if (isAdded) EventBus.bus.b(
                    WebViewEvent(
                        "RESOURCE_KIT_DATA",
                        "DISPATCH_TO_WATCH",
                        WeakReference(activity as AppCompatActivity),
                        bundleOf("siteParams" to siteParams)
                    )
                )
            }

            EntryStore.load("labels") {
                if (it != null) {
                    LocalizationCache.loadLabels(it)
                    if (isAdded) EventBus.bus.b(
                        WebViewEvent(
                            "RESOURCE_KIT_DATA",
                            "DISPATCH_TO_WATCH",
                            WeakReference(activity as AppCompatActivity),
                            bundleOf("labels" to it)
                        )
                    )
                }

                EntryStore.load("errorList") { errorList ->
                    if (errorList != null) {
                        LocalizationCache.loadErrors(errorList)
                        if (isAdded) EventBus.bus.b(
                            WebViewEvent(
                                "RESOURCE_KIT_DATA",
                                "DISPATCH_TO_WATCH",
                                WeakReference(activity as AppCompatActivity),
                                bundleOf("errorList" to errorList)
                            )
                        )
                    }

                    EntryStore.load("baseParams") { baseParams ->
                        if (baseParams != null) {
                            LocalizationCache.parseBaseParams(baseParams)
                            if (isAdded) EventBus.bus.b(
                                WebViewEvent(
                                    "RESOURCE_KIT_DATA",
                                    "DISPATCH_TO_WATCH",
                                    WeakReference(activity as AppCompatActivity),
                                    bundleOf("baseParams" to baseParams)
                                )
                            )
                        }
                        // Reached whatever the four loads returned, so completion is reported even
                        // if every entry was null.
                        onProcessingCompleted()
                    }
                }
            }
        }
    }

    private fun onProcessingCompleted(){

        // KTX edit applies asynchronously by default. The version is stored via toInt, so
        // userLabel must parse as a plain integer here or this throws NumberFormatException.
        AppPrefsHolder.sharedPreferences.edit {
            putBoolean("DB_DATA_IS_PRESENT", true)
            putInt("storedAppVersion", AppInfo.userLabel.toInt())
        }
        onFragmentProcessingCompleted.invoke()
    }

    private fun loadCachedData() {
        val hasCache = AppPrefsHolder.sharedPreferences.getBoolean("DB_DATA_IS_PRESENT", false)
        // The defaults false and -1 send a first launch down the reload path. For example, with
        // the flag set and a stored 12, entries are reused only when the current label's
        // toVersionCode also gives 12.
        val storedLabel = AppPrefsHolder.sharedPreferences.getInt("storedAppVersion", -1)

        // Stored data is only reused when it was saved by the current app version
        if (hasCache && (AppInfo.userLabel.toVersionCode() == storedLabel)) {
            requestResourceKits()
        } else {
            ResourceKitLoader.load(safeContext, AppInfo.appName) { success ->
                if (success) {
                    // With appName app this reads www/custom/json/app_appdata.json; the !! uses
                    // below throw if the result is null.
                    val appDataJSON = readAssetFile(safeContext, "www/custom/json/${AppInfo.appName}_appdata.json")
                    // run makes safeContext the receiver that isBookingUrlEnabled is called on.
                    safeContext.run {
                        if (isBookingUrlEnabled()) {
                            loadBookingUrls(appDataJSON!!, safeContext, AppInfo.appName){
                                onProcessingCompleted()
                            }
                        } else {
                            LocalizationCache.loadGlobalList(appDataJSON!!){
                                onProcessingCompleted()
                            }
                        }
                    }

                    // Sent without waiting for the callback passed above.
                    if (isAdded) EventBus.bus.b(
                        WebViewEvent(
                            "RESOURCE_KIT_DATA",
                            "DISPATCH_TO_WATCH",
                            WeakReference(activity as AppCompatActivity),
                            bundleOf("APP_DATA_JSON" to appDataJSON)
                        )
                    )
                } else {
                    // On failure onProcessingCompleted is never reached, so the cache flag and
                    // stored version stay as they were.
                    onFragmentProcessingFailed.invoke()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        safeContext = requireContext()
        return inflater.inflate(R.layout.fragment_mdp_splash, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val splashView: SplashScreenView = requireView().findViewById(R.id.splashScreen)

        // Only this callback is optional; a fragment built without newInstance skips it and goes
        // straight to loading.
        if (::onFragmentCreated.isInitialized) onFragmentCreated.invoke()
        loadCachedData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance( onFragmentCreatedCallback: () -> Unit, onFragmentProcessingCompletedCallback: () -> Unit, onFragmentProcessingFailedCallback: () -> Unit): SplashFragment {
            // The callbacks live in fields rather than the arguments Bundle, so an instance the
            // framework recreates has none of them set.
            return SplashFragment().apply {
                onFragmentCreated = onFragmentCreatedCallback
                onFragmentProcessingCompleted = onFragmentProcessingCompletedCallback
                onFragmentProcessingFailed = onFragmentProcessingFailedCallback
            }
        }
    }
}
