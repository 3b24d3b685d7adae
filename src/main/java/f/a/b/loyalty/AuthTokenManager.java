/*
 * Keeps an OAuth2 access token in shared preferences and turns it into request headers. Callers
 * ask fetchAuthHeaders for a header map. It reads the stored token and two stored times, an expiry
 * and an earlier refresh mark. It then either answers at once, runs a login-status check, or posts
 * a refresh whose response TokenRequestCallback saves before the headers are built. Every header
 * map holds "Authorization: Bearer <token>" and an API_KEY from configuration. State is shared
 * only through the keys "access_token", "ACCESS_TOKEN_EXPIRY_IN" and
 * "ACCESS_TOKEN_EXPIRY_INTERVAL".
 */
package f.a.b.loyalty;

import android.content.Context;
import android.content.SharedPreferences;

import app.localization.LocalizationCache;
import app.network.ApiClient;
import app.network.RequestListener;
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import app.ui.snackbar.StringUtils;
import f.a.b.session.AppInitializer;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Map;

import org.json.JSONObject;
import timber.log.Timber;

/**
 * OAuth2 access token handling: stores the token and its expiry, refreshes it
 * and builds the authorization headers.
 */
public final class AuthTokenManager {

	/**
	 * Read once at class initialisation, so later changes to this config value are not seen; it
	 * serves as the refresh request URL.
	 */
	private static final String refreshTokenKey = LocalizationCache.INSTANCE.getConfigValue("loyaltyOauth2RefreshToken");

	public static final AuthTokenManager INSTANCE = new AuthTokenManager();

	private AuthTokenManager() {
	}

	/**
	 * A non-null token is used as given, while null (the refresh failed) falls back to the stored
	 * token, or an empty one.
	 */
	static final class TokenHeaderCallback extends Lambda<Unit> implements Function1<String, Unit> {
		final Function1<Object, Unit> callback;

		TokenHeaderCallback(Function1<Object, Unit> callback) {
			super(1);
			this.callback = callback;
		}

		@Override
		public Unit invoke(String token) {
			onTokenReceived(token);
			return Unit.INSTANCE;
		}

		public final void onTokenReceived(String token) {
			this.callback.invoke(MapsKt.mapOf(new Pair("Authorization", "Bearer " + (token != null ? token : PreferenceStore.getPreferences().getString("access_token", ""))), new Pair("API_KEY", LocalizationCache.INSTANCE.getConfigValue("loyaltyOAuth2ApiKey"))));
		}
	}

	/**
	 * Builds headers from the stored token, or from the token read before the check if none is
	 * stored. The callback is invoked only when the check reports valid.
	 */
	static final class TokenValidCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
		final Function1<Object, Unit> callback;
		final String token;

		TokenValidCallback(Function1<Object, Unit> callback, String token) {
			super(1);
			this.callback = callback;
			this.token = token;
		}

		@Override
		public Unit invoke(Boolean valid) {
			onValidationResult(valid.booleanValue());
			return Unit.INSTANCE;
		}

		public final void onValidationResult(boolean valid) {
			if (valid) {
				this.callback.invoke(MapsKt.mapOf(new Pair("Authorization", "Bearer " + PreferenceStore.getPreferences().getString("access_token", this.token)), new Pair("API_KEY", LocalizationCache.INSTANCE.getConfigValue("loyaltyOAuth2ApiKey"))));
			}
		}
	}

	/**
	 * On error the caller receives null; on success the new token and its times are saved before
	 * the caller receives the parsed token.
	 */
	public static final class TokenRequestCallback implements RequestListener {
		final Function1<? super String, Unit> callback;

		public TokenRequestCallback(Function1<? super String, Unit> callback) {
			this.callback = callback;
		}

		@Override
		public void onError(String reqTag, String error, Map<ApiClient.RequestParam, ? extends Object> originalRequest) {
			Intrinsics.checkNotNullParameter(reqTag, "reqTag");
			Intrinsics.checkNotNullParameter(error, "error");
			Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
			Function1<? super String, Unit> callback = this.callback;
			callback.invoke(null);
			Timber.e(error);
		}

		@Override
		public void onSuccess(String reqTag, String data, Map<ApiClient.RequestParam, ? extends Object> originalRequest) {
			Intrinsics.checkNotNullParameter(reqTag, "reqTag");
			Intrinsics.checkNotNullParameter(data, "data");
			Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

			SharedPreferences.Editor editor = PreferenceStore.getPreferences().edit();
			Intrinsics.checkNotNullExpressionValue(editor, "editor");
			// Stored even when parsing fails, in which case the saved token is empty.
			editor.putString("access_token", AuthTokenManager.INSTANCE.parseAccessToken(data));
			editor.apply();

			// Without expires_in, the previously stored times are left unchanged.
			if (CoreUtilsKt.parseJsonObject(data, null, 1, null).has("expires_in")) {
				long currentTimeMillis = System.currentTimeMillis();
				String expiresIn = CoreUtilsKt.parseJsonObject(data, null, 1, null).optString("expires_in");
				Intrinsics.checkNotNullExpressionValue(expiresIn, "data.toJSON().getString(\"expires_in\")");
				// Example: expires_in "3600" puts the expiry 3,600,000 ms after now; with a
				// configured refresh interval of "300", the refresh mark lands 3,300,000 ms after
				// now.
				long expiresInMillis = currentTimeMillis + StringUtils.parseSeconds(expiresIn) * 1000L;

				SharedPreferences.Editor editor2 = PreferenceStore.getPreferences().edit();
				Intrinsics.checkNotNullExpressionValue(editor2, "editor");
				editor2.putLong("ACCESS_TOKEN_EXPIRY_IN", expiresInMillis);
				editor2.putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", expiresInMillis - (StringUtils.parseSeconds(LocalizationCache.INSTANCE.getConfigValue("loyaltyOauth2RefreshTokenInterval")) * 1000L));
				editor2.apply();
			}

			// apply updates the in-memory preferences immediately, so a callback that reads them
			// sees the new token.
			this.callback.invoke(AuthTokenManager.INSTANCE.parseAccessToken(data));
		}
	}

	/**
	 * Posts an empty JSON body with the current token headers, tagged "PROFILE_TOKEN_REQ". The
	 * result reaches the callback only through TokenRequestCallback.
	 */
	public final void refreshAccessToken(Context context, Function1<? super String, Unit> callback) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(callback, "callback");
		JSONObject params = new JSONObject();
		buildAuthHeaders(context);

		ApiClient.Companion.execute(MapsKt.mapOf(new Pair(ApiClient.RequestParam.URL, refreshTokenKey), new Pair(ApiClient.RequestParam.METHOD, "POST"), new Pair(ApiClient.RequestParam.TYPE, "JSON"), new Pair(ApiClient.RequestParam.JSON_PARAM, params), new Pair(ApiClient.RequestParam.REQUEST_HEADERS, buildAuthHeaders(context)), new Pair(ApiClient.RequestParam.REQ_TAG, "PROFILE_TOKEN_REQ")), new TokenRequestCallback(callback));
	}

	public static void fetchAuthHeaders(Context context, Function1<Object, Unit> callback) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(callback, "callback");
		long accessTokenExpireTime = PreferenceStore.getPreferences().getLong("ACCESS_TOKEN_EXPIRY_IN", 0);
		long accessTokenExpireInterval = PreferenceStore.getPreferences().getLong("ACCESS_TOKEN_EXPIRY_INTERVAL", 0);
		String accessToken = PreferenceStore.getPreferences().getString("access_token", "");
		long currentTimeMillis = System.currentTimeMillis();
		// Example with expiry T and refresh mark T-300,000: at T-400,000 this branch answers at
		// once; at T-100,000 a refresh runs; at T or later, or exactly at the mark, a login-status
		// check runs.
		if (currentTimeMillis < accessTokenExpireInterval) {
			callback.invoke(MapsKt.mapOf(new Pair("Authorization", "Bearer " + accessToken), new Pair("API_KEY", LocalizationCache.INSTANCE.getConfigValue("loyaltyOAuth2ApiKey"))));
			return;
		}
		// With no stored times, both default to 0, so any current time reaches the login-status
		// check.
		if (accessTokenExpireInterval + 1 > currentTimeMillis || accessTokenExpireTime <= currentTimeMillis) {
			AppInitializer.getInstance().checkLoginStatus(new TokenValidCallback(callback, accessToken));
		} else {
			INSTANCE.refreshAccessToken(context, new TokenHeaderCallback(callback));
		}
	}

	/**
	 * Uses the stored token without checking expiry; the header map is returned typed as Object.
	 */
	public final Object buildAuthHeaders(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");

		String accessToken = PreferenceStore.getPreferences().getString("access_token", "");
		return MapsKt.mapOf(new Pair("Authorization", "Bearer " + accessToken), new Pair("API_KEY", LocalizationCache.INSTANCE.getConfigValue("loyaltyOAuth2ApiKey")));
	}

	/**
	 * Any exception while parsing or reading "access_token" is logged and yields an empty string,
	 * so the result is never null.
	 */
	private final String parseAccessToken(String data) {
		String token = null;
		try {
			token = CoreUtilsKt.parseJsonObject(data, null, 1, null).getString("access_token");
		} catch (Exception e) {
			Timber.e(e.toString());
		}

		return token == null ? "" : token;
	}

	/**
	 * True only when profileType equals "OAUTH2", ignoring case, and enableALMS counts as true per
	 * StringUtils.isTrue.
	 */
	public static boolean isOauth2Enabled() {
		return StringsKt.equals(LocalizationCache.INSTANCE.getConfigValue("profileType"), "OAUTH2", true) && StringUtils.isTrue(LocalizationCache.INSTANCE.getConfigValue("enableALMS"));
	}
}
