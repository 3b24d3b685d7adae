/*
 * Builds the request parameters for a booking lookup, in one of two modes, from a record locator
 * and last name, and hands them to a callback. getTrip and getTripPayNow set the shared
 * currentMode field and call dispatchRequest. dispatchRequest may wait for a LocationService
 * package check before calling requestTrip. requestTrip reads the cached trip config from
 * EntryStore and decides whether to download a fresh one. queryTrip then picks the retrieve or
 * on-hold builder from currentMode. Each asynchronous step writes its captured mode back to
 * currentMode before queryTrip reads it. The callback receives (result, params, null) on success
 * or (null, null, message) on failure.
 */
package app.frequentflyer;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.booking.retrieve.PnrRetrieveRequests;
import app.booking.url.BookingUrls;
import app.localization.LocalizationCache;
import f.a.b.c.model.ErrorObject;
import app.sdk.core.location.LocationService;
import app.network.ApiClient;
import app.network.RequestListener;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip.airline.ConfigReader;
import app.trip2.AppInfo;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import timber.log.Timber;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class TripRequester
{
    /**
     * Every step re-reads this reference and stops if it has been cleared. If the context is gone
     * before dispatch, nothing is requested and the callback is never invoked.
     */
    private final WeakReference<Context> contextRef;

    private final String tripRetrieveKey = "TRIP_RETRIEVE";

    private final String payNowKey = "PAY_NOW";

    /**
     * Set by getTrip or getTripPayNow. Each request keeps its own copy and restores it just before
     * queryTrip reads it, so every request uses the builder of the mode it was started with.
     */
    private String currentMode;

    public TripRequester(WeakReference<Context> contextRef)
    {
        this.contextRef = contextRef;
        this.currentMode = this.tripRetrieveKey;
    }

    /**
     * Captures the current mode first. When the running package equals the configured bundle id,
     * requestTrip waits for LocationService.checkPackage to call back. Otherwise requestTrip runs
     * at once.
     */
    private final void dispatchRequest(final String recLoc, final String lastName, final String key,
                                       final Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback)
    {
        final String mode = this.currentMode;
        Context context = (Context) this.contextRef.get();
        if (context != null)
        {
            String appPkg = context.getPackageName();
            String expectedPackage = AppInfo.getBundleId();
            if (Intrinsics.areEqual(appPkg, expectedPackage))
            {
                LocationService locationService = LocationService.instance;
                String packageName = context.getPackageName();
                if (packageName == null)
                {
                    // Used only if getPackageName returns null, so checkPackage always receives a
                    // non-null name.
                    packageName = "com.example.tripapp";
                }
                class PackageCheckHandler extends Lambda implements Function1
                {
                    PackageCheckHandler()
                    {
                        super(1);
                    }

                    @Override
                    public Object invoke(Object value)
                    {
                        invoke(((Boolean) value).booleanValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(boolean value)
                    {
                        // Writes the captured mode back to the field, because another getTrip or
                        // getTripPayNow call may have changed it while the check was pending. The
                        // handler proceeds with whatever Boolean it receives.
                        TripRequester.this.currentMode = mode;
                        TripRequester.this.requestTrip(recLoc, lastName, key, callback);
                    }
                }
                locationService.checkPackage(packageName, new PackageCheckHandler());
            } else
            {
                this.requestTrip(recLoc, lastName, key, callback);
            }
        }
    }

    /**
     * Retrieve mode: key is forwarded through to buildRetrievePnrParams.
     */
    public final void getTrip(String recLoc, String lastName, String key,
                              Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback)
    {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.currentMode = this.tripRetrieveKey;
        this.dispatchRequest(recLoc, lastName, key, callback);
    }

    public final void getTripPayNow(String recLoc, String lastName,
                                    Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback)
    {
        Intrinsics.checkNotNullParameter(recLoc, "recLoc");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.currentMode = this.payNowKey;
        // Pay-now mode passes an empty key, because the on-hold builder chosen in queryTrip takes
        // no key.
        this.dispatchRequest(recLoc, lastName, "", callback);
    }

    /**
     * The IntRef and ObjectRef boxes let the nested handler and listener write into these locals.
     * Both versions start at -1, meaning "none". tripJson starts as an empty JSONObject, so
     * queryTrip receives a non-null object even when the cache is empty or unparsable.
     */
    private final void requestTrip(String recLoc, String lastName, String key,
                                   Function3<? super String, ? super Map<String, String>, ? super String, Unit> callback)
    {
        final String mode = this.currentMode;
        IntRef cachedVersion = new IntRef();
        cachedVersion.element = -1;
        IntRef debugVersion = new IntRef();
        debugVersion.element = -1;
        ObjectRef<Object> tripJson = new ObjectRef<>();
        JSONObject emptyCache = new JSONObject();
        tripJson.element = emptyCache;
        class CachedTripHandler extends Lambda implements Function1
        {
            CachedTripHandler()
            {
                super(1);
            }

            @Override
            public Object invoke(Object value)
            {
                invoke((String) value);
                return Unit.INSTANCE;
            }

            public final void invoke(String cachedJson)
            {
                // A null or empty cached string leaves all defaults in place. On a parse failure
                // tripJson also stays empty, because the assignment runs only after the
                // constructor succeeds.
                boolean cacheHadContent = (cachedJson != null && cachedJson.length() != 0) ? true : false;
                if (cacheHadContent)
                {
                    try
                    {
                        JSONObject cachedObj = new JSONObject(cachedJson);
                        tripJson.element = cachedObj;
                        // A cached object without a "version" key reads as -1.
                        cachedVersion.element = cachedObj.optInt("version", -1);
                    }
                    catch (JSONException ex)
                    {
                        Timber.e(ex.toString());
                    }
                }

                // The configured version is looked up only while the context is alive and the app
                // is debuggable. In other builds debugVersion stays -1, so the cached config, or
                // the empty object, is always used.
                Context ctx = (Context) contextRef.get();
                if (ctx != null)
                {
                    PackageManager pm = ctx.getPackageManager();
                    try
                    {
                        ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), 0);
                        Intrinsics.checkNotNullExpressionValue(appInfo, "packageManager.getApplic\u2026Info(this.packageName, 0)");
                        // flag 2 is FLAG_DEBUGGABLE
                        boolean isDebugBuild = (appInfo.flags & 2) != 0;
                        if (isDebugBuild)
                        {
                            String configValue = LocalizationCache.instance.getConfigValue("dxJsonVersion");
                            debugVersion.element = ConfigReader.INSTANCE.getIntValue(configValue, "GETTRIP");
                        }
                        else
                        {
                            Timber.d("App is not running in Debug Mode", new Object[0]);
                        }
                    }
                    catch (PackageManager.NameNotFoundException nameEx)
                    {
                        String msg = nameEx.getLocalizedMessage();
                        Timber.e(msg);
                    }
                }

                // Without a configured version the cached config is used; otherwise it is
                // downloaded again when the version is 0 or differs from the cached one.
                if (debugVersion.element != -1 && (debugVersion.element == 0 || cachedVersion.element != debugVersion.element))
                {
                    // Worked cases: configured 3 with cached 3 skips this branch. Configured 3
                    // with cached 2, or with no cache (-1), downloads. Configured 0 downloads on
                    // every call.
                    ApiClient.Companion apiCompanion = ApiClient.companion;
                    Pair[] requestParams = new Pair[4];
                    ApiClient.RequestParam typeParam = ApiClient.RequestParam.TYPE;
                    requestParams[0] = new Pair<>(typeParam, "JSON");
                    ApiClient.RequestParam methodParam = ApiClient.RequestParam.METHOD;
                    requestParams[1] = new Pair<>(methodParam, "GET");
                    ApiClient.RequestParam urlParam = ApiClient.RequestParam.URL;
                    BookingUrls urls = BookingUrls.INSTANCE;
                    String staticSkin = AppPrefsHolder.PreferenceStore.getInstance().getString("PARAM_STATIC_SKIN", "");
                    Intrinsics.checkNotNull(staticSkin);
                    Intrinsics.checkNotNullExpressionValue(staticSkin, "SharedPreferencesHolder.\u2026PARAM_STATIC_SKIN\", \"\")!!");
                    String url = urls.getStaticCssUrl(staticSkin, "gettrip");
                    requestParams[2] = new Pair<>(urlParam, url);
                    ApiClient.RequestParam reqTagParam = ApiClient.RequestParam.REQ_TAG;
                    // REQ_TAG labels this request; the listener receives it back as reqTag.
                    requestParams[3] = new Pair<>(reqTagParam, "DX_TRIP_CONFIG_REQ");
                    Map<ApiClient.RequestParam, Object> networkParams = MapsKt.mapOf(requestParams);
                    apiCompanion.sendRequest(networkParams, new RequestListener()
                    {
                        @Override
                        public void onSuccess(String reqTag, String data, Map<ApiClient.RequestParam, ? extends Object> originalRequest)
                        {
                            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
                            Intrinsics.checkNotNullParameter(data, "data");
                            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
                            try
                            {
                                JSONObject parsedData = new JSONObject(data);
                                String configValue = LocalizationCache.instance.getConfigValue("dxJsonVersion");
                                // The downloaded JSON is stamped with the configured version
                                // before it is stored. The next call with the same configured
                                // version then finds equal versions and uses the cache.
                                parsedData.put("version", ConfigReader.INSTANCE.getIntValue(configValue, "GETTRIP"));
                                // Same write-back of the captured mode as in dispatchRequest; the
                                // network reply can arrive after another call has switched modes.
                                TripRequester.this.currentMode = mode;
                                Pair<String, Map<String, String>> result = queryTrip(recLoc, lastName, key, parsedData);
                                Function3<? super String, ? super Map<String, String>, ? super String, Unit> cb = callback;
                                // queryTrip returns null only when the context is gone. In that
                                // case the callback is skipped but the config is still stored.
                                if (result != null)
                                {
                                    cb.invoke(result.getFirst(), result.getSecond(), null);
                                }

                                EntryStore.EntryStoreCompanion storeCompanion = EntryStore.companion;
                                String jsonStr = parsedData.toString();
                                Intrinsics.checkNotNullExpressionValue(jsonStr, "getTripJson.toString()");
                                // Stored under the same key that requestTrip reads, so later calls
                                // can reuse this download.
                                storeCompanion.insertEntry("DB_GETTRIP_DX", jsonStr, null);
                            }
                            catch (JSONException err)
                            {
                                Timber.e(err);
                                Function3<? super String, ? super Map<String, String>, ? super String, Unit> cb = callback;
                                // Parse failures here and network errors below both report the
                                // localized message of error "7072". String.valueOf turns a
                                // missing error entry into the text "null".
                                ErrorObject errorObj = LocalizationCache.instance.getError("7072");
                                String errMsg = String.valueOf(errorObj != null ? errorObj.getLocalizedMessage() : null);
                                cb.invoke(null, null, errMsg);
                            }
                        }

                        @Override
                        public void onError(String reqTag, String error, Map<ApiClient.RequestParam, ? extends Object> originalRequest)
                        {
                            Intrinsics.checkNotNullParameter(reqTag, "reqTag");
                            Intrinsics.checkNotNullParameter(error, "error");
                            Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
                            Timber.e(error);
                            Function3<? super String, ? super Map<String, String>, ? super String, Unit> cb = callback;
                            ErrorObject errorObj = LocalizationCache.instance.getError("7072");
                            String errorText;
                            if (errorObj != null)
                            {
                                errorText = errorObj.getLocalizedMessage();
                            }
                            else
                            {
                                errorText = null;
                            }

                            String errMsg = String.valueOf(errorText);
                            cb.invoke(null, null, errMsg);
                        }

                    });
                }
                else
                {
                    TripRequester.this.currentMode = mode;
                    // tripJson is either the parsed cached object or the initial empty JSONObject.
                    Pair<String, Map<String, String>> trip = queryTrip(recLoc, lastName, key, (JSONObject) tripJson.element);
                    if (trip != null)
                    {
                        callback.invoke(trip.getFirst(), trip.getSecond(), null);
                    }
                }
            }

        }

        CachedTripHandler handler = new CachedTripHandler();
        // Reads the cached config and passes its string to the handler; all remaining work,
        // including any download and the callback, runs from there.
        EntryStore.companion.readEntryValue("DB_GETTRIP_DX", handler);
    }

    /**
     * Returns null once the context has been collected. A mode equal to the retrieve key uses
     * buildRetrievePnrParams with key. Any other mode uses buildOnHoldParams, which ignores key.
     */
    private final Pair<String, Map<String, String>> queryTrip(String recLoc, String lastName, String key, JSONObject getTripJson)
    {
        Context safeContext = (Context) this.contextRef.get();
        if (safeContext == null)
        {
            return null;
        }

        boolean isRetrieveMode = Intrinsics.areEqual(this.currentMode, this.tripRetrieveKey);
        if (isRetrieveMode)
        {
            PnrRetrieveRequests requests = PnrRetrieveRequests.INSTANCE;
            Intrinsics.checkNotNullExpressionValue(safeContext, "safeContext");
            return requests.buildRetrievePnrParams(recLoc, lastName, key, safeContext, getTripJson);
        }

        PnrRetrieveRequests requestsEle = PnrRetrieveRequests.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(safeContext, "safeContext");
        return requestsEle.buildOnHoldParams(recLoc, lastName, safeContext, getTripJson);
    }
}
