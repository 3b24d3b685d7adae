/*
 * Holds process-wide app and device values in static fields that are read and written through
 * static getters and setters; several getters are aliases over the same field. The device model
 * and build time are taken from android.os.Build when the class loads. appId copies bundleId at
 * that same point, so a later change to bundleId does not reach appId.
 */
package app.trip2;

import android.graphics.Bitmap;
import android.os.Build;

import java.lang.ref.WeakReference;

/**
 * Holds shared app and device state.
 */
public final class AppInfo {

    /**
     * Held weakly, so the bitmap may be collected at any time: this starts null, and even after it
     * is set, get() on the reference can return null.
     */
    private static WeakReference<Bitmap> bitmapRef = null;
    // Public fields: Kotlin callers read and set them as properties (AppInfo.appName, AppInfo.isInitialized = ...).
    public static boolean isInitialized = false;
    private static boolean offline = false;

    public static String statusText = "";
    public static String bundleId = "com.example.app";
    public static String appName = "";
    public static String userLabel = "";
    public static String appVersion = "";
    /**
     * Brand and model are joined with no separator, so "Acme" and "X1" give "AcmeX1".
     */
    private static String deviceModel = Build.BRAND + Build.MODEL;
    /**
     * Build.TIME is milliseconds since the epoch, stored here as its decimal string.
     */
    private static String buildTime = String.valueOf(Build.TIME);
    private static String locale = "";
    private static String sessionId = "";

    // Status text
    public static final String getStatusText() { return statusText; }
    public static final void setStatusText(String value) { statusText = value; }

    public static final boolean isOffline() { return offline; }
    public static final void setOffline(boolean value) { offline = value; }

    public static final boolean isInitialized() { return isInitialized; }
    /**
     * setInitialized and resetFlag both assign isInitialized, and callers may also write that
     * public field directly.
     */
    public static final void setInitialized(boolean value) { isInitialized = value; }
    public static final void resetFlag(boolean value) { isInitialized = value; }

    public static final String getBundleId() { return bundleId; }
    public static final String getAppName() { return appName; }
    public static final void setAppName(String value) { appName = value; }

    public static final String getUserLabel() { return userLabel; }
    public static final void setUserLabel(String value) { userLabel = value; }

    public static final String getAppVersion() { return appVersion; }
    public static final void setAppVersion(String value) { appVersion = value; }

    public static final String getDeviceModel() { return deviceModel; }
    public static final String getBuildTime() { return buildTime; }

    public static final String getLocale() { return locale; }
    public static final void setLocale(String value) { locale = value; }

    public static final String getSessionId() { return sessionId; }
    public static final void setSessionId(String value) { sessionId = value; }

    public static final WeakReference<Bitmap> getBitmapRef() { return bitmapRef; }
    public static final void setBitmapRef(WeakReference<Bitmap> value) { bitmapRef = value; }

    // Language and country used until the user picks them on the launch page.
    public static final String defaultLangCode = "GB";
    public static final String defaultCountryCode = "IN";
    /**
     * Every member is static, so this instance carries no state of its own.
     */
    public static final AppInfo INSTANCE = new AppInfo();
    // The app as the notification service knows it.
    public static String appId = bundleId;

    // The same values under the names other callers use: appName holds the language, appVersion the country site.
    public static final String getLanguage() { return appName; }
    public static final String getCountry() { return appVersion; }
    /**
     * getCountry, getMarketCode and getSiteCode all read appVersion, so setAppVersion changes all
     * three at once.
     */
    public static final String getMarketCode() { return appVersion; }
    public static final String getSiteCode() { return appVersion; }

    // No-op.
    public static final void setUnusedFlag(boolean value) {}
}
