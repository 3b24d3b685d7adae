/*
 * Supplies the URLs for the hash-string and encrypt services, each paired with an empty header
 * map. It also splits the encrypt response into its two values and an encryption flag.
 */
package f.a.b.loyalty;

import android.net.Uri;

import app.localization.LocalizationCache;
import app.trip2.AppInfo;
import app.booking.url.BookingUrls;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class HashStringApi {

	public static final HashStringApi INSTANCE = new HashStringApi();

	private HashStringApi() {
	}

	/**
	 * A fixed endpoint; nothing here depends on configuration.
	 */
	public final Pair<String, Map<String, String>> getHashStringUrl() {

		return new Pair<>("https://sp.airline.example/cgi-bin/carrier/common_rn/createHashString.cgi", MapsKt.emptyMap());
	}

	public final Pair<String, Map<String, String>> buildEncryptUrl(String packageName) {
		Intrinsics.checkNotNullParameter(packageName, "packageName");
		
		// Protocol comes from BookingUrls and host and site code from localization parameters, so
		// the URL follows those settings.
		String host = LocalizationCache.INSTANCE.getParameterValue("host");
		String siteCode = LocalizationCache.INSTANCE.getParameterValue("siteCode");
		
		String encryptUrl = BookingUrls.INSTANCE.getSessionProtocol() + "://" + host + "/merciClientWS/api/mobile/Encrypt";
		Intrinsics.checkNotNullExpressionValue(encryptUrl, "StringBuilder().apply(builderAction).toString()");
		Uri uri = Uri.parse(encryptUrl);
		Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(this)");

		// SITE gets the site code and LANGUAGE gets the app name; appendQueryParameter encodes
		// both values.
		String urlWithParams = uri.buildUpon()
				.appendQueryParameter("SITE", siteCode)
				.appendQueryParameter("LANGUAGE", AppInfo.getAppName())
				.build()
				.toString();
		Intrinsics.checkNotNullExpressionValue(urlWithParams, "buildString {\n          \u2026              .toString()");
		
		return new Pair<>(urlWithParams, MapsKt.emptyMap());
	}

	public final Triple<String, String, Boolean> parseEncryptResponse(String data) {
		Intrinsics.checkNotNullParameter(data, "data");
		
		JSONObject json = CoreUtilsKt.parseJsonObject(data, null, 1, null);
		String result = json.optString("result");
		boolean encryption = json.optBoolean("encryption");
		Intrinsics.checkNotNullExpressionValue(result, "result");

		// Example: result "a=1&b=2" gives ("1", "2", encryption), and a part without "=" is kept
		// whole. At least two parts are needed, otherwise get(1) throws IndexOutOfBoundsException.
		// A missing result becomes "" and a missing flag becomes false.
		List parts = StringsKt.split(result, new String[]{"&"}, false, 0);
		String first = StringsKt.substringAfter((String) parts.get(0), "=", (String) parts.get(0));
		String second = StringsKt.substringAfter((String) parts.get(1), "=", (String) parts.get(1));
		
		return new Triple<>(first, second, encryption);
	}
}
