/*
 * Shows an airport picker dialog built on AutoCompleteView and hands the chosen airport back to
 * its target fragment through onActivityResult. The arguments set by newInstance (airport JSON or
 * a ready list, favorites JSON, texts and flags) are parsed in onCreateView into listObjects and,
 * when routes are restricted, into a code-to-airport map that filters favorites and nearby
 * results. Tapping the location icon starts a chain: permission check, location settings check, a
 * one-shot fused location update, a country code lookup that reaches onNext through an Rx subject,
 * then a nearby-airport GET whose RequestListener callbacks parse, filter, sort and show the
 * results. Along the way the target fragment is told, with request code 1, whether location
 * updating is in progress. onPause stops the lookup subscription and the location updates.
 */
package com.dalrotia.mdp.uikit.autocomplete

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService
import com.dalrotia.mdp.uikit.autocomplete.converter.AirportListParser
import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirport
import com.dalrotia.mdp.uikit.autocomplete.network.NearbyAirportUrlBuilder
import com.dalrotia.mdp.uikit.autocomplete.parser.nearby.NearbyAirportParser
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.OnSuccessListener

import app.bus.EventBus as AppEventBus
import app.localization.LocalizationCache.Companion.getConfigValue
import app.localization.LocalizationCache.Companion.getLocalizedString
import app.network.RequestListener
import app.network.ApiClient.RequestExecutor
import app.network.RequestParam
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.ui.snackbar.StringUtils.Companion.format as formatString
import app.ui.snackbar.isNetworkAvailable
import app.ui.snackbar.DrawableLoader.applyStatusBarColor as setStatusBarColor
import app.ui.snackbar.showLocationSettingsSnackbar
import app.ui.snackbar.showSnackBar as showMessage
import app.ui.snackbar.showNoNetworkSnackbar
import app.client.common.feature.event.types.LocationDeniedEvent as LocationDisabledEvent
import app.client.common.feature.event.types.LocationEnabledEvent
import app.booking.url.PermissionHelper
import app.mobile.booking.flight.model.route.AirportEntry
import app.platform.shared.resources.R

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import n.a.a.alert
import n.a.a.bundleOf
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * The fragment is its own request listener, click listener and Observer, so network, click and
 * country-code callbacks all land on this instance and share its fields.
 */
class AirportDialogFragment() : DialogFragment(), RequestListener, View.OnClickListener, Observer<String> {

    private lateinit var autoCompleteView: AutoCompleteView
    private lateinit var currentLocationImageView: ImageView
    /**
     * The full airport list shown in the dialog; in the route-restricted favorites path it is
     * replaced by a new list that starts with the favorites.
     */
    private lateinit var listObjects: ArrayList<AirportEntry>
    /**
     * Expiry in milliseconds for the location request, so updates stop about 400 seconds after
     * they are requested.
     */
    private val expirationDuration: Long = 400000
    private lateinit var activityForSafePassing: AppCompatActivity
    /**
     * Airport code to entry map; when routes are restricted it is the allow-list for favorites and
     * nearby airports.
     */
    private lateinit var routeRestrictionAllAirportMap: MutableMap<String, AirportEntry>
    private lateinit var fusedLocationProviderApi: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    /**
     * Toggle state for the location icon: true while the nearby section is shown, so the next tap
     * hides it.
     */
    private var nearbyAirportsShown: Boolean = false
    private var nearbyLocationFound = false
    /**
     * Default search radius sent to the nearby-airport request; onCreateView may replace it with
     * the "maxDistanceToAirport" config value.
     */
    private var maxDistance: Long = 100000
    /**
     * Set in handleLocationResult and read later by onCountryCodeReceived, which runs after the
     * async country lookup.
     */
    private lateinit var location: Location
    private var locationPermissions: Array<String>? = null
    private var permissionDialog: AlertDialog? = null
    private lateinit var safeContext: Context
    /**
     * Request code for the location-settings resolution; onActivityResult acts only on this code.
     */
    private val locationSettingsRequestCode = 555
    private val resultRequestCode = 1
    private var disposable: Disposable? = null
    private lateinit var locationCallBack: LocationCallback
    private lateinit var autoCompleteStateHandler: AutoCompleteStateHandler

    companion object {
        /**
         * These two flags live in the companion, so every instance sees one value and the latest
         * newInstance call sets it; they are not put in the arguments bundle.
         */
        private var isRouteRestricted = false
        private var useConfiguredMaxDistance = false

        fun newInstance(
            json: String,
            favJson: String?,
            key: String,
            dialogTitle: String,
            hint: String,
            emptyTitle: String,
            emptyText: String,
            isRecent: Boolean,
            isFavorite: Boolean,
            shouldUseConfiguredMaxDistanceForNearbyAirport: Boolean,
            routeRestricted: Boolean,
            data: ArrayList<AirportEntry>? = null
        ) = AirportDialogFragment().apply {
            // Assigned inside apply on the new instance, but the target is the shared companion
            // field.
            useConfiguredMaxDistance = shouldUseConfiguredMaxDistanceForNearbyAirport
            arguments = bundleOf(
                Pair("JSON", json),
                Pair("FAV_JSON", favJson),
                Pair("KEY", key),
                Pair("TITLE", dialogTitle),
                Pair("HINT", hint),
                Pair("EMPTY_TITLE", emptyTitle),
                Pair("EMPTY_TEXT", emptyText),
                Pair("RECENT", isRecent),
                Pair("FAVORITE", isFavorite)
            )
            // The prebuilt list is used only when no JSON is given and data is present; it is
            // copied, so later changes to the caller's list do not reach the dialog.
            if (json.isEmpty() && data != null) {
                listObjects = AutoCompleteView.copyList(data)
            } else {
                Timber.e("JSON cannot be empty if saleDepartureAirportList")
            }
            isRouteRestricted = routeRestricted
        }
    }

    /**
     * Reports to the target fragment, with request code 1 and RESULT_OK, whether a location flow
     * is running; targetFragment must be set or the !! throws.
     */
    private fun sendLocationUpdatingResult(value: Boolean) {
        val intentToSend = Intent()
        intentToSend.putExtra("locationUpdating", value)
        targetFragment!!.onActivityResult(resultRequestCode, Activity.RESULT_OK, intentToSend)
    }

    /**
     * Called from onCreateView after autoCompleteView is bound, because it ends by initialising
     * that view.
     */
    private fun setupFromBundle(bundle: Bundle?) {
        if (!::listObjects.isInitialized) {
            listObjects = ArrayList()
        }
        // Rebuilt on every call, so a recreated view starts from an empty map before it is filled.
        routeRestrictionAllAirportMap = HashMap()
        val favoriteAirports = ArrayList<AirportEntry>()
        bundle?.let {
            try {
                if (it.getString("JSON").isNullOrEmpty()) {
                    // Keys are airport codes, so a null code throws and a duplicate code keeps the
                    // later entry. The map is filled before loadFavorites, which keeps only
                    // favorites found in it.
                    listObjects.associateTo(routeRestrictionAllAirportMap) { airport -> airport.code!! to airport }
                    if (!TextUtils.isEmpty(it.getString("FAV_JSON"))) {
                        loadFavorites(it, favoriteAirports)
                    }
                } else {
                    // JSON path; a parse failure skips the rest of the try block, but the view is
                    // still initialised below with whatever listObjects holds.
                    val allAirportsObject = JSONObject(it.getString("JSON"))
                    // The map must be filled before loadFavorites, whose restricted branch keeps
                    // only favorites found in it.
                    if (isRouteRestricted) {
                        routeRestrictionAllAirportMap = AirportListParser.parseAirportMap(
                            allAirportsObject,
                            false
                        )
                    }
                    if (!TextUtils.isEmpty(it.getString("FAV_JSON"))) {
                        loadFavorites(it, favoriteAirports)
                    }
                    // Favorites are loaded before all airports are parsed in, so favorites come
                    // first in listObjects.
                    AirportListParser.parseAirportsInto(listObjects, allAirportsObject, false)
                }
            } catch (exception: JSONException) {
                Timber.e("JSON Exception in parsing list json passed to dialog")
            }
            // Missing string arguments fall back to an empty string, except the hint, which may
            // stay null.
            autoCompleteView.initialize(
                safeContext,
                it.getString("KEY") ?: "",
                it.getString("TITLE") ?: "",
                it.getString("HINT"),
                it.getString("EMPTY_TITLE") ?: "",
                it.getString("EMPTY_TEXT") ?: "",
                it.getBoolean("RECENT"),
                it.getBoolean("FAVORITE")
            )
            // With an empty list the view gets no data call; otherwise it receives a copy, so its
            // own edits do not change listObjects.
            if (listObjects.isNotEmpty()) {
                autoCompleteView.setData(AutoCompleteView.copyList(listObjects))
            }
        }
    }

    /**
     * Runs a settings check for locationRequest and, when it passes, starts location updates whose
     * callback handles only the first result.
     */
    @SuppressLint("MissingPermission")
    private fun checkForLocationSettings() {
        Timber.d("Connected")
        val builder = LocationSettingsRequest.Builder()
        builder.addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(activityForSafePassing)
        // A new callback is built on each call; the field holds the latest one, which onPause,
        // onSuccess and onError remove.
        locationCallBack = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                // Unregistering on the first result turns the repeating request into a single fix.
                result?.let { fusedLocationProviderApi.removeLocationUpdates(locationCallBack) }
                handleLocationResult(result!!)
            }
        }
        // Success starts updates; failure either asks the user to resolve the settings or just
        // logs.
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener(object :
            OnSuccessListener<LocationSettingsResponse> {
            override fun onSuccess(response: LocationSettingsResponse) {
                fusedLocationProviderApi.requestLocationUpdates(locationRequest, locationCallBack, null);
            }
        })
        // Status codes other than the two matched here take no action, so the search stops at this
        // point.
        task.addOnFailureListener { e ->
            when ((e as ApiException).statusCode) {
                CommonStatusCodes.RESOLUTION_REQUIRED -> try {
                    // Ask the user to change the location settings
                    val resolvableApiException = e as ResolvableApiException
                    // Started from the fragment, so the user's answer comes back to this
                    // fragment's onActivityResult with request code 555.
                    startIntentSenderForResult(
                        resolvableApiException.resolution.intentSender,
                        locationSettingsRequestCode,
                        null,
                        0,
                        0,
                        0,
                        null
                    )

                } catch (sendIntentException: IntentSender.SendIntentException) {
                    Timber.e(sendIntentException)
                }
                LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE ->
                    // Location settings are not satisfied. However, we have no way to fix the
                    // settings so we won't show the dialog.
                    Timber.d("Location not available")
            }
        }
    }

    /**
     * Interval and expiry are in milliseconds: updates every 10 seconds, expiring after 400
     * seconds.
     */
    private fun createLocationRequest() {
        locationRequest = LocationRequest()
        locationRequest.setPriority(100)
        locationRequest.setInterval(10000L)
        locationRequest.setExpirationDuration(expirationDuration)
    }

    /**
     * Only the allow action requests ACCESS_FINE_LOCATION; its array is stored in
     * locationPermissions, which handleLocationResult reuses to ask again.
     */
    private fun showPermissionDialog() {
        permissionDialog =
            safeContext.alert(
                getLocalizedString("tx_merciapps_location_permission_description"),
                formatString(
                    getLocalizedString("tx_merciapps_allow_location"),
                    listOf(getLocalizedString("tx_merciapps_company"))
                )
            ) {
                b(getLocalizedString("tx_merciapps_allow")) {
                    permissionDialog?.dismiss()
                    locationPermissions =
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
                    // The answer arrives in onRequestPermissionsResult, which ignores the request
                    // code and reads only the first grant result.
                    requestPermissions(locationPermissions!!, 1)
                }
                a(getLocalizedString("tx_merciapps_dont_allow")) { permissionDialog?.dismiss() }
                a(false)
            }.a()
    }

    /**
     * Filters the view's cached nearby airports, keeping their order: with route restriction by
     * the allow-map keys, otherwise by matching a code in listObjects.
     */
    private fun getNearbyAirports(): List<NearbyAirport> {
        val airports: MutableList<NearbyAirport> = mutableListOf()
        if (isRouteRestricted) {
            for (airport in autoCompleteView.getCachedNearbyAirportsList()) {
                if (routeRestrictionAllAirportMap.containsKey(airport.airportCode)) {
                    airports.add(airport)
                }
            }
        } else {
            // Linear scan: each cached airport is compared with listObjects until its first match,
            // so a code listed twice still adds the airport once.
            for (nearbyAirport in autoCompleteView.getCachedNearbyAirportsList().toMutableList()) {
                for (airport in listObjects) {
                    if (airport.code == nearbyAirport.airportCode) {
                        airports.add(nearbyAirport)
                        break
                    }
                }
            }
        }
        return airports
    }

    private fun handleLocationDisabled() {
        autoCompleteView.hideLoading()
        autoCompleteView.hideNearbyAirports()
    }

    /**
     * Shows the loader first; it is hidden later by clearNearbyState, handleLocationDisabled or
     * the view when results are shown.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationSearch() {
        autoCompleteView.showLoading()
        checkForLocationSettings()
    }

    /**
     * Resets the nearby section completely, including the search text, after a failed or empty
     * nearby lookup.
     */
    private fun clearNearbyState() {
        autoCompleteView.hideNearbyAirports()
        autoCompleteView.hideLoading()
        autoCompleteView.clearNearbyAirports()
        autoCompleteView.clearSearch()
    }

    /**
     * Both onPause and onStop tell the target that location updating has stopped, so it is told
     * even if only one of them runs.
     */
    override fun onStop() {
        super.onStop()
        sendLocationUpdatingResult(false)
    }

    override fun onPause() {
        sendLocationUpdatingResult(false)
        disposable?.dispose()
        // The callback is lateinit and is set only once checkForLocationSettings has run, so the
        // check avoids an exception when no search was started.
        if (::locationCallBack.isInitialized) {
            fusedLocationProviderApi.removeLocationUpdates(locationCallBack)
        }
        autoCompleteStateHandler.dispose()
        super.onPause()
    }

    /**
     * First tap shows cached nearby airports at once when any pass the filter, then still starts a
     * fresh search; a second tap hides and clears them.
     */
    override fun onClick(view: View) {
        Timber.d("Location button clicked")
        if (!nearbyAirportsShown) {
            val airports = getNearbyAirports()
            if (airports.isNotEmpty()) {
                autoCompleteView.setNearbyAirports(airports.toMutableList())
                autoCompleteView.showNearbyAirports(false)
                nearbyAirportsShown = true
            }
            // Without network the flow stops after the snackbar, though cached airports shown
            // above stay visible.
            if (!isNetworkAvailable()) {
                this.view?.showNoNetworkSnackbar(
                    context = safeContext,
                    message = getLocalizedString("tx_merciapps_no_internet"),
                    settings = getLocalizedString("tx_merciapps_settings")
                )
                return
            }
            // Without permission the target is told updating has started before the rationale
            // dialog appears; the search begins only once permission is granted.
            if (!PermissionHelper.isLocationGranted(safeContext)) {
                sendLocationUpdatingResult(true)
                showPermissionDialog()
            } else {
                Timber.d("Permission already granted");
                startLocationSearch()
            }
        } else {
            nearbyAirportsShown = false
            autoCompleteView.hideNearbyAirports()
            autoCompleteView.clearNearbyAirports()
        }
    }

    /**
     * An empty code from the geocoder lookup means failure; otherwise the nearby request uses the
     * stored location and the current maxDistance.
     */
    private fun onCountryCodeReceived(code: String) {
        when {
            code.isEmpty() -> {
                Timber.e("Unable to get country code")
                view?.showMessage(getLocalizedString("tx_merciapps_nearby_location_failure"))
                clearNearbyState()
            }
            else -> {
                Timber.e("Country code obtained : $code")
                requestNearbyAirports(safeContext, location, code, maxDistance, this)
            }
        }
    }

    /**
     * A response whose filtered list is empty returns early, because parseNearbyAirports has
     * already cleared the section and shown the message.
     */
    private fun handleNearbyAirportsResponse(response: String) {
        try {
            val nearbyAirportObject = JSONObject(response)
            val airports = parseNearbyAirports(nearbyAirportObject)
            if (airports.isEmpty()) return
            // Nearest first, e.g. distances 12, 3 and 40 are shown as 3, 12, 40.
            val sortedAirports = airports.sortedBy { it.distance }
            autoCompleteView.setNearbyAirports(sortedAirports.toMutableList())
            // nearbyLocationFound is true here, since fetchCountryCode sets it before any request
            // is sent; the cached path in onClick passes false.
            autoCompleteView.showNearbyAirports(nearbyLocationFound)
            nearbyAirportsShown = true
        } catch (exception: JSONException) {
            view?.showMessage(getLocalizedString("tx_merciapps_no_airports_nearby"))
            clearNearbyState()
            Timber.d(exception.toString())
        }
    }

    /**
     * When Android still allows a rationale (an ordinary denial) nothing is shown; otherwise, as
     * after "don't ask again", a snackbar points to settings.
     */
    private fun handlePermissionDenied(permission: String) {
        Timber.d("Permission Denied")
        when {
            shouldShowRequestPermissionRationale(permission) -> return
            else -> {
                view?.showLocationSettingsSnackbar(
                    context = safeContext,
                    message = getLocalizedString("tx_merciapps_location_disabled"),
                    settings = getLocalizedString("tx_merciapps_settings")
                )
                Timber.e("Location Disabled")
            }

        }
    }

    /**
     * Context, activity, location client, request and state handler are set before super.onCreate;
     * the cast throws if the host is not an AppCompatActivity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme)
        context?.let { safeContext = it }
        activityForSafePassing = activity as AppCompatActivity
        fusedLocationProviderApi = LocationServices.getFusedLocationProviderClient(activityForSafePassing)
        createLocationRequest()
        // The handler gets the settings check and the disabled handler as callbacks;
        // onActivityResult notifies it after every settings result.
        autoCompleteStateHandler = AutoCompleteStateHandler()
        autoCompleteStateHandler.setCheck(::checkForLocationSettings)
        autoCompleteStateHandler.setDisabled(::handleLocationDisabled)
        super.onCreate(savedInstanceState)
    }

    /**
     * Each country code from the geocoder subject continues the nearby search on the main thread.
     */
    override fun onNext(t: String) {
        onCountryCodeReceived(t)
    }

    /**
     * Window styling needs the dialog's window, which exists only once the dialog is created.
     */
    @SuppressLint("InlinedApi")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        when {
            dialog != null -> {
                dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
                // The flag lets the dialog window draw behind the system bars on API 21 and up,
                // which the status bar colour below needs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) dialog?.window?.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )
            }
        }
        // Returns without colouring when the fragment has no context.
        setStatusBarColor(context ?: return, dialog, R.attr.colorPrimaryDark)
    }

    /**
     * Headers are set and the bundle parsed here because both need autoCompleteView bound from the
     * inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(R.layout.airport_dialog, container)
        autoCompleteView = view.findViewById(R.id.airport_list)
        autoCompleteView.setAllAirportsHeader(getLocalizedString("tx_merci_all_airports"))
        autoCompleteView.setFavoritesHeader(getLocalizedString("tx_merci_favourites"))
        autoCompleteView.setRecentHeader(getLocalizedString("tx_merciapps_recent"))
        autoCompleteView.setNearbyAirportsHeader(getLocalizedString("tx_merciapps_nearby_airports_cap"))
        setupFromBundle(arguments)
        // The location icon and the config radius are enabled only for callers that asked for
        // them; a config value such as "250" becomes 250, while a non-number keeps 100000.
        if (useConfiguredMaxDistance) {
            autoCompleteView.enableCurrentLocation()
            val maxDist = getConfigValue("maxDistanceToAirport").toLongOrNull()
            maxDist?.let { maxDistance = it }
        }
        autoCompleteView.setItemClickListener(object :
            AutoCompleteView.ItemClickListener {
            // Returns the view's selectedValue, not the clicked string, under "airport" with the
            // target's own request code, then closes the dialog.
            override fun onItemClicked(data: String) {
                val intentToSend = Intent()
                intentToSend.putExtra("airport", autoCompleteView.selectedValue)
                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    intentToSend
                )
                dialog?.dismiss()
            }

            // Back reports RESULT_CANCELED with "isBackClicked" so the target can tell it apart
            // from other cancels.
            override fun onBackClicked() {
                val intentToSend = Intent()
                intentToSend.putExtra("isBackClicked", true)
                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_CANCELED,
                    intentToSend
                )

                dialog?.dismiss()
            }
        })
        // The icon belongs to AutoCompleteView; its clicks come to onClick of this fragment.
        currentLocationImageView = autoCompleteView.currentLocationImageView
        currentLocationImageView.setOnClickListener(this)
        return view
    }

    override fun onError(
        reqTag: String,
        error: String,
        originalRequest: Map<RequestParam, Any>
    ) {
        Timber.e("Error received : reqTag->$reqTag error->$error")
        // UI is touched only when isAdded() holds. Location updates are removed either way. The
        // callback is always initialised here, because a request is only sent after a location
        // result.
        if (isAdded()) {
            clearNearbyState()
            view?.showMessage(getLocalizedString("tx_merciapps_nearby_location_failure"))
        }
        fusedLocationProviderApi.removeLocationUpdates(locationCallBack)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when {
            // Only the first grant result decides; in both branches the target is told updating
            // has stopped once the answer is in.
            grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                Timber.d("Permission granted");
                startLocationSearch()
                sendLocationUpdatingResult(false)
            }
            else -> {
                handlePermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
                Timber.d("Permission denied");
                sendLocationUpdatingResult(false)
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * FAV_JSON must hold an "array" key, or getJSONArray throws a JSONException that
     * setupFromBundle catches.
     */
    private fun loadFavorites(bundle: Bundle, airportsList: ArrayList<AirportEntry>) {
        val jsonObject = JSONObject(bundle.getString("FAV_JSON"))
        val favoriteAirportsArray = jsonObject.getJSONArray("array")
        // Favorites load only when the FAVORITE flag is set and the array is not empty.
        if (bundle.getBoolean("FAVORITE") && favoriteAirportsArray.length() != 0) {
            if (isRouteRestricted) {
                val routeRestrictionFavoritesMap = AirportListParser.parseAirportMap(jsonObject, true)
                // Favorites are kept in the parsed map's key order, dropping any code missing from
                // the all-airports map.
                for (favoriteAirport in routeRestrictionFavoritesMap.keys.asSequence()
                    .filter { routeRestrictionAllAirportMap.containsKey(it) }) {
                    airportsList.add(routeRestrictionFavoritesMap[favoriteAirport]!!)
                }
                // The favorites list passed in becomes listObjects, so favorites come first
                // followed by the airports loaded so far.
                airportsList.addAll(listObjects)
                listObjects = airportsList
            } else {
                // Without route restriction favorites are parsed straight into listObjects, ahead
                // of the airports added later by setupFromBundle.
                AirportListParser.parseAirportsInto(listObjects, jsonObject, true)
            }
        }
    }

    /**
     * Handles only the settings resolution; other request codes fall to the empty branch.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = when (requestCode) {
        locationSettingsRequestCode -> {
            when (resultCode) {
                // Turning location on clears the stored "LOCATION_PERMISSION_DENIED" flag and
                // posts an enabled event for other listeners.
                Activity.RESULT_OK -> {
                    Timber.d("Device Location turned on")
                    val locationEnabledEvent = LocationEnabledEvent()
                    AppEventBus.getInstance().post(locationEnabledEvent)
                    val appPreferences = PreferenceStore.getPreferences().edit()
                    appPreferences.putBoolean("LOCATION_PERMISSION_DENIED", false);
                    appPreferences.apply()
                }
                // A refusal stores the flag as true and posts the disabled event; other result
                // codes change neither.
                Activity.RESULT_CANCELED -> {
                    Timber.d("Device Location turned off")
                    val appPreferences = PreferenceStore.getPreferences().edit()
                    appPreferences.putBoolean("LOCATION_PERMISSION_DENIED", true);
                    appPreferences.apply()
                    val locationDisabled = LocationDisabledEvent()
                    AppEventBus.getInstance().post(locationDisabled)
                }
                else -> {
                }
            }
            // Runs for every result code of the settings request, so the handler can go on with
            // the check or with handleLocationDisabled.
            autoCompleteStateHandler.onLocationSettingsResult()
        }
        else -> {
        }
    }

    /**
     * Permission is checked again because it may have been revoked while the request was pending.
     */
    private fun handleLocationResult(locationResult: LocationResult) {
        when {
            !PermissionHelper.isLocationGranted(safeContext) -> {
                requestPermissions(locationPermissions!!, 1)
                sendLocationUpdatingResult(true)
            }
            else -> {
                Timber.d("Location permission granted for app")
                // A result with no last location ends the flow here with no country lookup.
                location = locationResult.lastLocation ?: return
                Timber.d("Location available $location")
                fetchCountryCode(location)
            }
        }
    }

    /**
     * Marks that a real location was found, starts the lookup, then subscribes to the shared
     * result subject.
     */
    private fun fetchCountryCode(location: Location) {
        nearbyLocationFound = true
        GeoCoderIntentService.startCountryCodeLookup(safeContext, location)
        // Delivered on the main thread to onNext. onSubscribe keeps the subscription for disposal
        // at teardown; an earlier lookup's subscription is disposed first, so each result is taken once.
        disposable?.dispose()
        GeoCoderIntentService.getResultSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(this)
    }

    /**
     * Keeps the subscription from fetchCountryCode so the next lookup and onPause can dispose it.
     */
    override fun onSubscribe(d: Disposable) {
        disposable = d
    }

    /**
     * Builds the nearby-airport URL from location, country code and radius and sends a GET tagged
     * "NEARBY_AIRPORT"; the answer comes to onSuccess or onError.
     */
    private fun requestNearbyAirports(
        context: Context,
        location: Location,
        countryCode: String,
        maxDistance: Long?,
        requestListener: RequestListener
    ) {
        val nearbyUrl = NearbyAirportUrlBuilder.build(
            context,
            location,
            countryCode,
            maxDistance
        );
        RequestExecutor.execute(
            mapOf(
                RequestParam.TYPE to "FORM",
                RequestParam.METHOD to "GET",
                RequestParam.URL to nearbyUrl,
                RequestParam.REQ_TAG to "NEARBY_AIRPORT",
            ),
            requestListener
        )
    }

    /**
     * The response is handled only while the fragment is attached; location updates are removed
     * either way.
     */
    override fun onSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<RequestParam, Any>
    ) {
        Timber.d(reqTag)
        if (isAdded()) {
            handleNearbyAirportsResponse(data)
        }
        fusedLocationProviderApi.removeLocationUpdates(locationCallBack)
    }

    /**
     * NearbyAirportParser returns a map keyed by airport code, with distances in the configured
     * "distanceUnits".
     */
    private fun parseNearbyAirports(airportObject: JSONObject): List<NearbyAirport> {
        var nearbyAirports = NearbyAirportParser.parse(
            airportObject,
            getConfigValue("distanceUnits")
        )
        var airports: MutableList<NearbyAirport> = ArrayList()

        // With route restriction the output follows the allow-map key order; the caller sorts by
        // distance afterwards.
        if (isRouteRestricted) {
            for (airportCode in routeRestrictionAllAirportMap.keys) {
                if (nearbyAirports.containsKey(airportCode)) {
                    nearbyAirports[airportCode]?.let { airports.add(it) }
                }
            }
        } else {
            // Otherwise a nearby airport is kept only when its code appears in listObjects.
            airports = ArrayList()
            for ((_, value) in nearbyAirports.entries) {
                for (airport in listObjects) {
                    if (airport.code == value.airportCode) {
                        airports.add(value)
                        break
                    }
                }
            }
        }

        // An empty result clears the nearby section and shows the message here, so callers need
        // only check for empty.
        if (airports.size == 0) {
            Timber.d("No Nearby Airports")
            clearNearbyState()
            view?.showMessage(getLocalizedString("tx_merciapps_no_airports_nearby"))
        }
        return airports
    }

    /**
     * The country-code stream's completion and errors take no action; only onNext moves the search
     * forward.
     */
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }
}
