/*
 * Exercises the web view screen end to end under Robolectric against a local backend. A
 * WebViewEvent posted on the event bus, or a tap in the More page's menu, makes the main activity
 * start WebViewActivity, which the helpers build from the captured intent. The tests then drive
 * the web view client by hand (intercepted requests, page start, finish and errors) and call the
 * JsBridge registered as NativeBridge directly. They check the loader, the header, stored entries,
 * started intents, dialogs, toasts and logs. Shared state lives in preferences, AppInfo's
 * initialized flag and the application's queue of started activities, which the tests reset or
 * drain as they go.
 */
package com.dalrotia.mdp.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import app.bus.EventBus;
import app.loader.LoaderDialogFragment;
import app.localization.LocalizationCache;
import app.morepage.MorePageTest;
import app.shared.events.navigation.WebViewEvent;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import java.lang.ref.WeakReference;
import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** The app's web view, opened by the navigator, and the NativeBridge its pages call. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String PAGE = "http://127.0.0.1:8089/pages/booking.html";
    /**
     * One backend serves every test in the class and answers both the page requests and the login
     * call.
     */
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();

    private static WebViewActivity started(MainActivity main) {
        // The start happens through the looper, so the test waits until the main activity has an
        // intent queued, then checks that it targets WebViewActivity.
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // Draining before the build means later getNextStartedActivity checks only see intents
        // started after this point.
        drainStarted();
        // setup moves the activity through create, start, resume and visible. The 300 ms run lets
        // the first load and the loader settle.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        MainLooper.runFor(300);
        return web;
    }

    /** Forgets the activities started so far (the store of an earlier test's app may have answered an event too). */
    private static void drainStarted() {
        // Each call removes one queued intent; the loop ends when the queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // next
        }
    }

    private static WebView webView(WebViewActivity web) {
        return web.findViewById(app.shared.core.resources.R.id.webview);
    }

    private static WebViewActivity.JsBridge bridge(WebViewActivity web) {
        // The bridge is looked up under the name NativeBridge, on which the activity registered it
        // for its pages.
        return (WebViewActivity.JsBridge) shadowOf(webView(web)).getJavascriptInterface("NativeBridge");
    }

    /** A page opened with post parameters, as the trip, search and check-in screens open theirs. */
    private static WebViewActivity openPostedPage(MainActivity main) {
        Bundle bundle = new Bundle();
        bundle.putString("WV_TITLE", "My booking");
        bundle.putString("WV_REQ_URL", PAGE);
        // A form-encoded body. Both values later show up in the page the backend returns, which
        // proves they were posted.
        bundle.putString("WV_REQ_PARAMS", "REC_LOC=ABC123&LAST_NAME=Smith");
        EventBus.getStore().b(new WebViewEvent("MORE", "WEB_VIEW", new WeakReference<>(main), bundle));
        return started(main);
    }

    /** The chat page, opened from the More page's menu. */
    private static WebViewActivity openChatPage() {
        MainActivity main = MorePageTest.startMain();
        MorePageTest.openMore(main);
        MorePageTest.tap(main, app.resources.ids.ViewIds.moreMenu, "Chat with us");
        return started(main);
    }

    @Test
    public void aPageIsPostedNativelyAndItsBridgeCommandsWork() throws Exception {
        // Starting without stored trips means the trip-list wait below only passes once the bridge
        // has stored this test's booking.
        AppPrefsHolder.getPreferences().edit().remove("DB_TRIPLIST").commit();
        MainActivity main = MorePageTest.startMain();
        WebViewActivity web = openPostedPage(main);
        // the loader shows until the page has loaded
        LoaderDialogFragment loader = (LoaderDialogFragment) web.getSupportFragmentManager().findFragmentByTag("interstitial");
        assertEquals(LocalizationCache.getText("tx_merciapps_loading"), loader.getLoaderText().getText().toString());
        assertEquals("My booking", ((PageHeader) web.findViewById(app.shared.core.resources.R.id.webViewHeader)).getPageHeaderText().getText().toString());

        // the page load goes out as the native POST, and the stand-in's page answers it
        WebResourceResponse page = shadowOf(webView(web)).getWebViewClient().shouldInterceptRequest(webView(web), PAGE);
        String html = new String(page.getData().readAllBytes(), "UTF-8");
        assertTrue(html, html.contains("ABC123") && html.contains("Smith"));
        // Reporting the page as finished is what removes the loader.
        shadowOf(webView(web)).getWebViewClient().onPageFinished(webView(web), PAGE);
        MainLooper.runFor(300);
        assertNull(web.getSupportFragmentManager().findFragmentByTag("interstitial"));

        WebViewActivity.JsBridge bridge = bridge(web);
        JSONObject info = new JSONObject(bridge.getDeviceAppInfo());
        assertEquals("GB", info.getString("appLanguage"));
        assertEquals("Android", info.getString("deviceOSName"));
        // Before names are stored and AppInfo is marked initialized, the bridge hands out an empty
        // profile string.
        assertEquals("", bridge.getProfileData());
        AppPrefsHolder.getPreferences().edit().putString("firstName", "Ann").putString("lastName", "Lee").commit();
        app.trip2.AppInfo.setInitialized(true);
        assertEquals("Lee", new JSONObject(bridge.getProfileData()).getString("lastName"));
        // The flag is static, so it is reset to keep it from leaking into later steps and tests.
        app.trip2.AppInfo.setInitialized(false);

        // the page's header data becomes the screen's header
        bridge.sendHeaderData("{\"pageData\":{\"header\":{\"title\":\"Booking confirmed\",\"id\":\"CONF\"}}}");
        MainLooper.runFor(300);
        assertEquals("Booking confirmed", ((PageHeader) web.findViewById(app.shared.core.resources.R.id.webViewHeader)).getPageHeaderText().getText().toString());

        // boarding passes are stored
        bridge.sendMBPData("[{\"flights\":[],\"departureDate\":\"2027-01-10\",\"departureTimeInMillis\":1799539200000,\"arrAirportIATA\":\"CDG\"}]");
        MainLooper.runUntil(() -> String.valueOf(MainScreen.entry("DB_SSCI_BOARDINGPASS")).contains("CDG"));

        // trips: stored, then the calendar asks for its permission (sync is on)
        bridge.sendTripData("{\"abc123\":[{\"bookingRef\":\"ABC123\",\"lastName\":\"SMITH\",\"watchData\":[]}]}");
        MainLooper.runUntil(() -> String.valueOf(MainScreen.entry("DB_TRIPLIST")).contains("ABC123"));
        MainLooper.runFor(300);
        // Without calendar permissions, storing the trip leads to the permission dialog rather
        // than to the calendar.
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // with the permission the trip goes to the calendar of the chosen account
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // The same trip is sent again once both permissions are granted, so the flow now goes past
        // the permission step.
        bridge.sendTripData("{\"abc123\":[{\"bookingRef\":\"ABC123\",\"lastName\":\"SMITH\",\"watchData\":[]}]}");
        MainLooper.runFor(300);
        // That flow starts an activity for a result with request code 2. It is then drained so the
        // link checks below start from an empty queue.
        assertEquals(2, shadowOf(web).getNextStartedActivityForResult().requestCode);
        drainStarted();

        // malformed JSON is ignored, with a log line
        ShadowLog.clear();
        bridge.openHyperlink("{not json");
        MainLooper.runFor(300);
        assertNull(shadowOf(web).getNextStartedActivity());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.type == Log.ERROR && log.msg.contains("JSONException")));

        // A valid payload starts an intent carrying its url as the data.
        bridge.openHyperlink("{\"url\":\"http://127.0.0.1:8089/pages/faq.html\"}");
        MainLooper.runFor(300);
        assertEquals("http://127.0.0.1:8089/pages/faq.html", String.valueOf(shadowOf(web).getNextStartedActivity().getData()));

        // a sign-in reply that isn't JSON is refused and the app goes home
        bridge.sendAccessToken("{not json");
        MainLooper.runFor(300);
        assertEquals(LocalizationCache.getText("tx_merciapps_request_not_processed"),
                ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertEquals("HOME", shadowOf(web).getNextStartedActivity().getStringExtra("intent_key_destination"));
        drainStarted();
        // the sign-in's progress dialog showed the loading text and is gone with the refusal
        android.app.ProgressDialog progress = (android.app.ProgressDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(LocalizationCache.getText("tx_merci_loading"), shadowOf(progress).getMessage().toString());
        assertTrue(!progress.isShowing());

        // a page's sign-in hands over the member's token: the member's profile is fetched and stored, the token kept encrypted
        testsupport.AndroidKeyStore.install();
        // A valid token comes from the backend's login endpoint. setDoOutput turns the request
        // into a POST carrying the credentials.
        java.net.HttpURLConnection login = (java.net.HttpURLConnection) new java.net.URL(backend.url("/merciClientWS/api/mobile/alms/login")).openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write("{\"id\":\"jane.doe@example.com\",\"pin\":\"Secret#22\"}".getBytes("UTF-8"));
        String token = new JSONObject(new String(login.getInputStream().readAllBytes(), "UTF-8")).getString("access_token");
        bridge.sendAccessToken("{\"access_token\":\"" + token + "\"}");
        // OAUTH_DATA appears in preferences once the token is stored. By then the fetched profile
        // is stored under DB_USERPROFILES.
        MainLooper.runUntil(() -> AppPrefsHolder.getPreferences().contains("OAUTH_DATA"));
        assertTrue(MainScreen.entry("DB_USERPROFILES").contains("\"lastName\":\"Doe\""));
        assertEquals("HOME", shadowOf(web).getNextStartedActivity().getStringExtra("intent_key_destination"));
        drainStarted();
        // Signing in set the initialized flag, so it is reset for the steps and tests that follow.
        app.trip2.AppInfo.setInitialized(false);

        // a page's own navigation closes the web view and opens its destination in the app, also the one the old
        // MainActivity (not yet destroyed) shows: My trips
        ((android.view.ViewGroup) main.findViewById(com.dalrotia.mdesmdp.R.id.bottomBar)).getChildAt(2).performClick();
        MainScreen.shown(main, app.trip.ui2.TripFragment.class);
        bridge.navigateTo("{\"destination\":\"MYTRIPS\"}");
        MainLooper.runFor(300);
        // navigateTo finishes the web view and starts the main activity with the destination.
        // Building that activity from the intent shows the trips fragment.
        assertTrue(web.isFinishing());
        Intent trips = shadowOf(web).getNextStartedActivity();
        assertEquals("MYTRIPS", trips.getStringExtra("intent_key_destination"));
        MainScreen.shown(Robolectric.buildActivity(MainActivity.class, trips).setup().get(), app.trip.ui2.TripFragment.class);
    }

    @Test
    public void aSiteReachedByALinkGetsNoProfileOrStoredDataFromTheBridge() throws Exception {
        // The chat page is opened from the More page, so the web view's first host is the
        // backend's.
        WebViewActivity web = openChatPage();
        WebView view = webView(web);
        WebViewActivity.JsBridge bridge = bridge(web);
        AppPrefsHolder.getPreferences().edit().putString("firstName", "Ann").putString("lastName", "Lee").commit();
        app.trip2.AppInfo.setInitialized(true);
        try {
            // the user follows a link to another site, which the web view keeps
            String other = "http://other.example/page.html";
            // false means the client leaves the link to the web view, which loads the other site
            // itself.
            assertTrue(!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, other));
            // Starting a page on another host is what withdraws the profile and the stored data
            // from the bridge.
            shadowOf(view).getWebViewClient().onPageStarted(view, other, null);
            assertEquals("", bridge.getProfileData());
            // ABGetData answers the requested keys under params; for the other site, lastName is
            // left out.
            JSONObject data = new JSONObject(bridge.chatbotDataTransfer("ABGetData", "[\"lastName\"]"));
            assertTrue(data.toString(), !data.getJSONObject("params").has("lastName"));
            // back on the app's page, the page gets them again
            shadowOf(view).getWebViewClient().onPageStarted(view, "http://127.0.0.1:8089/pages/chat.html", null);
            assertEquals("Lee", new JSONObject(bridge.getProfileData()).getString("lastName"));
            data = new JSONObject(bridge.chatbotDataTransfer("ABGetData", "[\"lastName\"]"));
            assertEquals("Lee", data.getJSONObject("params").getString("lastName"));
        } finally {
            // The finally block resets the static flag even when an assertion fails.
            app.trip2.AppInfo.setInitialized(false);
        }
    }

    @Test
    public void aPageThatFailsToLoadDropsTheLoader() throws Exception {
        MainActivity main = MorePageTest.startMain();
        Bundle bundle = new Bundle();
        bundle.putString("WV_REQ_URL", "http://127.0.0.1:8089/pages/missing.html");
        bundle.putString("WV_REQ_PARAMS", "REC_LOC=ABC123");
        EventBus.getStore().b(new WebViewEvent("MORE", "WEB_VIEW", new WeakReference<>(main), bundle));
        WebViewActivity web = started(main);
        // The loader is present before any load has finished.
        assertNotNull(web.getSupportFragmentManager().findFragmentByTag("interstitial"));
        // the stand-in has no such page: the native POST leaves the load to the web view, which fails
        WebView view = webView(web);
        // A null response means the client did not answer the request itself and left it to the
        // web view.
        assertNull(shadowOf(view).getWebViewClient().shouldInterceptRequest(view, "http://127.0.0.1:8089/pages/missing.html"));
        // Calling onReceivedError, as a failing web view would, is what removes the loader.
        shadowOf(view).getWebViewClient().onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "http://127.0.0.1:8089/pages/missing.html");
        MainLooper.runFor(300);
        // the loader goes, so the web view's own error page shows
        assertNull(web.getSupportFragmentManager().findFragmentByTag("interstitial"));
    }

    @Test
    public void theChatPageRunsThePlugins() throws Exception {
        WebViewActivity web = openChatPage();
        WebViewActivity.JsBridge bridge = bridge(web);

        // ABSaveData stores rId in preferences, and its answer has no type field, as the last
        // check below shows.
        JSONObject saved = new JSONObject(bridge.chatbotDataTransfer("ABSaveData", "{\"rId\":\"R-77\",\"loginSource\":\"webChat\"}"));
        assertEquals("R-77", AppPrefsHolder.getPreferences().getString("rId", null));
        JSONObject preload = new JSONObject(bridge.chatbotDataTransfer("ABPreload", ""));
        assertEquals("ABPreload", preload.getString("type"));
        // Values under params come back as strings; loggedInUsingApp is the string false here.
        assertEquals("false", preload.getJSONObject("params").getString("loggedInUsingApp"));
        assertEquals("R-77", preload.getJSONObject("params").getString("rId"));
        // A key that is not known comes back as an empty string rather than being left out.
        JSONObject data = new JSONObject(bridge.chatbotDataTransfer("ABGetData", "[\"rId\",\"unknown\"]"));
        assertEquals("R-77", data.getJSONObject("params").getString("rId"));
        assertEquals("", data.getJSONObject("params").getString("unknown"));
        assertTrue(saved.toString(), !saved.has("type"));

        // leaving the chat page asks before discarding it
        ((PageHeader) web.findViewById(app.shared.core.resources.R.id.webViewHeader)).getPageHeaderIcon3().performClick();
        MainLooper.runFor(500);
        android.app.Dialog discard = ShadowAlertDialog.getLatestDialog();
        assertTrue(discard != null && discard.isShowing());
        assertEquals(LocalizationCache.getText("tx_merci_discardFlow"), ((android.widget.TextView) discard.findViewById(android.R.id.message)).getText().toString());
    }
}
