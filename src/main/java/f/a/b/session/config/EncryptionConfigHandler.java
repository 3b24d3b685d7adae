/*
 * Keeps AppInfo's locale, session id and offline flag in line with preferences, the bundled
 * properties asset and server replies. loadEncryptionConfig restores all three from the ENC, ENCT
 * and encryption keys. Only when the locale or session id is empty does it reload both from
 * www/config.properties and write the result back. As a RequestListener, onSuccess replaces all
 * three in AppInfo and preferences when ResponseParser yields both values, while onError only
 * logs.
 */
package f.a.b.session.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.network.ApiClient;
import app.network.RequestListener;
import app.trip.airline.ConfigReader;
import app.trip2.AppInfo;

import app.storage.database.prefs.AppPrefsHolder;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Properties;
import timber.log.Timber;

/**
 * Handles loading and processing of encryption configuration.
 * Manages the lifecycle of encryption parameters (locale and session ID)
 * by reading from multiple sources and processing server responses.
 */
public final class EncryptionConfigHandler implements RequestListener {

    public static final EncryptionConfigHandler INSTANCE = new EncryptionConfigHandler();

    private EncryptionConfigHandler() {
        // Prevent instantiation
    }

    public final void loadEncryptionConfig(Context context) {

        String locale = AppPrefsHolder.PreferenceStore.getPrefs().getString("ENC", "");
        Intrinsics.checkNotNull(locale);
        AppInfo.setLocale(locale);

        String sessionId = AppPrefsHolder.PreferenceStore.getPrefs().getString("ENCT", "");
        Intrinsics.checkNotNull(sessionId);
        AppInfo.setSessionId(sessionId);

        boolean offlineMode = AppPrefsHolder.PreferenceStore.getPrefs().getBoolean("encryption", false);
        AppInfo.setOffline(offlineMode);

        // Either value being empty triggers the fallback, which overwrites both; for example, a
        // stored locale with an empty session id is replaced by the properties' ENC value as well.
        if (AppInfo.getLocale().length() == 0 || AppInfo.getSessionId().length() == 0) {
            // This call sits outside the try, so anything it throws propagates to the caller.
            Properties properties = ConfigReader.INSTANCE.readProperties(context, "www/config.properties");
            try {
                String propLocale = properties.getProperty("ENC");
                AppInfo.setLocale(propLocale != null ? propLocale : "");

                String propSessionId = properties.getProperty("ENCT");
                AppInfo.setSessionId(propSessionId != null ? propSessionId : "");

                // Offline is forced true only when both properties are non-empty; otherwise the
                // flag read from preferences is kept.
                if (AppInfo.getLocale().length() > 0 && AppInfo.getSessionId().length() > 0) {
                    AppInfo.setOffline(true);
                }

                SharedPreferences.Editor editor = AppPrefsHolder.PreferenceStore.getPrefs().edit();

                editor.putString("ENC", AppInfo.getLocale());
                editor.putString("ENCT", AppInfo.getSessionId());
                editor.putBoolean("encryption", AppInfo.isOffline());
                // Empty values are persisted too; apply updates the in-memory preferences at once
                // and writes to disk in the background.
                editor.apply();
            } catch (Exception exc) {
                String errorMessage = exc.toString();
                Timber.e(errorMessage);
            }
        }
    }

    @Override
    public void onError(String reqTag, String error, Map<ApiClient.RequestParam, ? extends Object> originalRequest) {
        Timber.e(error);
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<ApiClient.RequestParam, ? extends Object> originalRequest) {
        try {
            // ResponseParser returns the session id, the locale and the encryption flag in that
            // order; a result with fewer than two '&'-separated parts throws on params.get(1), and
            // the catch below logs it.
            Triple<String, String, Boolean> parsedData = ResponseParser.INSTANCE.parseResponse(data);
            String sessionId = parsedData.component1();
            String locale = parsedData.component2();
            boolean encryptionEnabled = parsedData.component3().booleanValue();
            // A reply lacking either value leaves AppInfo and preferences untouched; here the
            // offline flag comes from the reply's encryption field instead of being forced true.
            if (locale.length() > 0 && sessionId.length() > 0) {
                AppInfo.setOffline(encryptionEnabled);
                AppInfo.setLocale(locale);
                AppInfo.setSessionId(sessionId);
                SharedPreferences.Editor editor = AppPrefsHolder.PreferenceStore.getPrefs().edit();

                editor.putString("ENC", locale);
                editor.putString("ENCT", sessionId);
                editor.putBoolean("encryption", AppInfo.isOffline());
                editor.apply();
            }
        } catch (Exception exc) {
            String errorMessage = exc.toString();
            Timber.e(errorMessage);
        }
    }

}
