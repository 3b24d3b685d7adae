/*
 * Runs a flight search from the booking form to either an availability result or a book-flight
 * event. launchSearch first gets the search configuration from the local entry store, or fetches
 * it when the stored copy is missing or has the wrong version. It then turns SearchData plus the
 * site settings read in the constructor into AvailabilityData. With market management, the data is
 * posted and onSuccess turns the reply into a BookFlightEvent passed to appStore.b. Otherwise
 * AvailabilityParamsBuilder produces a TimeTableResult for the launch callback. The callbacks are
 * fields, so each launchSearch replaces the previous ones, and onSuccess and onError serve every
 * request this object sends.
 */
package app.search.params;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import app.trip2.AppInfo;
import app.booking.availability.params.AvailabilityParamsBuilder;
import app.search.management.SearchDataUtils;
import app.search.management.SearchManager;
import app.booking.url.AppConfig;
import app.booking.url.BookingUrls;
import app.client.mobile.booking.feature.event.BookFlightEvent;
import app.home.state.WebViewState;
import app.mobile.platform.booking.data.availability.AvailabilityData;
import app.search.util.SearchHelpersKt;
import flight.booking.model.CalendarData;
import flight.booking.model.SearchData;
import travel.airline.app.booking.model.webview.TimeTableResult;
import app.ui.snackbar.StringUtils;
import app.localization.LocalizationCache;
import app.network.ApiClient;
import app.network.RequestListener;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import app.state.model.AppState;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import n.d.e_2;
import n.d.f_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import timber.log.Timber;

public final class SearchController implements f_2<WebViewState>, RequestListener {

    /**
     * Set by startAvailability and consumed by a(WebViewState), which clears it after one call;
     * the builder path in requestAvailability reads it through getLaunchCallback without clearing
     * it.
     */
    private Function1<? super TimeTableResult, Unit> launchCallback;

    /**
     * Set by each launchSearch, possibly to null, and never cleared, so onError reports to the
     * most recent caller.
     */
    private Function1<? super String, Unit> errorCallback;

    /**
     * Set by loadSearchConfig before the store lookup so that onSuccess can continue the search
     * once the configuration arrives from the network; if it is still unset there, onSuccess
     * throws.
     */
    public Function1<? super JSONObject, Unit> onCheckCompleted;

    private final e_2<AppState> appStore;

    private final Context context;

    private final String host;

    /**
     * Not final: an award search overwrites siteName and siteCode in startAvailability, and the
     * new values stay for every later search made through this instance.
     */
    private String siteName;

    private final String protocol;

    private final String language;

    private String siteCode;

    private final String marketCode;

    private final String externalId;

    private final String officeId;

    private final String country;

    private final String dateRangeCheckboxValue;

    private final boolean showCabinClass;

    private final String defaultCff;

    private final String defaultCabinClass;

    private final String defaultPassengerCount;

    private final String additionalInfo;

    /**
     * Starts from the enableCompanionFlow parameter, but startAvailability replaces it with the
     * route offset result on each search.
     */
    private boolean companionFlowEnabled;

    private final boolean strictFlowEnabled;

    /**
     * Reads host, site and market settings once into fields, so later LocalizationCache changes
     * reach only the code that reads it again per call; EXTERNAL_ID falls back to an empty string
     * when the URL params lack it.
     */
    public SearchController(e_2<AppState> appStore, Context context) {
        Intrinsics.checkParameterIsNotNull(appStore, "appStore");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.appStore = appStore;
        this.context = context;
        this.host = LocalizationCache.instance.getConfig("host");
        this.siteName = AppConfig.SiteCodeProvider.readSiteValue(this.context, "DX_SITE_NAME");
        this.protocol = LocalizationCache.instance.getConfig("protocol");
        this.language = AppInfo.getLanguage();
        this.siteCode = AppConfig.SiteCodeProvider.readSiteValue(this.context, "DX_SITE_CODE");
        this.marketCode = AppInfo.getMarketCode();
        String externalIdValue = (String) BookingUrls.INSTANCE.getUrlParams(this.context).get("EXTERNAL_ID");
        if (externalIdValue == null) {
            externalIdValue = "";
        }
        this.externalId = externalIdValue;
        this.officeId = LocalizationCache.instance.getParameter("siteOfficeId");
        this.country = AppInfo.getCountry();
        this.dateRangeCheckboxValue = LocalizationCache.instance.getParameter("dateRangeChkboxValue");
        this.showCabinClass = StringUtils.isTrue(LocalizationCache.instance.getParameter("showCabinClass"));
        this.defaultCff = LocalizationCache.instance.getParameter("defaultCFF");
        this.defaultCabinClass = LocalizationCache.instance.getParameter("defaultCabinClass");
        this.defaultPassengerCount = "1";
        this.additionalInfo = "";
        this.companionFlowEnabled = StringUtils.isTrue(LocalizationCache.instance.getParameter("enableCompanionFlow"));
        this.strictFlowEnabled = StringUtils.isTrue(LocalizationCache.instance.getParameter("strictFlowEnabled"));
    }

    public final void subscribe() {
        appStore.a(this, SearchStateMapper.INSTANCE);
    }

    /** The name FlightSearchPresenter subscribes the loader under. */
    public final void subscribeToState() {
        subscribe();
    }

    public final void unsubscribe() {
        appStore.a(this);
    }

    /**
     * Uses the reply's url unless it is absent or the text "null", in which case a booking URI for
     * the current market and API version is built; either way each "plnext" in it is replaced,
     * case-sensitively, by the configured server path.
     */
    private final String getMarketUrl(JSONObject data) throws JSONException {
        String url = data.has("url") && data.getString("url") != null
                && !Intrinsics.areEqual(data.getString("url"), "null") ? data.getString("url")
                : BookingUrls.INSTANCE.buildBookingUri(context, AppInfo.getMarketCode(), ApiClient.companion.getVersion()).toString();
        Intrinsics.checkExpressionValueIsNotNull(url, "url");
        return StringsKt.replace(url, "plnext", AppConfig.SiteCodeProvider.getServerPath(), false);
    }

    public final Function1<TimeTableResult, Unit> getLaunchCallback() {
        return (Function1<TimeTableResult, Unit>) launchCallback;
    }

    /**
     * Ignores a null state or one whose URL is empty; otherwise it hands the web-view data to
     * launchCallback once and clears the field, so a later state with a URL does not invoke it
     * again.
     */
    @Override
    public void a(WebViewState webViewState) {
        if (webViewState != null && webViewState.getWebViewData().getUrl().length() > 0) {
            Function1<? super TimeTableResult, Unit> callback = launchCallback;
            if (callback != null) {
                callback.invoke(webViewState.getWebViewData());
            }
            launchCallback = null;
        }
    }

    /**
     * Serves both request tags: it logs the error and forwards it to errorCallback if one is set;
     * the search is not retried.
     */
    @Override
    public void onError(String reqTag, String error, Map<ApiClient.RequestParam, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(error, "error");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
        Timber.e(error);
        Function1<? super String, Unit> callback = this.errorCallback;
        if (callback != null) {
            callback.invoke(error);
        }
    }

    /**
     * onError may be null, in which case failures are only logged. The search waits for
     * loadSearchConfig, whose callback runs either from the stored copy or after the network reply
     * reaches onSuccess.
     */
    public final void launchSearch(SearchData searchData, boolean useMarketManagement, Function1<? super TimeTableResult, Unit> launchAvailability, Function1<? super String, Unit> onError) {
        Intrinsics.checkParameterIsNotNull(searchData, "searchData");
        Intrinsics.checkParameterIsNotNull(launchAvailability, "launchAvailability");
        this.errorCallback = onError;
        loadSearchConfig(new Function1<JSONObject, Unit>() {
            @Override
            public Unit invoke(JSONObject searchJson) {
                Intrinsics.checkParameterIsNotNull(searchJson, "searchJson");
                startAvailability(searchData, useMarketManagement, searchJson, launchAvailability);
                return Unit.INSTANCE;
            }
        });
    }

    private final void loadSearchConfig(Function1<? super JSONObject, Unit> onLoaded) {
        // Ref holders let the store callback below write these values; -1 means no version is
        // known, and an empty JSONObject means there is no usable stored copy.
        Ref.IntRef cachedVersion = new Ref.IntRef();
        cachedVersion.element = -1;
        Ref.IntRef expectedVersion = new Ref.IntRef();
        expectedVersion.element = -1;
        Ref.ObjectRef<JSONObject> cachedConfig = new Ref.ObjectRef<>();
        cachedConfig.element = new JSONObject();
        this.onCheckCompleted = onLoaded;
        EntryStore.Companion.getEntry("DB_GET_SEARCH_DX", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String storedConfig) {
                // An unparsable stored entry is only logged and leaves cachedConfig empty, which
                // forces a fetch below; a stored config without a version field reads as -1.
                if (!(storedConfig == null || storedConfig.length() == 0)) {
                    try {
                        cachedConfig.element = new JSONObject(storedConfig);
                        cachedVersion.element = cachedConfig.element.optInt("version", -1);
                    } catch (JSONException e) {
                        Timber.e(e.toString());
                    }
                }
                Context appContext = SearchController.this.context;
                PackageManager packageManager = appContext.getPackageManager();
                try {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(appContext.getPackageName(), 0);
                    Intrinsics.checkExpressionValueIsNotNull(applicationInfo, "packageManager.getApplic\u2026Info(this.packageName, 0)");
                    // Only debuggable builds resolve the expected config version
                    if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        // onSuccess stamps this same SEARCH version into each fetched config, so a
                        // fresh fetch matches on the next search.
                        expectedVersion.element = SearchParamUtils.findIntParameter(LocalizationCache.instance.getParameter("dxJsonVersion"), "SEARCH");
                    } else {
                        Timber.d("App is not running in Debug Mode");
                    }
                } catch (PackageManager.NameNotFoundException e2) {
                    Timber.e(e2.getLocalizedMessage());
                }
                // Worked cases: in a release build the expected version stays -1 and any non-empty
                // stored copy is used; in a debug build expecting 3, a copy stamped 3 is used,
                // while one stamped 2 or unstamped is fetched again; an expected 0 always fetches.
                int expected = expectedVersion.element;
                // A stored config is used when no version is expected (release builds) or when it has the expected one
                if (cachedConfig.element.length() > 0 && (expected == -1 || expected != 0 && cachedVersion.element == expected)) {
                    onLoaded.invoke(cachedConfig.element);
                } else {
                    // A skin saved in preferences wins; an empty or missing one falls back to the
                    // staticSkin config value.
                    String string = AppPrefsHolder.PreferenceStore.getPreferences().getString("PARAM_STATIC_SKIN", "");
                    if (string == null) {
                        string = "";
                    }
                    Intrinsics.checkExpressionValueIsNotNull(string, "appSharedPreferences.get\u2026M_STATIC_SKIN\", \"\") ?: \"\"");
                    String skin = (string.length() == 0) ? LocalizationCache.instance.getConfig("staticSkin") : string;
                    // The reply comes back through onSuccess under DX_SEARCH_CONFIG_REQ; a failure
                    // goes to onError, and the search does not continue.
                    ApiClient.companion.sendRequest(MapsKt.mapOf(TuplesKt.to(ApiClient.RequestParam.TYPE, "JSON"), TuplesKt.to(ApiClient.RequestParam.METHOD, "GET"), TuplesKt.to(ApiClient.RequestParam.URL, BookingUrls.INSTANCE.buildSkinUrl(skin, "search")), TuplesKt.to(ApiClient.RequestParam.REQ_TAG, "DX_SEARCH_CONFIG_REQ")), (RequestListener) SearchController.this);
                }
                return Unit.INSTANCE;
            }
        });
    }

    private final void startAvailability(SearchData searchData, boolean useMarketManagement, JSONObject searchConfig, Function1<? super TimeTableResult, Unit> callback) {
        String promoCode;
        this.launchCallback = callback;
        // Recomputed per search from the departure and arrival codes, replacing the configured
        // value, and passed into AvailabilityData below.
        this.companionFlowEnabled = SearchDataUtils.INSTANCE.getRouteOffset(searchData.getAirportData().getDepartureCode(), searchData.getAirportData().getArrivalCode()).getSecond();
        if (searchData.isPayWithMilesChecked() || SearchManager.isMilesPaymentEnabled()) {
            // Award searches use "<siteName>-<siteCode>"
            List<String> split$default = StringsKt.split(LocalizationCache.instance.getParameter("siteMCAwrdSite"), new String[]{"-"}, false, 0);
            // For a value such as "ABC-XY" the site name becomes ABC and the code XY; a value
            // without a dash leaves both fields unchanged, and any parts after the second are
            // ignored.
            if (!split$default.isEmpty() && split$default.size() >= 2) {
                this.siteName = split$default.get(0);
                this.siteCode = split$default.get(1);
            }
        }
        if (searchData.getPromoCode().length() > 0) {
            promoCode = searchData.getPromoCode();
        } else {
            promoCode = "";
        }
        CalendarData calendarData = searchData.getCalendarData();
        String cabinCode = searchData.getCabinData().getSelectedCabin().getCode();
        // Mixes per-search values from SearchData with the controller's site settings; both date
        // fields take the first element of their time-with-zone pairs, and the second element of
        // the departure pair is passed separately.
        AvailabilityData availabilityData = new AvailabilityData(searchData.getTripData().getSelectedTripType().getCode(),
                searchData.getAirportData().getDepartureCode(), searchData.getAirportData().getArrivalCode(),
                calendarData.getDepartureTimeWithZone().getFirst(), calendarData.getArrivalTimeWithZone().getFirst(),
                calendarData.getDepartureTimeWithZone().getSecond(), searchData.getMultiCityList(), searchData.getPaxData(),
                cabinCode, SearchHelpersKt.getFareFamilyName(cabinCode), this.defaultCabinClass, this.defaultCff, this.dateRangeCheckboxValue,
                searchData.isDirectFlightSelected(), this.companionFlowEnabled, promoCode, searchData.getCorporateCode(),
                searchData.getPreferredCurrency(), this.host, this.siteName, this.protocol, this.siteCode, this.externalId,
                this.language, this.marketCode, "");
        requestAvailability(availabilityData, useMarketManagement, searchConfig);
    }

    private final void requestAvailability(AvailabilityData availabilityData, boolean useMarketManagement, JSONObject searchConfig) {
        Map inputParam;
        // The builder and market paths run unless bookingType is REFX and the booking reference is
        // non-empty; only then does the final branch build its config from the availability data
        // instead of the loaded search config.
        if ((!Intrinsics.areEqual(LocalizationCache.instance.getParameter("bookingType"), "REFX")) || Intrinsics.areEqual(availabilityData.getBookingReference(), "")) {
            String marketUrl = LocalizationCache.instance.getParameter("");
            String requestType = LocalizationCache.instance.getParameter("customMarketRequestType");
            // Market management sends the request and returns; its result arrives in onSuccess as
            // market_management_req, not through launchCallback.
            if (useMarketManagement) {
                HashMap hashMap = new HashMap();
                AvailabilityParamsBuilder.INSTANCE.appendAvailCommonParamsForMarketManagement(availabilityData, hashMap);
                // A customMarketRequestType of JSON, in any letter case, sends the params as a
                // JSON body; any other value posts them as a form.
                if (StringsKt.equals(requestType, "JSON", true)) {
                    inputParam = MapsKt.mapOf(TuplesKt.to(ApiClient.RequestParam.TYPE, "JSON"), TuplesKt.to(ApiClient.RequestParam.METHOD, "POST"), TuplesKt.to(ApiClient.RequestParam.URL, marketUrl), TuplesKt.to(ApiClient.RequestParam.JSON_PARAM, new JSONObject(hashMap)), TuplesKt.to(ApiClient.RequestParam.REQ_TAG, "market_management_req"), TuplesKt.to(ApiClient.RequestParam.REQUEST_HEADERS, MapsKt.mapOf(TuplesKt.to("User-Agent", ""), TuplesKt.to("Content-Type", "application/json"))));
                } else {
                    inputParam = MapsKt.mapOf(TuplesKt.to(ApiClient.RequestParam.TYPE, "FORM"), TuplesKt.to(ApiClient.RequestParam.METHOD, "POST"), TuplesKt.to(ApiClient.RequestParam.URL, marketUrl), TuplesKt.to(ApiClient.RequestParam.POST_PARAM, hashMap), TuplesKt.to(ApiClient.RequestParam.REQ_TAG, "market_management_req"), TuplesKt.to(ApiClient.RequestParam.REQUEST_HEADERS, MapsKt.mapOf(TuplesKt.to("User-Agent", ""))));
                }
                ApiClient.companion.sendRequest(inputParam, (RequestListener) this);
                return;
            }
            // Without market management the builder produces the result directly, and it goes to
            // the current launchCallback, which this path leaves set.
            AvailabilityParamsBuilder.INSTANCE.buildAvailabilityResult("", "", availabilityData, searchConfig, StringUtils.isTrue(LocalizationCache.instance.getParameter("enableMulticityFlexiPricer")), new Function1<TimeTableResult, Unit>() {
                @Override
                public Unit invoke(TimeTableResult result) {
                    Intrinsics.checkParameterIsNotNull(result, "");
                    Function1<TimeTableResult, Unit> callback = getLaunchCallback();
                    if (callback != null) {
                        callback.invoke(result);
                    }
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        // The REFX path always passes false for the multi-city flexi pricer flag.
        AvailabilityParamsBuilder.INSTANCE.buildAvailabilityResult("", "REFX", availabilityData, CoreUtilsKt.toJsonObject(SearchParamUtils.toRefSearchJson(availabilityData)), false, new Function1<TimeTableResult, Unit>() {
            @Override
            public Unit invoke(TimeTableResult result) {
                Intrinsics.checkParameterIsNotNull(result, "");
                Function1<TimeTableResult, Unit> callback = getLaunchCallback();
                if (callback != null) {
                    callback.invoke(result);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Returns an empty map when the reply has no params, which later yields an empty post body;
     * otherwise SO_SITE_ENABLE_ERR_REDIRECT is forced to FALSE over the server's value, the API
     * version is added, and the site override params go in last.
     */
    private final HashMap<String, String> getMarketParams(JSONObject data) throws JSONException {
        if (!data.has("params")) {
            return new HashMap<>();
        }
        JSONObject paramsObject = data.getJSONObject("params");
        Intrinsics.checkExpressionValueIsNotNull(paramsObject, "data.getJSONObject(\"params\")");
        HashMap<String, String> hashMap = CoreUtilsKt.toHashMap(paramsObject);
        hashMap.put("SO_SITE_ENABLE_ERR_REDIRECT", "FALSE");
        hashMap.put("", ApiClient.companion.getVersion());
        AppConfig.SiteCodeProvider.addOverrideParams(hashMap);
        return hashMap;
    }

    @Override
    public void onSuccess(String reqTag, String data, Map<ApiClient.RequestParam, ? extends Object> originalRequest) {
        Intrinsics.checkParameterIsNotNull(reqTag, "reqTag");
        Intrinsics.checkParameterIsNotNull(data, "data");
        Intrinsics.checkParameterIsNotNull(originalRequest, "originalRequest");
        try {
            // The hash code is checked first and equals confirms it; a tag matching neither case
            // is ignored. A JSON error anywhere in a reply is rethrown as an unchecked exception.
            int hashCode = reqTag.hashCode();
            if (hashCode == 711778565) {
                if (reqTag.equals("market_management_req")) {
                    // An empty market reply is only logged and nothing is dispatched, so the
                    // caller gets neither a result nor an error callback.
                    if (data.length() > 0) {
                        JSONObject responseObject = new JSONObject(data);
                        HashMap<String, String> params = getMarketParams(responseObject);
                        PackageManager packageManager = context.getPackageManager();
                        try {
                            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                            Intrinsics.checkExpressionValueIsNotNull(applicationInfo, "packageManager.getApplic\u2026Info(this.packageName, 0)");
                            // Debuggable builds point the market URL at the configured host
                            if ((applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                                if (responseObject.has("url")) {
                                    responseObject.put("url", AppConfig.SiteCodeProvider.buildAvailabilityUrl(this.host, this.siteName, this.protocol));
                                }
                            } else {
                                Timber.d("App is not running in Debug Mode");
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            Timber.e(e.getLocalizedMessage());
                        }
                        // The book-flight event is dispatched only from this callback, after
                        // appendUserProfileParams calls back.
                        AvailabilityParamsBuilder.INSTANCE.appendUserProfileParams(params, new Function1<HashMap<String, String>, Unit>() {
                            @Override
                            public Unit invoke(HashMap<String, String> postParams) {
                                Intrinsics.checkParameterIsNotNull(postParams, "");
                                try {
                                    dispatchBookFlight(params, responseObject);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    }
                    Timber.e("Market Management is returning Empty data");
                }
            } else if (hashCode == 1854065165 && reqTag.equals("DX_SEARCH_CONFIG_REQ")) {
                // The fetched config is stamped with the current expected version and stored under
                // the key that loadSearchConfig reads, so a later search with a matching version
                // can skip the network.
                JSONObject dataObject = new JSONObject(data);
                dataObject.put("version", SearchParamUtils.findIntParameter(LocalizationCache.instance.getParameter("dxJsonVersion"), "SEARCH"));
                EntryStore.EntryStoreCompanion companion = EntryStore.Companion;
                String configText = dataObject.toString();
                Intrinsics.checkExpressionValueIsNotNull(configText, "dataObject.toString()");
                companion.insertEntry("DB_GET_SEARCH_DX", configText, null);
                Function1<? super JSONObject, Unit> callback = this.onCheckCompleted;
                if (callback != null) {
                    callback.invoke(dataObject);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("onCheckCompleted");
                    throw null;
                }
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private final void dispatchBookFlight(HashMap<String, String> hashMap, JSONObject data) throws JSONException {
        // An empty map gives an empty post string instead of being encoded, and the target URL
        // comes from getMarketUrl.
        String postData = hashMap.isEmpty() ? "" : CoreUtilsKt.buildPostString(hashMap);
        appStore.b(new BookFlightEvent("Book Flight", "", getMarketUrl(data), postData));
    }
}
