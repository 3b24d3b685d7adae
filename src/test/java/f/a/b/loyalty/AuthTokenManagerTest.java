/*
 * Checks how AuthTokenManager.fetchAuthHeaders treats the stored access token against two stored
 * times: a refresh mark (ACCESS_TOKEN_EXPIRY_INTERVAL) and an expiry (ACCESS_TOKEN_EXPIRY_IN). One
 * backend process serves the whole class, and app data is loaded before each test. The headers
 * helper writes the token and both times to preferences, calls fetchAuthHeaders, and runs the main
 * looper until the callback delivers the header map. The tests then compare that map, and the
 * preferences the manager left behind, with what each case expects.
 */
package f.a.b.loyalty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import app.storage.database.prefs.AppPrefsHolder;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** The OAuth2 access token's expiry: reused before the refresh mark, refreshed at the stand-in after it. */
@RunWith(RobolectricTestRunner.class)
public class AuthTokenManagerTest {
    /**
     * As a class rule, the backend starts once before the first test and stops after the last.
     */
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();

    @Before
    public void loadAppData() {
        // Loads the GB app data through ResourceKitLoader and waits on the main looper until it
        // reports success.
        MainScreen.loadAppData();
    }

    /** A token the stand-in issued at a member's sign-in. */
    private static String signedInToken() throws Exception {
        // Signs a member in at the backend's login path, so the refresh test starts from a token
        // the backend issued itself.
        HttpURLConnection call = (HttpURLConnection) new URL(backend.url("/merciClientWS/api/mobile/alms/login")).openConnection();
        // With output enabled, HttpURLConnection sends the JSON body as a POST.
        call.setDoOutput(true);
        try (OutputStream out = call.getOutputStream()) {
            out.write("{\"id\":\"100000001\",\"pin\":\"Passw0rd1\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response sends the request; a status of 400 or above makes getInputStream
        // throw, so a failed sign-in fails the test here.
        return new JSONObject(new String(call.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("access_token");
    }

    /**
     * The callback's argument arrives untyped and is cast to a string map.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, String> headers(long refreshMark, long expiry, String token) {
        // commit writes synchronously, so the manager sees these values on its first read.
        AppPrefsHolder.getPreferences().edit().putString("access_token", token)
                .putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", refreshMark).putLong("ACCESS_TOKEN_EXPIRY_IN", expiry).commit();
        AtomicReference<Map<String, String>> headers = new AtomicReference<>();
        // The callback returns Unit.INSTANCE to satisfy the Kotlin function type, and the
        // AtomicReference carries the map out of the lambda.
        AuthTokenManager.fetchAuthHeaders(RuntimeEnvironment.getApplication(), h -> { headers.set((Map<String, String>) h); return Unit.INSTANCE; });
        // A callback that never arrives fails as MainLooper's 30-second timeout.
        MainLooper.runUntil(() -> headers.get() != null);
        return headers.get();
    }

    @Test
    public void beforeTheRefreshMarkTheStoredTokenIsUsed() {
        long now = System.currentTimeMillis();
        // The refresh mark is 60 s ahead and the expiry 360 s ahead, so the stored token is still
        // before its mark and is sent unchanged.
        Map<String, String> headers = headers(now + 60_000, now + 360_000, "AT-stored");
        assertEquals("Bearer AT-stored", headers.get("Authorization"));
        assertEquals("local-oauth2-key", headers.get("API_KEY"));
    }

    @Test
    public void pastTheRefreshMarkANewTokenIsFetchedAndItsExpiryStored() throws Exception {
        String issued = signedInToken();
        long now = System.currentTimeMillis();
        // The mark passed 1 s ago while the expiry is 299 s ahead, so a refresh is expected even
        // though the token has not yet expired.
        Map<String, String> headers = headers(now - 1_000, now + 299_000, issued);

        String fresh = AppPrefsHolder.getPreferences().getString("access_token", "");
        assertNotEquals(issued, fresh);
        assertTrue(fresh.startsWith("AT-"));
        assertEquals("Bearer " + fresh, headers.get("Authorization"));
        long expiry = AppPrefsHolder.getPreferences().getLong("ACCESS_TOKEN_EXPIRY_IN", 0);
        // The new expiry should lie one hour (3,600,000 ms) after now, within a minute's tolerance
        // for the time the calls take.
        assertTrue(Math.abs(expiry - (now + 3_600_000)) < 60_000);
        // The mark is stored 300,000 ms before the expiry; for an expiry of now + 3,600,000 that
        // gives now + 3,300,000.
        assertEquals(expiry - 300_000, AppPrefsHolder.getPreferences().getLong("ACCESS_TOKEN_EXPIRY_INTERVAL", 0));
    }
}
