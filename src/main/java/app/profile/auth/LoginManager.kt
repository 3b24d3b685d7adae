package app.profile.auth

import android.content.Context
import android.util.Base64
import android.widget.Toast
import app.booking.url.AppConfig
import app.bus.EventBus
import app.events.LoginCompletedEvent
import app.events.LoginErrorEvent
import app.events.LoginStartedEvent
import app.store.redux.actions.WelcomeEvent as WelcomeMessageEvent
import app.frequentflyer.FfTripRefresher
import app.localization.LocalizationCache
import app.network.ApiClient
import app.network.ApiClient.RequestParam
import app.network.RequestListener
import app.profile.AuthData
import app.profile.TokenParser
import app.profile.model.ProfileData
import app.profile.request.RequestBuilder
import app.push.PushNotifier
import f.a.b.c.io.DataWriter
import f.a.b.c.io.SecureRequestManager
import f.a.b.loyalty.AuthTokenManager
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder
import app.trip.UpcomingTripStore
import app.trip2.AppInfo
import app.trip2.profile.ProfileParser
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt
import java.lang.ref.WeakReference
import org.json.JSONObject
import timber.log.Timber

/**
 * Manages user login, profile refresh, and credential storage for the app.
 * Handles authentication, OAuth token refresh, encrypted credential storage,
 * network requests, and profile retrieval. Implements DataWriter
 * for encryption results and RequestListener for request callbacks.
 *
 * Properties:
 * - context: Context used for encryption, connectivity checks and user notifications.
 * - usernameKeyName: Key used to store the username in shared preferences.
 * - passwordKeyName: Key used to store the encrypted password in shared preferences.
 * - onResult: Optional callback invoked with login result (true/false).
 *
 * Public Methods:
 * - login(username, password, tag, onResult): Initiates login request.
 * - decryptStoredCredentials(callback): Returns the stored username and decrypted password.
 * - fetchProfileToken(callback): Fetches a profile token using the stored credentials.
 * - refreshProfile(force): Refreshes profile if needed or forced.
 * - refreshProfileIfNeeded(callback): Refreshes profile when online, based on the profile type.
 *
 * Private Methods:
 * - storePasswordKey(passwordKey): Encrypts and stores password key.
 * - storeUsername(username): Stores username in shared preferences.
 * - encryptAndSaveAuthData(input): Encrypts and saves OAuth data.
 * - decryptAuthData(callback): Decrypts and returns OAuth data.
 * - buildApiKeyHeader(): Builds headers with API key for OAuth requests.
 * - buildAuthParams(authData): Builds parameters for profile refresh (OAuth).
 * - refreshProfileOAuth(): Refreshes profile using OAuth authentication.
 * - isAuthDataValid(authData): Validates authentication data.
 * - buildRefreshTokenParams(authData): Builds parameters for token refresh.
 * - registerUserKey(data): Registers user key for push notifications.
 * - showLogoutMessage(logoutFailed): Logs out user and clears related data.
 * - shouldRefreshProfile(): Checks if profile refresh is needed based on interval.
 * - buildAuthHeader(authData): Builds authorization header for OAuth.
 * - sendTokenRefresh(url, params): Sends token refresh request.
 * - extractErrorMessage(response): Extracts error message from API response.
 * - loadProfileByCountry(response, onDone): Parses and stores profile data using the country code list.
 * - showProfileNotification(data): Passes the profile details to FfTripRefresher.
 *
 * Overridden Methods:
 * - saveBytes(reqTag, buffer): Stores the encrypted password.
 * - saveText(reqTag, buffer): Logs encryption errors.
 * - onError(reqTag, error, originalRequest): Handles request errors and triggers appropriate logic.
 * - onSuccess(reqTag, response, originalRequest): Handles successful responses, updates storage, and triggers callbacks.
 */
class LoginManager(private val context: Context?, source: String = "") : DataWriter,
    RequestListener {

    /**
     * These key names must match between the store methods and decryptStoredCredentials; renaming
     * one loses the saved login.
     */
    private val usernameKeyName = "user_name" // Key used to store the username in shared preferences
    private val passwordKeyName = "user_pwd" // Key used to store the encrypted password in shared preferences
    /**
     * Shared by all requests sent through this instance and invoked from both onSuccess and
     * onError.
     */
    private var onResult: ((Boolean) -> Unit)? = null // Optional callback to notify login result

    /**
     * Stores the given byte array data in shared preferences if the request tag matches "ENCRYPTION".
     *
     * @param reqTag The request tag identifying the type of data being saved.
     * @param buffer The byte array data to be encoded and saved.
     */
    override fun saveBytes(reqTag: String, buffer: ByteArray) {

        // The class acts as the DataWriter only for storePasswordKey. Results with any other tag
        // are dropped.
        when (reqTag) {
            "ENCRYPTION" -> {
                context?.let {
                    if (context != null) {
                        // The encrypted bytes are stored as Base64 text because preferences hold
                        // strings. decryptStoredCredentials decodes them with the same DEFAULT
                        // flag.
                        val data = Base64.encodeToString(
                            buffer, Base64.DEFAULT
                        )
                        val prefEditor = AppPrefsHolder.getPreferences().edit()
                        prefEditor.putString(passwordKeyName, data)
                        prefEditor.apply()
                    }
                }

            }

        }
    }

    /**
     * Logs the provided error message along with the request tag.
     *
     * @param reqTag The request tag or identifier associated with the message.
     * @param buffer The error message to be logged.
     */
    override fun saveText(reqTag: String, buffer: String) {
        Timber.e("%s%s", reqTag, buffer)
    }

    /**
     * Handles error responses for login and profile-related requests.
     * Decides next steps based on the request tag and error type.
     *
     * @param reqTag The request tag identifying the type of request.
     * @param errorMsg The error message or exception class name.
     * @param errorParams The original request parameters.
     */
    override fun onError(reqTag: String, errorMsg: String, errorParams: Map<ApiClient.RequestParam, Any>) {
        // Every error, whatever its tag, first ends the loading state started by
        // LoginStartedEvent. PROFILE_REFRESH_REQ and other tags get nothing beyond that.
        EventBus.getInstance().post(LoginCompletedEvent())
        Timber.e(errorMsg)

        when (reqTag) {
            // Case 1: Login Request Failed
            "LOGIN_REQ" -> {
                onResult?.invoke(false)

                // This local value shadows the errorMsg parameter. The user sees the localized
                // message for "7072", not the raw error.
                val errorMsg = LocalizationCache.getInstance().getError("7072")
                EventBus.getInstance().post(LoginErrorEvent(errorMsg?.getLocalizedMessage().toString()))
            }

            // Case 2: OAuth Request Failed
            "OAUTHREQUEST" -> {
                // errorMsg is matched against Volley exception class names. Only AuthFailureError
                // leads to a token refresh; server and connection errors leave the session as it
                // is.
                when (errorMsg) {

                    "com.android.volley.ServerError" -> {
                        // No specific handling
                    }

                    "com.android.volley.AuthFailureError" -> {
                        // Token expired or invalid authentication
                        // Try to refresh access token using refresh token
                        decryptAuthData { data ->
                            if (data.isNullOrEmpty()) {
                                Timber.e("Auth Data Decryption Failed")
                                // Decryption produced nothing usable, so there is no refresh token
                                // to try and the user is logged out.
                                showLogoutMessage()
                                return@decryptAuthData
                            }

                            val authData = CoreUtilsKt.getGson().fromJson(data, AuthData::class.java)

                            if (isAuthDataValid(authData)) {
                                val body = buildRefreshTokenParams(authData)
                                val refreshUrl = context?.let {
                                    AppConfig.SiteCodeProvider.getUrl(
                                        it, "OAUTH_REFRESH"
                                    )
                                } ?: ""

                                if (refreshUrl.isNotEmpty()) {
                                    // The refresh uses its own listener, so its failures never
                                    // come back through the OAUTHREQUEST branch here. This keeps a
                                    // failed refresh from starting another refresh.
                                    sendTokenRefresh(refreshUrl, body)
                                } else {
                                    showLogoutMessage()
                                    Timber.e("Refresh url not configured -> Token Refresh")
                                }
                            } else {
                                showLogoutMessage()
                                Timber.e("Auth Data not configured -> Token Refresh")
                            }
                        }
                    }

                    "com.android.volley.NoConnectionError" -> {
                        // No specific handling
                    }
                }
            }
        }
    }

    /**
     * Performs a login request with the provided credentials.
     *
     * @param username  Username or identifier for login.
     * @param password  PIN or password for login.
     * @param tag       Optional request tag, defaults to "LOGIN_REQ".
     * @param onResult  Optional callback to handle login result.
     */
    fun login(username: String, password: String, tag: String="LOGIN_REQ",  onResult: ((Boolean) -> Unit)? = null) {
        // The callback is kept on the instance and replaced by each call, so when requests overlap
        // only the latest caller is notified.
        this.onResult = onResult

        // Only login and profile refresh start the loading state; other tags leave it untouched.
        if (tag == "LOGIN_REQ" || tag == "PROFILE_REFRESH_REQ") {
            EventBus.getInstance().post(LoginStartedEvent())
        }

        // Build the request payload and URL using RequestBuilder
        val (url, postParams) = RequestBuilder.buildLoginRequest(context, username, password)

        // Check if profile type is OAuth2
        val isOAuth = LocalizationCache.getInstance().getParameter("profileType")
            .equals("OAUTH2", ignoreCase = true)

        // Prepare headers if OAuth2 is used
        val headers = if (isOAuth) buildApiKeyHeader() else null

        // Build the request parameters map for ApiClient
        val requestParams = mutableMapOf<RequestParam, Any>(
            RequestParam.URL to url,
            RequestParam.METHOD to "POST",
            RequestParam.TYPE to "JSON",
            // A JSONObject, which onSuccess reads the id and PIN back from
            RequestParam.JSON_PARAM to JSONObject(postParams),
            RequestParam.REQ_TAG to tag
        )
        headers?.let {
            requestParams[RequestParam.REQUEST_HEADERS] = it
        }

        // Execute the API request
        ApiClient.RequestExecutor.execute(requestParams, this)
    }

    /**
     * Store the password key securely using encryption.
     * @param passwordKey The password string to be encrypted and stored.
     */
    private fun storePasswordKey(passwordKey: String) {
        context?.let {
            SecureRequestManager.runTask(
                it, "ENCRYPTION",
                passwordKey.toByteArray(), this
            )
        }
    }

    /**
     * Store the username in SharedPreferences.
     * @param nullout The username to be stored.
     */
    private fun storeUsername(nullout: String?) {
        val prefEditor = AppPrefsHolder.getPreferences().edit()
        prefEditor.putString(usernameKeyName, nullout)
        prefEditor.apply()
    }

    /**
     * Encrypt the authentication data and save it using DataWriter.
     * @param input The authentication data as a JSON string.
     */
    private fun encryptAndSaveAuthData(input: String) {
        context?.let {
            // This uses the "ENCRYPTION" tag too, but with its own writer. The result goes to
            // OAUTH_DATA and never reaches this class's saveBytes, so user_pwd is left as it was.
            SecureRequestManager.runTask(
                it, "ENCRYPTION",
                input.toByteArray(), object : DataWriter {
                    override fun saveBytes(reqTag: String, buffer: ByteArray) {
                        val data = Base64.encodeToString(
                            buffer, Base64.DEFAULT
                        )
                        val prefEditor = AppPrefsHolder.getPreferences().edit()
                        prefEditor.putString("OAUTH_DATA", data)
                        prefEditor.apply()
                        // Runs only after the new OAuth data is stored, so the refresh reads the
                        // new tokens. The call is not forced, so it still depends on
                        // shouldRefreshProfile.
                        refreshProfile()
                    }
                    override fun saveText(reqTag: String, buffer: String) {
                        showLogoutMessage()
                    }

                })
        }
    }

    /**
     * Build the API key header required for OAuth2 authentication.
     * @return A map containing the API key.
     */
    private fun buildApiKeyHeader(): Map<String, String> {
        val apiKey = LocalizationCache.getInstance().getParameter("loyaltyOAuth2ApiKey")
        return mapOf("API_KEY" to apiKey)
    }

    /**
     * Build the authentication parameters for profile refresh.
     * @param part3 The AuthData object containing authentication details.
     * @return A map of authentication parameters.
     */
    private fun buildAuthParams(part3: AuthData): Map<String, String> {
        // This !! holds only because refreshProfileOAuth checks isAuthDataValid before calling
        // this.
        val mToken = part3.getAccessToken()!!
        val lang = AppInfo.appName

        // Build the parameter map
        return mapOf(
            "access_token" to mToken,
            "LANGUAGE" to lang
        )
    }

    /**
     * Decrypt the authentication data and return it via a callback.
     * @param callback The callback function to receive the decrypted data.
     */
    private fun decryptAuthData(callback: (String?) -> Unit) {
        context?.let {
            val encryptedData = AppPrefsHolder.getPreferences().getString("OAUTH_DATA", "")!!
            // When nothing is stored, or context is null, the callback is never invoked. Callers
            // therefore neither log out nor continue in that case.
            if (encryptedData.isNotEmpty()) {
                val dataBytes = Base64.decode(encryptedData, Base64.DEFAULT)
                SecureRequestManager.runTask(it, "DECRYPTION",
                    dataBytes, object : DataWriter {
                        override fun saveBytes(reqTag: String, buffer: ByteArray) {
                            val decryptedData = String(buffer)
                            callback(decryptedData)
                        }

                        override fun saveText(reqTag: String, buffer: String) {
                            callback(null)
                        }
                    })
            } else {
                Timber.e("Encrypted Data is empty")
            }
        }
    }


    /**
     * Refresh the OAuth profile by sending a request to the profile API.
     */
    private fun refreshProfileOAuth() {
        if (AppPrefsHolder.getPreferences().getString("OAUTH_DATA", "").isNullOrEmpty()) {
            Timber.e("Encrypted Data is empty")
            return
        }
        EventBus.getInstance().post(LoginStartedEvent())
        decryptAuthData { data ->
            if (data.isNullOrEmpty()) {
                Timber.e("Auth Data Decryption Failed")
                EventBus.getInstance().post(LoginCompletedEvent())
                return@decryptAuthData
            }

            val authData = CoreUtilsKt.getGson().fromJson(data, AuthData::class.java)

            if (!isAuthDataValid(authData)) {
                showLogoutMessage()
                Timber.e("Auth Data not configured -> Profile Refresh")
                return@decryptAuthData
            }

            val postParams = buildAuthParams(authData)
            val headers = buildAuthHeader(authData)
            val url = LocalizationCache.getInstance().getParameter("langBasedviewProfileUrl")

            if (url.isEmpty()) {
                showLogoutMessage()
                Timber.e("Profile url not configured -> Profile Refresh")
                return@decryptAuthData
            }

            // Build parameters and execute request
            ApiClient.RequestExecutor.execute(
                mapOf(
                    RequestParam.TYPE to "JSON",
                    RequestParam.METHOD to "POST",
                    RequestParam.URL to url,
                    RequestParam.JSON_PARAM to CoreUtilsKt.buildPostString(postParams),
                    RequestParam.REQUEST_HEADERS to headers,
                    RequestParam.DISTIL_TOKEN_NEEDED to false,
                    RequestParam.REQ_TAG to "OAUTHREQUEST"
                ), this
            )
        }
    }

    /**
     * Validate the authentication data object.
     * @param authData The AuthData object to be validated.
     * @return True if all required fields are present, false otherwise.
     */
    private fun isAuthDataValid(authData: AuthData): Boolean {
        val accessToken = authData.getAccessToken()
        val refreshToken = authData.getRefreshToken()
        val userName = authData.getUsername()
        val password = authData.getPassword()

        // Tokens must be non-empty, but username and password only need to be non-null, so empty
        // strings pass. Callers use this check to make the !! on the tokens safe.
        return !accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty() && userName != null && password != null
    }

    /**
     * Build the parameters required for refreshing the access token.
     * @param authData The AuthData object containing the refresh token.
     * @return A map containing the refresh token.
     */
    private fun buildRefreshTokenParams(authData: AuthData): Map<String, String> {
        val refreshToken = authData.getRefreshToken()!!
        return mapOf(
            "refreshToken" to refreshToken
        )
    }

    /**
     * Handle successful responses from various API requests.
     * This method processes responses for login, profile refresh, and the OAuth profile request.
     * @param reqTag The request tag identifying the type of request.
     * @param response The response data as a JSON string.
     * @param originalRequest The original request parameters.
     */
    override fun onSuccess(
        reqTag: String,
        response: String,
        originalRequest: Map<RequestParam, Any>
    ) {
        Timber.d(response)
        // An OAuth2 sign-in answers the member's token pair with the profile: its access token and
        // expiry are kept as a token refresh keeps them, for the loyalty calls' headers.
        if (reqTag != "OAUTHREQUEST" && AuthTokenManager.isOauth2Enabled() && extractErrorMessage(response).isEmpty()) {
            AuthTokenManager.TokenRequestCallback { }.onSuccess(reqTag, response, originalRequest)
        }

        when (reqTag) {
            "LOGIN_REQ" -> {
                val errorMessage = extractErrorMessage(response)

                // Case 1: Successful login without errors
                if (errorMessage.isEmpty() && response.isNotEmpty()) {
                    // Store the current profile type
                    val prefEditor = AppPrefsHolder.getPreferences().edit()
                    // Records which profile type this login used, alongside the refresh time
                    // below.
                    prefEditor.putString(
                        "PREVIOUS_PROFILE_TYPE",
                        LocalizationCache.getInstance().getParameter("profileType")
                    )
                    prefEditor.apply()
                    // Store the last profile refresh time
                    val prefEditor1 = AppPrefsHolder.getPreferences().edit()
                    prefEditor1.putLong(
                        "LAST_PROFILE_REFRESH_TIME",
                        System.currentTimeMillis()
                    )
                    prefEditor1.apply()
                    // Insert the full login response into the database
                    EntryStore.insertEntry("DB_USERPROFILES_RESPONSE", response)
                    // Load profile data by country and store credentials
                    loadProfileByCountry(response) {
                        // Mark the user as logged in
                        AppInfo.isInitialized = true
                        UpcomingTripStore.putPreference("login", AppInfo.isInitialized.toString())
                        // The field names depend on enableALMS: "pin"/"id" when it is on,
                        // "PIN"/"ID" otherwise. optString returns "" for a missing key, so a name
                        // mismatch stores empty credentials instead of failing.
                        if (StringUtils.toBoolean(LocalizationCache.getInstance().getParameter("enableALMS"))) {
                            // Store the encrypted password and the username
                            val postParams =
                                originalRequest[RequestParam.JSON_PARAM] as JSONObject
                            val passwordKey = postParams.optString("pin")
                            storePasswordKey(passwordKey)
                            val nullout = postParams.optString("id")
                            storeUsername(nullout)

                        } else {
                            // Store the encrypted password and the username
                            val postParams =
                                originalRequest[RequestParam.JSON_PARAM] as JSONObject
                            val passwordKey = postParams.optString("PIN")
                            storePasswordKey(passwordKey)
                            val nullout = postParams.optString("ID")
                            storeUsername(nullout)

                        }

                        EventBus.getInstance().post(LoginCompletedEvent())
                        onResult?.invoke(true)
                    }
                } else {
                    // Case 2: Login failed due to error in response
                    showLogoutMessage(logoutFailed = false)
                    EventBus.getInstance().post(LoginCompletedEvent())
                    // Obtain error message and post to EventBus
                    EventBus.getInstance().post(LoginErrorEvent(extractErrorMessage(response)))
                    onResult?.invoke(false)
                }


            }

            "PROFILE_REFRESH_REQ" -> {
                val errorMessage = extractErrorMessage(response)
                // Case 3: Successful profile refresh
                if (errorMessage.isEmpty() && response.isNotEmpty() && AppInfo.isInitialized) {
                    EntryStore.insertEntry("DB_USERPROFILES_RESPONSE", response)
                    // Update the last profile refresh time
                    val prefEditor2 = AppPrefsHolder.getPreferences().edit()
                    prefEditor2.putLong(
                        "LAST_PROFILE_REFRESH_TIME",
                        System.currentTimeMillis()
                    )
                    prefEditor2.apply()
                    // Load profile data by country and update preferences
                    loadProfileByCountry(response) {
                        UpcomingTripStore.putPreference(
                            "login", AppInfo.isInitialized.toString()
                        )
                        EventBus.getInstance().post(LoginCompletedEvent())
                        onResult?.invoke(true)
                    }
                } else {
                    // Case 4: Profile refresh failed
                    showLogoutMessage()
                    EventBus.getInstance().post(LoginCompletedEvent())
                    onResult?.invoke(false)
                }
            }

            "OAUTHREQUEST" -> {
                // Case 5: Successful OAuth profile request
                if (response.isNotEmpty() && AppInfo.isInitialized) {
                    // Extract the error message (if any)
                    val errorMessage = extractErrorMessage(response)
                    // A profile error inside an OAUTHREQUEST response is logged and ends the
                    // loading state. It does not log out, and onResult is not called on this path.
                    if (errorMessage.isEmpty()) {
                        // Insert the refreshed profile data into the database
                        EntryStore.insertEntry("DB_USERPROFILES_RESPONSE", response)
                        // Update the last profile refresh time
                        val spEdit2 = AppPrefsHolder.getPreferences().edit()
                        spEdit2.putLong(
                            "LAST_PROFILE_REFRESH_TIME",
                            System.currentTimeMillis()
                        )
                        spEdit2.apply()
                        // Load profile data by country and update shared preferences
                        loadProfileByCountry(response) {
                            UpcomingTripStore.putPreference(
                                "login",AppInfo.isInitialized.toString()
                            )
                            EventBus.getInstance().post(LoginCompletedEvent())
                        }
                    } else {
                        Timber.e(errorMessage)
                        EventBus.getInstance().post(LoginCompletedEvent())
                    }
                } else {
                    // Case 6: OAuth profile request failed
                    showLogoutMessage()
                    EventBus.getInstance().post(LoginCompletedEvent())
                }
            }
        }
    }


    /**
     * Logs out the user, resets the login state and loyalty tier, and deletes the stored profile response.
     *
     * @param logoutFailed If true, shows a logout failure message.
     */
    fun showLogoutMessage(logoutFailed: Boolean=true) {
        // Clear user session
        AppInfo.isInitialized = false
        // The session flag is cleared first, so responses that arrive during deletion fail their
        // isInitialized checks.
        UpcomingTripStore.putPreference("login", AppInfo.isInitialized.toString())

        // Clear the loyalty tier
        UpcomingTripStore.putPreference("loyaltyTier", "")

        // Delete user profile data from the database
        EntryStore.deleteEntry("DB_USERPROFILES_RESPONSE") {
            // After profile data is deleted, post a welcome message event
            EventBus.getInstance().post(
                WelcomeMessageEvent(
                    null,
                    "",
                    LocalizationCache.getInstance().getLabel("tx_merciapps_welcome_text_1")
                )
            )
            // The toast appears only after the profile entry has been deleted, and falls back to a
            // fixed English text when the label is empty.
            if (logoutFailed) {
                var forcelogoutMsg: CharSequence =
                    LocalizationCache.getInstance().getLabel("tx_merciapps_ssologin_forcelogout_error")
                if (forcelogoutMsg.isEmpty()) forcelogoutMsg =
                    "You have been logged out because application is unable to process your request. Please login again."
                // Show a toast to inform the user they have been logged out
                this.context?.let {
                    g.a.a.d.a(
                        it, forcelogoutMsg,
                        Toast.LENGTH_LONG, false
                    ).show()
                }
            }
        }
    }


    /**
     * Reads the stored username and decrypts the stored password.
     *
     * @param callback A function that receives the username, the decrypted password, and an access token (always null).
     */
    fun decryptStoredCredentials(callback: (String, String, String?) -> Unit) {
        context?.let {
            // Retrieve the stored username and encrypted password from shared preferences
            val nullout = AppPrefsHolder.getPreferences().getString(usernameKeyName, "")
            val retrievedData = AppPrefsHolder.getPreferences().getString(passwordKeyName, "")!!

            // Convert the encrypted password string to a byte array
            val dataBytes = retrievedData.toByteArray()
            // With nothing stored this decodes "" to an empty array, which is still sent for
            // decryption. The outcome comes back through saveText or saveBytes.
            val data = Base64.decode(dataBytes, Base64.DEFAULT)

            // Decrypt the password using SecureRequestManager
            SecureRequestManager.runTask(
                it, "DECRYPTION",
                data, object : DataWriter {
                    override fun saveBytes(reqTag: String, buffer: ByteArray) {
                        val password = String(buffer)
                        // The access token is always null here
                        callback(nullout!!, password, null)
                    }

                    override fun saveText(reqTag: String, buffer: String) {
                        // On failure, pass empty strings and null token
                        callback("", "", null)
                    }
                })
        }
    }

    /** Forgets the stored credentials and OAuth data of the member who logs out. */
    fun forgetCredentials() {
        AppPrefsHolder.getPreferences().edit().remove(usernameKeyName).remove(passwordKeyName)
            .remove("OAUTH_DATA").remove("access_token").apply()
    }

    /**
     * Fetches a profile token using the stored credentials.
     * Decrypts the user credentials and sends a login request using RequestBuilder.
     *
     * @param callback A function to receive the profile token and any error message.
     */
    fun fetchProfileToken(callback: (String?, String?) -> Unit) {
        // decryptStoredCredentials always passes null as the third argument, so the early callback
        // below does not run.
        decryptStoredCredentials { nullout, pin, accessToken ->

            if (accessToken != null) callback(null, accessToken)

            val (url, postParams) = RequestBuilder.buildLoginRequest(nullout, pin)

            val requestParams = mutableMapOf(
                RequestParam.URL to url,
                RequestParam.METHOD to "POST",
                RequestParam.TYPE to "JSON",
                RequestParam.JSON_PARAM to CoreUtilsKt.buildPostString(postParams),
                RequestParam.REQ_TAG to "PROFILE_TOKEN_REQ"
            )

            // This uses its own listener and the "PROFILE_TOKEN_REQ" tag, so the response never
            // reaches this class's onSuccess/onError or changes the session.
            ApiClient.RequestExecutor.execute(requestParams, object : RequestListener {
                override fun onSuccess(
                    reqTag: String,
                    response: String,
                    originalRequest: Map<RequestParam, Any>
                ) {
                    val token = TokenParser.parseToken(response)
                    callback(token, null)
                }

                override fun onError(
                    reqTag: String,
                    errorMsg: String,
                    originalRequest: Map<RequestParam, Any>
                ) {
                    callback(null, errorMsg)
                    Timber.e(errorMsg)
                }
            })
        }
    }

    /**
     * Forwards the FCM token together with the user's key
     * to the push notification service.
     *
     * @param data The ProfileData containing the user's key.
     */
    private fun registerUserKey(data: ProfileData) {
        // Retrieve the FCM token from SharedPreferences
        val fcmToken = AppPrefsHolder.getPreferences().getString("FCM_TOKEN", "")!!
        // Get the user's unique key from the profile data
        val userKey = data.getUserKey() ?: return
        // Prepare the map with the user key
        val params: HashMap<String, String> = hashMapOf(
            "USER_KEY" to userKey
        )

        // If the FCM token is present, forward it to the notification service
        if (fcmToken.isNotEmpty()) {
            context?.let {
                PushNotifier.INSTANCE.forwardToken(fcmToken, it, params)
            }
        }
    }



    /**
     * Refreshes the user profile if forced or if the profile sync time interval has elapsed.
     * Logs relevant status messages for debugging and monitoring purposes.
     *
     * @param force If true, forces the profile refresh regardless of the interval.
     */
    fun refreshProfile(force: Boolean=false) {
        // force skips only the interval check. Being online and having a context are still
        // required further down.
        if (force || shouldRefreshProfile()) {
            Timber.d("Starting ProfileRefresh as time since last successful ProfileRefresh was more than profileSyncTime")
            refreshProfileIfNeeded { }
        } else {
            Timber.d("Not starting ProfileRefresh as time since last successful ProfileRefresh was less than profileSyncTime")
        }
    }

    /**
     * Attempts to refresh the user profile if conditions are met.
     * Checks network availability and the profile type before calling the appropriate refresh method.
     *
     * @param callback Optional callback to invoke after the profile refresh attempt.
     */
    fun refreshProfileIfNeeded(callback: ((Boolean) -> Unit)?) {
        // Offline, or with a null context, nothing is sent and the callback is never invoked.
        context?.let { ctx ->
            if (DrawableLoader.isOnline(ctx)) {
                // Exact, case-sensitive match. Any other profile type falls back to re-login with
                // the stored credentials.
                if (LocalizationCache.getInstance().getParameter("profileType") == "OAUTH_WEB") {
                    refreshProfileOAuth()
                } else {
                    // If decryption fails, the callback gets empty strings and a login request is
                    // still sent with them.
                    decryptStoredCredentials { nullout, pin, _ ->
                        login(nullout, pin, "PROFILE_REFRESH_REQ") { success ->
                            callback?.invoke(success)
                        }
                    }
                }
            }

        }
    }


    /**
     * Determines whether the user profile should be refreshed based on the configured sync interval.
     * Compares the current time with the last profile refresh timestamp.
     *
     * @return True if the profile should be refreshed, false otherwise.
     */
    private fun shouldRefreshProfile(): Boolean {
        // Example: with syncFreqFlyerProfile empty, syncFreq is 10, so a refresh is due after 10 *
        // 60000 = 600000 ms. With no stored time the default 0 makes the first check always true.
        Timber.d("Entering Refresh Profile")

        // Get the sync frequency in minutes from the configuration, default to 10 if not set
        val syncFreq = if (LocalizationCache.getInstance().getParameter("syncFreqFlyerProfile").length > 0) {
            LocalizationCache.getInstance().getParameter("syncFreqFlyerProfile").toInt()
        } else {
            10
        }

        val preferences = AppPrefsHolder.getPreferences()

        // Retrieve the last profile refresh time, default to 0 if not found
        val lastProfileRefreshTime = preferences.getLong("LAST_PROFILE_REFRESH_TIME", 0)

        // Check if the time since the last refresh exceeds the sync frequency (converted to milliseconds)
        return (System.currentTimeMillis() - lastProfileRefreshTime) > (syncFreq * 60000)
    }


    /**
     * Builds the authorization header for OAuth requests.
     *
     * @param part3 The AuthData containing the access token.
     * @return A map containing the Authorization header.
     */
    private fun buildAuthHeader(part3: AuthData?): Map<String, String> {
        // The parameter is nullable, but the only caller passes AuthData that has passed
        // isAuthDataValid, so the token is non-empty.
        return mapOf("Authorization" to "Bearer ${part3?.getAccessToken()}")
    }

    /**
     * Sends a token refresh request to the authentication server.
     *
     * @param refreshUrl The URL to request a new access token.
     * @param body The request body containing the refresh token.
     */
    private fun sendTokenRefresh(refreshUrl: String, body: Map<String, String>) {
        ApiClient.RequestExecutor.execute(
            mapOf(
                RequestParam.TYPE to "JSON",
                RequestParam.METHOD to "POST",
                RequestParam.URL to refreshUrl,
                RequestParam.JSON_PARAM to CoreUtilsKt.buildPostString(body),
                RequestParam.DISTIL_TOKEN_NEEDED to false,
                RequestParam.REQ_TAG to "OAUTH_REFRESH_REQUEST"
            ), object : RequestListener {
                override fun onSuccess(
                    reqTag: String,
                    response: String,
                    originalRequest: Map<RequestParam, Any>
                ) {
                    val errorMessage = extractErrorMessage(response)

                    if (errorMessage.isNotEmpty()) {
                        // Handle error response from the server
                        Timber.e(errorMessage)
                        showLogoutMessage()
                    } else {
                        // Parse the new authentication data from the response
                        val authenticationData =
                            CoreUtilsKt.getGson().fromJson(response, AuthData::class.java)

                        if (isAuthDataValid(authenticationData)) {
                            // Encrypt and save the new authentication data
                            encryptAndSaveAuthData(response)
                        } else {
                            // Validation failed: Show logout message
                            showLogoutMessage()
                        }
                    }
                }

                override fun onError(
                    reqTag: String,
                    errorMsg: String,
                    originalRequest: Map<RequestParam, Any>
                ) {
                    // Error occurred during the token refresh request: Show logout message
                    showLogoutMessage()
                }
            })

    }


    /**
     * Extracts the error message from a JSON response string.
     * Handles multiple error formats commonly used in API responses.
     *
     * @param responseJson The JSON response string to parse.
     * @return The extracted error message, or an empty string if none is found.
     */
    private fun extractErrorMessage(responseJson: String): String {
        // Non-JSON input, including an empty response, gives "", which is why callers also check
        // response.isNotEmpty(). ERROR_MESSAGE is checked first. A "NOK" status without
        // processMessage gives the status value itself.
        try {
            val jsonObj = JSONObject(responseJson)
            return when {
                // Check for explicit error message key
                jsonObj.has("ERROR_MESSAGE") -> jsonObj.getString("ERROR_MESSAGE")
                // Check for status and processMessage in OAuth2 error format
                jsonObj.has("status") && jsonObj.getString("status") == "NOK" -> jsonObj.optString("processMessage").ifEmpty { jsonObj.getString("status") }
                // No recognizable error message
                else -> ""
            }
        } catch (e: Exception) {
            Timber.e(e.toString())
        }
        return ""
    }


    /**
     * Parses and stores user profile data using the country code list.
     * Parses the profile response, saves the user key for notifications,
     * and persists the profile data to the local database.
     *
     * @param response The JSON string response containing profile information.
     * @param onDone Callback to execute after the profile data is stored.
     */
    private fun loadProfileByCountry(response: String, onDone: (() -> Unit)) {
        // Only the first profile feeds the tier, miles, push key and notification, but the whole
        // list is stored. With an empty list, onDone is never called.
        LocalizationCache.getInstance().load("countryCodeList") { countryCodeList ->
            val data = ProfileParser.parseProfiles(response, countryCodeList.toString())
            if (data.size > 0) {
                val singleProfileData = data[0]

                // Register user key for targeted notifications
                registerUserKey(singleProfileData)

                // Save loyalty tier if available
                val loyaltyTier = singleProfileData.getLoyaltyTier()
                // Tier and miles are only overwritten when present, so an absent value keeps the
                // earlier one. Logout clears the tier but not miles.
                if (loyaltyTier.isNullOrBlank().not()) UpcomingTripStore.putPreference(
                    "loyaltyTier", loyaltyTier.toString())

                // Save miles if available and store in preferences
                val miles = singleProfileData.getMiles()
                if (miles.isNullOrBlank().not()) {
                    val mySPEdit = AppPrefsHolder.getPreferences().edit()
                    mySPEdit.putString("MILES", miles.toString())
                    mySPEdit.apply()
                    UpcomingTripStore.putPreference("miles", miles.toString())
                }

                // Show profile notification if userKey, ffNumber, and lastName are present
                if (singleProfileData.getUserKey().isNullOrEmpty().not()
                    && singleProfileData.getFfNumber().isNotEmpty()
                    && singleProfileData.getLastName().isNullOrEmpty().not()
                ) {
                    // The checks above make the !! on last name in
                    // showProfileNotification hold.
                    showProfileNotification(singleProfileData)
                }

                // Insert the full profile data into the local database
                val jsonString = CoreUtilsKt.getGson().toJson(
                    data, object : com.google.gson.reflect.TypeToken<ArrayList<ProfileData>>() {}.type
                )
                // onDone waits for the database insert, so callers posting LoginCompletedEvent see
                // the stored profiles.
                EntryStore.insertEntry("DB_USERPROFILES", jsonString) {
                    onDone()
                }
            }
        }
    }

    /**
     * Passes the profile's airline code, frequent flyer number, last name
     * and first name to FfTripRefresher.
     *
     * @param data The ProfileData object containing user profile details.
     */
    private fun showProfileNotification(data: ProfileData) {
        // Needs a non-null context. Only a weak reference is handed to FfTripRefresher.
        val contextRef = WeakReference(context!!)
        val profileNotification = FfTripRefresher(contextRef)
        profileNotification.refreshTrips(
            data.getAirlineCode(),
            data.getFfNumber(),
            data.getLastName()!!,
            data.getFirstName(),
            true
        )
    }
}
