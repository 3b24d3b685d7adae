/*
 * Assembles AnalyticsData records for analytics events. Every create variant first calls build,
 * which fills a new record from the stored preferences (country, language, login data, user id),
 * the location permission, the notification setting, the device, the active network and the
 * current time. The variant then sets its event fields on that record. loadProfiles returns its
 * result through a callback, so a caller that wants the stored profiles as passengers receives
 * them there and passes them on to create.
 */
package app.ui.snackbar

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsData
import app.profile.model.ProfileData
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import com.google.gson.reflect.TypeToken
import flight.booking.model.SearchData
import org.json.JSONArray

/**
 * Builds the AnalyticsData of an event from the device and app state: country and language,
 * location and push permissions, login, device, network and time; with the stored profiles as passengers.
 */
class TripParamsFactory {
    companion object {
        /** Reads the stored user profiles (DB_USERPROFILES) and hands them to the callback, empty when none. */
        @JvmStatic
        fun loadProfiles(callback: (ArrayList<ProfileData>) -> Unit) {
            // Null or empty stored data skips Gson entirely and leaves profiles null.
            EntryStore.instance.read("DB_USERPROFILES") { data ->
                val profiles: ArrayList<ProfileData>? = if (data.isNullOrEmpty()) null else
                    CoreUtilsKt.getGson().fromJson(data, object : TypeToken<ArrayList<ProfileData>>() {}.type)
                // A null result, from no data or from JSON that parses to null, becomes an empty
                // list, so the callback never receives null.
                callback(profiles ?: ArrayList())
            }
        }

        @JvmStatic fun fetchPassengers(callback: (ArrayList<ProfileData>) -> Unit) = loadProfiles(callback)

        /**
         * This variant has no passengers, and it sets the event map only when one is given.
         */
        @JvmStatic
        @JvmOverloads
        fun create(context: Context, connectivityManager: ConnectivityManager, eventData: Map<String, String>? = null) =
            build(context, null, connectivityManager).apply { if (eventData != null) setEventSpecificDataMap(eventData) }

        /**
         * Each setter runs even when the caller gives nothing, so those fields take the defaults:
         * null for searchData and tripData, "" for the three strings.
         */
        @JvmStatic
        fun create(
            context: Context,
            passengers: ArrayList<ProfileData>?,
            connectivityManager: ConnectivityManager,
            searchData: SearchData? = null,
            tripData: JSONArray? = null,
            inputSource: String = "",
            flowSource: String = "",
            saveStatus: String = ""
        ) = build(context, passengers, connectivityManager).apply {
            setSearchData(searchData)
            setTripJsonArray(tripData)
            setInputMode(inputSource)
            setFlowSource(flowSource)
            setStatus(saveStatus)
        }

        /**
         * The named arguments skip over searchData and tripData, which stay null, and place
         * inputMode in inputSource.
         */
        @JvmStatic
        fun create(context: Context, passengers: ArrayList<ProfileData>?, connectivityManager: ConnectivityManager, inputMode: String, flowSource: String = "") =
            create(context, passengers, connectivityManager, inputSource = inputMode, flowSource = flowSource)

        /** A search event. AnalyticsData has no field for isReturn; the search data carries the trip type. */
        @JvmStatic
        fun buildAnalyticsData(
            context: Context,
            passengers: ArrayList<ProfileData>?,
            connectivityManager: ConnectivityManager,
            searchData: SearchData?,
            inputMode: String = "",
            flowSource: String = "",
            isReturn: Boolean = true
        ) = create(context, passengers, connectivityManager, searchData, inputSource = inputMode, flowSource = flowSource)

        private fun build(context: Context, passengers: ArrayList<ProfileData>?, connectivityManager: ConnectivityManager): AnalyticsData {
            // Preferences are read on every build, so each record reflects what is stored at that
            // moment.
            val prefs = AppPrefsHolder.getPreferences()
            // The network type is the ConnectivityManager type constant of the active network as a
            // Long, for example 1 for TYPE_WIFI or 0 for TYPE_MOBILE. It is -1 when no network is
            // active or the active one is not connected.
            @Suppress("DEPRECATION")
            val networkType = connectivityManager.activeNetworkInfo?.takeIf { it.isConnected }?.type?.toLong() ?: -1L
            // The constructor arguments are positional and must follow AnalyticsData's parameter
            // order. Missing preference strings become "". Login counts as true only when
            // OAUTH_DATA is stored and non-empty. Location counts only when fine location is
            // granted, so a coarse-only grant reads false.
            return AnalyticsData(
                null, passengers,
                prefs.getString("APP_COUNTRY", "").orEmpty(),
                prefs.getString("APP_LANGUAGE", "").orEmpty(),
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED,
                NotificationManagerCompat.from(context).areNotificationsEnabled(),
                !prefs.getString("OAUTH_DATA", null).isNullOrEmpty(),
                prefs.getString("USER_ID", "").orEmpty(),
                "", false,
                "Android " + Build.VERSION.RELEASE, Build.MODEL.orEmpty(),
                networkType, System.currentTimeMillis(),
                "", null, "", "", true, HashMap()
            )
        }
    }
}
