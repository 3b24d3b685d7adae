/*
 * Drives the home page card refresh. It compares pending and saved versions kept in preferences
 * and downloads newer rule or data JSON through ApiClient. Once a response is stored, it either
 * runs the rule engine or rebuilds the cards through DynamicViewBuilder with a callback that posts
 * a CarouselsEvent. saveHomeCard records the pending versions, and onSuccess copies each one into
 * its SAVED_ counterpart only after its download succeeds. The singleton holds one weak context
 * reference, which the callback classes read through getContextRef after asynchronous steps.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import util.log.Logger;

import app.bus.EventBus;
import app.localization.LocalizationCache;
import app.network.RequestListener;
import app.network.ApiClient;
import app.network.ApiClient.RequestParam;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import mobile.app.common.feature.event.home.DealCardAction;
import app.booking.url.BookingUrls;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DynamicHomeManager implements RequestListener {
    /**
     * Held weakly so an Activity context can still be collected; every reader must handle get()
     * returning null.
     */
    private static WeakReference<Context> contextRef;
    public static final DynamicHomeManager INSTANCE = new DynamicHomeManager();
    private static ResultsListener listener;
    private static final DataFetcher fetcher = new DataFetcher();

    private DynamicHomeManager() {
    }

    public static final WeakReference getContextRef(DynamicHomeManager manager) {
        return contextRef;
    }

    public static final void refreshIfStale(DynamicHomeManager manager, Context context) {
        manager.refreshIfStale(context);
    }

    /** Rebuilds the home page cards (downloading the data first when its version advanced). */
    public static final void initialize(Context context) {
        INSTANCE.refreshIfStale(context);
    }

    /**
     * Downloads data only when DATA_VERSION is newer than SAVED_DATA_VERSION; an empty saved
     * version always downloads. Otherwise the cards are rebuilt at once with ListResultHandler,
     * which also notifies the listener.
     */
    private final void refreshIfStale(final Context context) {
        contextRef = new WeakReference<>(context);
        String dataVersion = AppPrefsHolder.Companion.getPreferences().getString("DATA_VERSION", "");
        if (dataVersion == null) {
            dataVersion = "";
        }
        String savedVersion = AppPrefsHolder.Companion.getPreferences().getString("SAVED_DATA_VERSION", "");
        if (savedVersion == null) {
            savedVersion = "";
        }
        boolean newerVersion = CardDataStore.isNewerVersion(savedVersion, dataVersion);
        if (newerVersion) {
            // The response returns to onSuccess under this tag, where the data and its version are
            // stored before the cards are built.
            sendRequest("dynamichomedata", "DATA_REQUEST_TAG");
        } else {
            DynamicViewBuilder.INSTANCE.loadCustomCards(null, context, ListResultHandler.INSTANCE);
        }
    }

    /**
     * Falls back to the localized "staticSkin" text when the preference is empty or missing. The
     * JSON GET reports back to this manager's onSuccess or onError with reqTag.
     */
    private final void sendRequest(String path, final String reqTag) {
        String paramStaticSkin = AppPrefsHolder.Companion.getPreferences().getString("PARAM_STATIC_SKIN", "");
        if (paramStaticSkin == null || paramStaticSkin.length() == 0) {
            paramStaticSkin = LocalizationCache.INSTANCE.getLocalizedString("staticSkin");
        }
        String url = BookingUrls.INSTANCE.getStaticCssUrl(paramStaticSkin, path);
        ApiClient.Companion.execute(MapsKt.mapOf(TuplesKt.to(RequestParam.TYPE, "JSON"), TuplesKt.to(RequestParam.METHOD, "GET"),
                TuplesKt.to(RequestParam.URL, url), TuplesKt.to(RequestParam.REQ_TAG, reqTag)), this);
    }

    public final void stop() {
        fetcher.cancel();
    }

    /**
     * Only refreshes the context and posts a DealCardAction; this method loads no data itself.
     */
    public final void reload(Context context) {
        contextRef = new WeakReference<>(context);
        EventBus.getDefault().post(new DealCardAction());
    }

    public final ResultsListener getListener() {
        return listener;
    }

    public final void saveHomeCard(Context context, String dynamicHomePageCard) {
        contextRef = new WeakReference<>(context);
        // An input that does not parse into two key=value pairs gives an empty map, and nothing is
        // requested or stored.
        HashMap keyValues = CardDataStore.parseKeyValues(dynamicHomePageCard);
        if (!keyValues.isEmpty()) {
            String rule = (String) keyValues.get("DynamicHomeRule");
            String data = (String) keyValues.get("DynamicHomeData");
            String oldRule = AppPrefsHolder.Companion.getPreferences().getString("SAVED_RULE_VERSION", "");
            // Without a rule version the rules are always downloaded again
            boolean newerRule = rule == null || CardDataStore.isNewerVersion(oldRule == null ? "" : oldRule, rule);
            if (newerRule) {
                sendRequest("dynamichomerule", "RULE_REQUEST_TAG");
            } else {
                RuleEngineController.INSTANCE.runRuleEngine();
            }
            // The DATA_VERSION written here is what the next refreshIfStale compares with
            // SAVED_DATA_VERSION.
            SharedPreferences.Editor editor = AppPrefsHolder.Companion.getPreferences().edit();
            editor.putString("RULE_VERSION", rule);
            editor.putString("DATA_VERSION", data);
            editor.commit();
        }
    }

    /**
     * Keeps an existing context reference while its context lives, unlike the other entry points,
     * which always replace it.
     */
    public final void start(Context context) {
        if (contextRef == null || contextRef.get() == null) {
            contextRef = new WeakReference<>(context);
        }
        fetcher.fetchData();
    }

    @Override
    public void onError(String reqTag, String error, Map<RequestParam, ? extends Object> params) {
        Logger.error(error);
    }

    @Override
    public void onSuccess(String reqTag, String response, Map<RequestParam, ? extends Object> params) {
        // Hash codes of "DATA_REQUEST_TAG" and "RULE_REQUEST_TAG"
        int hashCode = reqTag.hashCode();
        // The tag is matched by hash code first and then confirmed with equals, so another tag
        // that shares a hash cannot take this branch.
        if (hashCode == 123746453) {
            if (reqTag.equals("DATA_REQUEST_TAG")) {
                SharedPreferences.Editor editor = AppPrefsHolder.Companion.getPreferences().edit();
                editor.putString("DATA_JSON_STRNG", response);
                // Copying the pending version here makes the next refreshIfStale see no newer
                // version and skip the download.
                editor.putString("SAVED_DATA_VERSION", AppPrefsHolder.Companion.getPreferences().getString("DATA_VERSION", "0"));
                editor.commit();
                WeakReference<Context> weakReference = contextRef;
                // The context may be null here if it has been collected since the request.
                DynamicViewBuilder.INSTANCE.loadCustomCards(null, weakReference != null ? weakReference.get() : null, PostResultsAction.INSTANCE);
            }
        } else if (hashCode == 228357351 && reqTag.equals("RULE_REQUEST_TAG")) {
            SharedPreferences.Editor editor = AppPrefsHolder.Companion.getPreferences().edit();
            editor.putString("RULE_JSON_STRNG", response);
            // Marks the rules as current, so a later saveHomeCard with the same rule version runs
            // the engine without downloading.
            editor.putString("SAVED_RULE_VERSION", AppPrefsHolder.Companion.getPreferences().getString("RULE_VERSION", ""));
            editor.commit();
            RuleEngineController.INSTANCE.runRuleEngine();
        }
    }

    public final void saveFilteredResults(List<RuleEngineOutput> processedRuleList) {
        String filteredJson = CardDataStore.serializeEnabledRules(processedRuleList);
        // Stores only the enabled rules; RefreshOnTrigger runs once the save completes.
        EntryStore.Companion.saveEntry("FILTERED_RESULT_JSON", filteredJson, new RefreshOnTrigger(filteredJson));
    }

    public final void fetchThen(Function0<Unit> callback) {
        // Clears the stored filtered results and runs the callback after the clear completes.
        EntryStore.Companion.clearEntry("FILTERED_RESULT_JSON", new CallbackWrapper(callback));
    }

    public final void logAndRefresh(final String message) {
        // Clears the filtered results, then logs the message and rebuilds the cards.
        fetchThen(new LogAndFetchTask(message));
    }
}
