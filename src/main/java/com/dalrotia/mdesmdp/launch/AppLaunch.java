/*
 * Runs the one-time app launch handshake. startLaunch records the caller's callback and, unless a
 * launch has already succeeded, sends a GET request to the booking URI with two fixed query
 * parameters added. LaunchRequestCallback handles the reply through the static helpers here: it
 * stores the static skin, keeps the parsed LaunchParams, starts the dynamic resource update and
 * sets isLaunched. All state is static and shared, so getLaunchParams and triggerDynamicData work
 * only after setLaunchParams has stored a value.
 */
package com.dalrotia.mdesmdp.launch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.network.ApiClient;
import app.network.ApiClient.RequestParam;
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import app.common.base.data.model.launch.LaunchParams;
import app.trip2.AppInfo;
import app.booking.url.BookingUrls;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.dynamicResources.DynamicResourcesManager;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppLaunch {
	public static final AppLaunch instance;

	/**
	 * Becomes true only after a launch response has been fully processed; while it is false, each
	 * startLaunch call sends a new request.
	 */
	public static boolean isLaunched;
	private static LaunchParams launchParams;
	/**
	 * Each startLaunch call with a live context replaces this, so only the most recent caller is
	 * answered; it is cleared after a successful response.
	 */
	private static Function2<? super Boolean, ? super String, Unit> resultCallback;

	private AppLaunch() {
	}

	public final void setLaunched(boolean launched) {
		AppLaunch.isLaunched = launched;
	}

	public final Function2<Boolean, String, Unit> getResultCallback() {
		return (Function2<Boolean, String, Unit>) resultCallback;
	}

	public final void setResultCallback(Function2<? super Boolean, ? super String, Unit> callback) {
		resultCallback = callback;
	}

	/**
	 * If the weak reference has already been cleared, nothing happens: the callback is not stored
	 * and no request is sent.
	 */
	public static void startLaunch(WeakReference<Context> weakContext, Function2<? super Boolean, ? super String, Unit> callback) {
		Intrinsics.checkNotNullParameter(weakContext, "context");
		Intrinsics.checkNotNullParameter(callback, "callback");
		Context appContext = weakContext.get();
		if (appContext != null) {
			resultCallback = callback;
			if (!isLaunched) {
				Intrinsics.checkNotNullExpressionValue(appContext, "it");
				instance.requestAppLaunch(appContext);
			}
		}

	}

	private final void requestAppLaunch(Context context) {
		Pair[] requestParams = new Pair[]{new Pair(RequestParam.URL, this.buildLaunchUrl(context)), new Pair(RequestParam.METHOD, "GET"), new Pair(RequestParam.TYPE, "FORM"), new Pair(RequestParam.REQ_TAG, "MAppLaunch")};
		Map request = MapsKt.mapOf(requestParams);
		// The reply goes to a new LaunchRequestCallback, which parses it and answers
		// resultCallback.
		ApiClient.Companion.execute(request, new LaunchRequestCallback());
	}

	private final String buildLaunchUrl(Context context) {
		String baseUrl = BookingUrls.INSTANCE.buildBookingUri(context, AppInfo.getAppName(), ApiClient.Companion.getVersion()).toString();
		Intrinsics.checkNotNullExpressionValue(baseUrl, "RequestClient.makeBaseUr…ppVersionName).toString()");
		// For a base URI ending in ?a=b, the result ends in
		// ?a=b&UI_EMBEDDED_TRANSACTION=MAppLaunch&doNotProcessFareData=true; appendQueryParameter
		// encodes the values and keeps the existing parameters.
		String launchUrl = Uri.parse(baseUrl).buildUpon().appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MAppLaunch").appendQueryParameter("doNotProcessFareData", "true").toString();
		Intrinsics.checkNotNullExpressionValue(launchUrl, "Uri.parse(baseUrl).build…eData, \"true\").toString()");
		return launchUrl;
	}

	private final void processDynamicData() {
		DynamicResourcesManager manager = DynamicResourcesManager.INSTANCE;
		LaunchParams params = launchParams;
		// Throws if no launch response has been parsed yet, so this must run after
		// setLaunchParams.
		if (params == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appLaunchParams");
		}

		// The update's completion flag is only logged, by DynamicDataCallback.
		DynamicResourcesManager.startResourceUpdate$default(manager, params, false, DynamicDataCallback.instance, 2, null);
	}

	private final void parseStaticSkin(String response) throws JSONException {
		// Walks data.globalData.global.requestParam.baseParams.staticSkin. A missing key or
		// non-JSON text throws JSONException to the caller, and in LaunchRequestCallback that
		// stops the rest of the launch handling.
		JSONObject data = CoreUtilsKt.toJsonObject(response, null, 1, null).getJSONObject("data");
		JSONObject globalData = data.getJSONObject("globalData");
		JSONObject global = globalData.getJSONObject("global");
		JSONObject requestParam = global.getJSONObject("requestParam");
		JSONObject baseParams = requestParam.getJSONObject("baseParams");
		String staticSkin = baseParams.getString("staticSkin");
		SharedPreferences.Editor editor = PreferenceStore.instance.getPreferences().edit();
		Intrinsics.checkNotNull(editor, "editor");
		editor.putString("PARAM_STATIC_SKIN", staticSkin);
		// commit writes synchronously, so the skin is saved before the launch data is parsed.
		editor.commit();
	}

	// One day in milliseconds.
	private final long refreshIntervalMillis() {
		return 86400000L;
	}

	static {
		AppLaunch launch = new AppLaunch();
		instance = launch;
	}

	/**
	 * The launch argument is not read; the value comes from the shared static field, and reading
	 * it before a successful response throws.
	 */
	public static final LaunchParams getLaunchParams(AppLaunch launch) {
		LaunchParams params = launchParams;
		if (params == null) {
			Intrinsics.throwUninitializedPropertyAccessException("appLaunchParams");
		}

		return params;
	}

	public static final void setLaunchParams(AppLaunch launch, LaunchParams params) {
		launchParams = params;
	}

	/**
	 * Passed to UpgradeService.checkUpgrade as its refresh interval.
	 */
	public static final long getRefreshInterval(AppLaunch launch) {
		return launch.refreshIntervalMillis();
	}

	public static final void triggerDynamicData(AppLaunch launch) {
		launch.processDynamicData();
	}

	public static final void saveStaticSkin(AppLaunch launch, String response) throws JSONException {
		launch.parseStaticSkin(response);
	}
}
