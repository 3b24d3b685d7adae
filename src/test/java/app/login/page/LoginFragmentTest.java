/*
 * Opens the login page by posting a PROFILE_CLICK WebViewEvent from HOME to the EventBus, fills
 * the id and password inputs and clicks login; logInAs then waits until AppInfo reports a session
 * and a stored password exists, and LoyaltyJobsTest reuses these public helpers. The tests check
 * what a successful login stores: credentials read back through
 * FormUtils.decryptStoredCredentials, the profile entry, the login flag and, in OAuth2 mode, an
 * access token with its expiry. They also check that a wrong or malformed entry stores nothing and
 * that logout removes the session.
 */
package app.login.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.bus.EventBus;
import app.shared.events.navigation.WebViewEvent;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip2.AppInfo;
import app.validation.FormUtils;
import com.dalrotia.mdesmdp.activities.MainActivity;
import f.a.b.loyalty.AuthTokenManager;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** Log in and log out from the profile button of the running app, against the stand-in's members. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    @Rule public final TestRule newStart = MainScreen.newStart();

    public static LoginFragment openLogin(MainActivity main) {
        // The event holds the activity through a WeakReference, so it does not keep it alive.
        EventBus.getInstance().post(new WebViewEvent("HOME", "PROFILE_CLICK", new WeakReference<>(main)));
        return MainScreen.shown(main, LoginFragment.class);
    }

    public static void logIn(LoginFragment login, String id, String password) {
        // Both fields are overwritten on each call, so errors after the click belong to these
        // values.
        login.emailTextInput.textInputEditText.setText(id);
        login.passwordTextInput.textInputEditText.setText(password);
        login.loginButton.performClick();
    }

    /** Logs the member in from the profile button and waits until the session is stored. */
    public static void logInAs(MainActivity main, String id, String password) {
        logIn(openLogin(main), id, password);
        // Waits on both the session flag and a non-empty user_pwd, so callers see a finished
        // login.
        MainLooper.runUntil(() -> AppInfo.isInitialized && !AppPrefsHolder.getPreferences().getString("user_pwd", "").isEmpty());
    }

    private static String[] storedCredentials(MainActivity main) {
        AtomicReference<String[]> credentials = new AtomicReference<>();
        // The credentials arrive on a callback, so the holder is polled; the token argument is
        // ignored.
        FormUtils.decryptStoredCredentials(main, (name, password, token) -> {
            credentials.set(new String[] {name, password});
            return Unit.INSTANCE;
        });
        MainLooper.runUntil(() -> credentials.get() != null);
        return credentials.get();
    }

    @Test
    public void logInStoresTheSessionAndGoesHome() {
        MainActivity main = MainScreen.start();
        logInAs(main, "100000001", "Passw0rd1");

        String[] credentials = storedCredentials(main);
        assertEquals("100000001", credentials[0]);
        assertEquals("Passw0rd1", credentials[1]);
        // The stored profile entry must hold the member's profile as the backend sent it.
        assertTrue(MainScreen.entry("DB_USERPROFILES").contains("\"lastName\":\"Smith\""));
        assertEquals("true", AppPrefsHolder.getPreferences().getString("login", null));
        // After login the current fragment must move off the login page.
        MainLooper.runUntil(() -> !(MainScreen.current(main) instanceof LoginFragment));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        MainActivity main = MainScreen.start();
        LoginFragment login = openLogin(main);
        logIn(login, "asha.rao@example.com", "Passw0rd1");
        // The backend refuses this pair; the toast must show the server's own text.
        MainLooper.runUntil(() -> MainScreen.toast().equals("The member id or password is not correct"));
        assertFalse(AppInfo.isInitialized);
        assertTrue(MainScreen.current(main) instanceof LoginFragment);
    }

    @Test
    public void anEmptyOrBadlyFormedIdIsRefusedBeforeSending() {
        MainActivity main = MainScreen.start();
        LoginFragment login = openLogin(main);
        // An empty id is caught before any request.
        logIn(login, "", "Passw0rd1");
        assertEquals("Username required", login.emailTextInput.errorText.getText().toString());
        logIn(login, "10000", "Passw0rd1");   // neither an e-mail address nor a loginIDRegex id
        assertEquals("Incorrect username", login.emailTextInput.errorText.getText().toString());
        // A password of two spaces counts as missing.
        logIn(login, "100000001", "  ");
        assertEquals("Password required", login.passwordTextInput.errorText.getText().toString());
        // A second of looper time for any request that might have gone out; nothing stored
        // afterwards means none did.
        MainLooper.runFor(1000);
        assertFalse(AppInfo.isInitialized);
        assertEquals("", AppPrefsHolder.getPreferences().getString("user_name", ""));
    }

    @Test
    public void logOutForgetsTheSessionAndTheProfileAsksToLogInAgain() {
        MainActivity main = MainScreen.start();
        logInAs(main, "100000002", "Secret99x");

        // Logout comes as an event from the VIEW_PROFILE page, not a button click.
        EventBus.getInstance().post(new WebViewEvent("VIEW_PROFILE", "LOGOUT", new WeakReference<>(main)));
        MainLooper.runUntil(() -> !AppPrefsHolder.getPreferences().contains("user_pwd"));
        assertFalse(AppInfo.isInitialized);
        assertFalse(AppPrefsHolder.getPreferences().contains("user_name"));
        // Removal of the profile entry is not waited on above, so it gets half a second more.
        MainLooper.runFor(500);
        assertNull(MainScreen.entry("DB_USERPROFILES"));
        // openLogin waits for LoginFragment, so reaching it shows the profile button asks for a
        // login again.
        openLogin(main);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void inOAuth2ModeTheLoginKeepsTheTokenTheLoyaltyCallsSend() throws Exception {
        MainActivity main = MainScreen.start();
        // Set after start but before logging in, so the login runs in OAuth2 mode.
        MainScreen.siteParams("profileType", "OAUTH2");
        logInAs(main, "100000001", "Passw0rd1");

        String token = AppPrefsHolder.getPreferences().getString("access_token", "");
        assertTrue(token, token.startsWith("AT-"));
        long expiry = AppPrefsHolder.getPreferences().getLong("ACCESS_TOKEN_EXPIRY_IN", 0);
        // The expiry is stored as epoch milliseconds about one hour (3_600_000 ms) ahead; a minute
        // of slack covers time spent in the test.
        assertTrue(Math.abs(expiry - (System.currentTimeMillis() + 3_600_000)) < 60_000);
        AtomicReference<Map<String, String>> headers = new AtomicReference<>();
        // headers is read right after this call, so the callback must run before fetchAuthHeaders
        // returns.
        AuthTokenManager.fetchAuthHeaders(main, h -> { headers.set((Map<String, String>) h); return Unit.INSTANCE; });
        // The header is Bearer plus the stored token, along with the API_KEY header.
        assertEquals("Bearer " + token, headers.get().get("Authorization"));
        assertEquals("local-oauth2-key", headers.get().get("API_KEY"));
    }
}
