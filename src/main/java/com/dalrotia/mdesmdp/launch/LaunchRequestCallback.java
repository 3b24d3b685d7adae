/*
 * Handles the reply to the app launch request in a fixed order: store the static skin, parse
 * data.booking.applaunch into LaunchParams, save the store link and upgrade texts, start the
 * upgrade check, start the dynamic resource update, mark the launch done and answer the waiting
 * callback. Any exception in these steps is logged and the remaining steps are skipped, so
 * isLaunched stays false and a later startLaunch sends the request again. A failed request is only
 * logged.
 */
package com.dalrotia.mdesmdp.launch;

import android.content.SharedPreferences;

import app.network.ApiClient.RequestParam;
import app.network.RequestListener;
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import app.ui.snackbar.StringUtils;
import app.common.base.data.model.launch.LaunchData;
import app.common.base.data.model.launch.LaunchParams;
import app.common.base.data.model.launch.UpgradeText;
import app.trip2.AppInfo;
import app.common.base.upgrade.UpgradeService;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

import timber.log.Timber;

public final class LaunchRequestCallback implements RequestListener {
	LaunchRequestCallback() {
	}

	@Override
	public void onSuccess(String requestType, String response, Map<RequestParam, ? extends Object> requestData) {
		Intrinsics.checkNotNullParameter(requestType, "reqTag");
		Intrinsics.checkNotNullParameter(response, "data");
		Intrinsics.checkNotNullParameter(requestData, "originalRequest");
		try {
			// A mutable box, so that UpgradeCheckCallback can set the flag that is later passed to
			// the result callback.
			Ref.BooleanRef upgradeRequired = new Ref.BooleanRef();
			upgradeRequired.element = false;
			// Runs first; a response without the static skin path throws here, and nothing else is
			// stored.
			AppLaunch.instance.saveStaticSkin(AppLaunch.instance, response);
			JSONObject launchJson = (new JSONObject(response)).getJSONObject("data").getJSONObject("booking").getJSONObject("applaunch");
			Object parsed = CoreUtilsKt.getGson().fromJson(launchJson.toString(), LaunchParams.class);
			Intrinsics.checkNotNullExpressionValue(parsed, "GSON.fromJson(\n         \u2026ava\n                    )");
			AppLaunch.instance.setLaunchParams(AppLaunch.instance, (LaunchParams) parsed);
			LaunchData launchData = AppLaunch.instance.getLaunchParams(AppLaunch.instance).getLaunchData();
			if (launchData != null) {
				String link = launchData.getStoreLink();
				// An empty or missing link leaves the stored value as it was.
				if (link != null && link.length() > 0) {
					SharedPreferences.Editor editor = PreferenceStore.instance.getPreferences().edit();
					Intrinsics.checkNotNull(editor, "editor");
					editor.putString("SITE_ANDROID_STORE_LINK", link);
					editor.commit();
				}
			}

			SharedPreferences.Editor editor = PreferenceStore.instance.getPreferences().edit();
			Intrinsics.checkNotNull(editor, "editor");
			UpgradeText upgradeText = AppLaunch.instance.getLaunchParams(AppLaunch.instance).getUpgradeText();
			// Passing null to putString removes the key, so a response without upgrade text clears
			// the earlier text instead of keeping it.
			editor.putString("FORCE_UPGRADE_TEXT", upgradeText != null ? upgradeText.getText() : null);
			UpgradeText requiredText = AppLaunch.instance.getLaunchParams(AppLaunch.instance).getUpgradeText();
			editor.putString("FORCE_UPGRADE_REQUIRED_TEXT", requiredText != null ? requiredText.getRequiredText() : null);
			editor.apply();

			// Uses the one-day interval from AppLaunch. The upgrade flag read below reflects this
			// check only if UpgradeCheckCallback has run before the result callback is invoked.
			UpgradeService.checkUpgrade(AppLaunch.instance.getLaunchParams(AppLaunch.instance),
					StringUtils.normalize(AppInfo.getSiteCode()), 0L, AppLaunch.instance.getRefreshInterval(AppLaunch.instance), UpgradeService.defaultRegion(), true,
					new UpgradeCheckCallback(upgradeRequired));

			AppLaunch.instance.triggerDynamicData(AppLaunch.instance);
			AppLaunch.instance.setLaunched(true);
			Function2<Boolean, String, Unit> resultCb = AppLaunch.instance.getResultCallback();
			if (resultCb != null) {
				LaunchData resultData = AppLaunch.instance.getLaunchParams(AppLaunch.instance).getLaunchData();
				resultCb.invoke(upgradeRequired.element, resultData != null ? resultData.getMessage() : null);
			}

			// Cleared only on this success path; onError leaves the callback set and does not
			// invoke it.
			AppLaunch.instance.setResultCallback(null);
		} catch (Throwable ex) {
			Timber.e(ex);
		}
	}

	@Override
	public void onError(String requestType, String error, Map<RequestParam, ? extends Object> requestData) {
		Intrinsics.checkNotNullParameter(requestType, "reqTag");
		Intrinsics.checkNotNullParameter(error, "error");
		Intrinsics.checkNotNullParameter(requestData, "originalRequest");
		Timber.e("App launch action call failed");
	}
}
