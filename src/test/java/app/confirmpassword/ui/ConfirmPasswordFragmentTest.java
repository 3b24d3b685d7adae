package app.confirmpassword.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import app.login.page.LoginFragment;
import app.login.page.LoginFragmentTest;
import app.storage.database.resource.ResourceStore;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip2.AppInfo;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** Reset password from the mailed link: the link is checked, the new password set at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmPasswordFragmentTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    @Rule public final TestRule newStart = MainScreen.newStart();

    /** The member asks for a reset: the stand-in records the link it mails (its "reset" group) and its hash ("hash"). */
    private static Matcher requestedReset(String memberId) throws Exception {
        // The call posts a form body with the member id. A 200 reply is asserted before the data
        // file is read.
        HttpURLConnection call = (HttpURLConnection) new URL(backend.url("/merciClientWS/api/mobile/alms/forgotPassword")).openConnection();
        call.setDoOutput(true);
        try (OutputStream out = call.getOutputStream()) {
            out.write(("id=" + memberId).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, call.getResponseCode());
        // The pattern must match id, then resetHash, then resetLink, all within the same JSON
        // object, since [^}]* cannot cross a closing brace. hash is the first group, so group(1)
        // below is the hash.
        Matcher reset = Pattern.compile("\"id\":\"" + memberId + "\"[^}]*\"resetHash\":\"(?<hash>\\w+)\"[^}]*\"resetLink\":\"(?<reset>[^\"]+)\"")
                .matcher(Files.readString(backend.data.resolve("members.json")));
        assertTrue(reset.find());
        return reset;
    }

    /** The member asked for a reset and opened the mailed link: the app keeps its hash. */
    private static void openedResetLink(String memberId) throws Exception {
        Matcher reset = requestedReset(memberId);
        // commit writes synchronously, so the link and the rules are in place before the app comes
        // back. The rules allow 8 to 16 characters with at least one digit and one letter.
        AppPrefsHolder.getPreferences().edit()
                .putString("EXPIRABLE_LINK_TO_VALIDATE", "http://127.0.0.1:8089/reset-password?hash=" + reset.group(1) + "&lang=GB")
                .putString("EXPIRABLE_LINK_HASH", reset.group(1))
                .putString("passwordValidationObject", "{\"minLength\":\"8\",\"maxLength\":\"16\",\"regex\":\"^(?=.*[0-9])(?=.*[A-Za-z]).*$\"}")
                .commit();
    }

    private static void confirm(ConfirmPasswordFragment page, String password, String repeated) {
        page.passwordInput.textInputEditText.setText(password);
        page.repeatPasswordInput.textInputEditText.setText(repeated);
        page.confirmButton.performClick();
    }

    private static void logIn(MainActivity main, String id, String password) {
        LoginFragmentTest.logIn(MainScreen.shown(main, LoginFragment.class), id, password);
    }

    @Test
    public void theMailedLinkStartsTheAppOnTheConfirmScreenAndTheNewPasswordReplacesTheOld() throws Exception {
        // the link opened from the mail (outside the app) reaches the launcher, which starts the app with it
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(requestedReset("100000001").group("reset"))).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo opener = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // The manifest routes this link to LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), opener.activityInfo.name);
        // MainActivity starts while the launch page's reload in the chosen language has its lists out of memory (the
        // tabs come from the store), and is slow to start: the link's answer is in before the tabs
        Application.ActivityLifecycleCallbacks slowStart = (Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {Application.ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
                    if (method.getName().equals("equals")) return proxy == args[0];
                    // Clearing the resource store before MainActivity is created and sleeping 1 s
                    // after it starts reproduce the state described in the comment above.
                    if (args[0] instanceof MainActivity && method.getName().equals("onActivityPreCreated")) ResourceStore.getInstance().clear();
                    if (args[0] instanceof MainActivity && method.getName().equals("onActivityPostStarted")) Thread.sleep(1000);
                    return null;
                });
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(slowStart);
        MainActivity main = AppStart.main("GB", "GB", link);
        // The callbacks are removed once the app has started, so later activity starts in the test
        // are not slowed.
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(slowStart);
        ConfirmPasswordFragment page = MainScreen.shown(main, ConfirmPasswordFragment.class);

        confirm(page, "Tulip2027x", "Tulip2027x");
        MainLooper.runUntil(() -> page.loginButton.getVisibility() == View.VISIBLE);
        assertEquals("Loyalty cnfrm pwd login label", page.headingText.getText().toString());
        // A successful reset empties the stored hash, so the same link cannot be used again.
        assertEquals("", AppPrefsHolder.getPreferences().getString("EXPIRABLE_LINK_HASH", null));

        page.loginButton.performClick();
        logIn(main, "100000001", "Passw0rd1");
        // The old password is refused with this toast, and AppInfo stays uninitialized.
        MainLooper.runUntil(() -> MainScreen.toast().equals("The member id or password is not correct"));
        assertFalse(AppInfo.isInitialized);
        logIn(main, "100000001", "Tulip2027x");
        // Logging in with the new password initializes the app.
        MainLooper.runUntil(() -> AppInfo.isInitialized);
    }

    @Test
    public void passwordsBreakingTheRulesOrNotMatchingAreRefusedBeforeSending() throws Exception {
        // Here the link is stored while the app is already running; the confirm screen is then
        // expected after MainScreen.comeBack.
        MainActivity main = MainScreen.start();
        openedResetLink("100000002");
        MainScreen.comeBack();
        ConfirmPasswordFragment page = MainScreen.shown(main, ConfirmPasswordFragment.class);

        // The first pair differs only in the last digit and is refused as not matching.
        confirm(page, "Passw0rd12", "Passw0rd13");
        assertEquals("Loyalty password not same", page.repeatPasswordInput.errorText.getText().toString());
        // Pass1 has 5 characters, below the minimum of 8.
        confirm(page, "Pass1", "Pass1");
        assertEquals("Password min length", page.passwordInput.errorText.getText().toString());
        // Passwordless has 12 characters but no digit, so it fails the pattern.
        confirm(page, "Passwordless", "Passwordless");
        assertEquals("Loyalty enter valid password", page.passwordInput.errorText.getText().toString());
        // Passw0rdPassw0rd1 has 17 characters, one more than the maximum of 16.
        confirm(page, "Passw0rdPassw0rd1", "Passw0rdPassw0rd1");
        assertEquals("Password max length", page.passwordInput.errorText.getText().toString());
        MainLooper.runFor(500);
        assertEquals(View.GONE, page.loginButton.getVisibility());
        assertTrue(Files.readString(backend.data.resolve("members.json")).contains("\"password\":\"Secret99x\""));
    }

    @Test
    public void aPasswordOfExactlyTheMinimumLengthIsAccepted() throws Exception {
        MainActivity main = MainScreen.start();
        openedResetLink("100000003");
        MainScreen.comeBack();
        ConfirmPasswordFragment page = MainScreen.shown(main, ConfirmPasswordFragment.class);

        // Tulip202 has exactly 8 characters, with both digits and letters, so the lower bound is
        // inclusive.
        confirm(page, "Tulip202", "Tulip202");
        MainLooper.runUntil(() -> page.loginButton.getVisibility() == View.VISIBLE);
        assertTrue(Files.readString(backend.data.resolve("members.json")).contains("\"password\":\"Tulip202\""));
    }

    @Test
    public void anUnknownLinkOpensNoConfirmScreen() throws Exception {
        MainActivity main = MainScreen.start();
        AppPrefsHolder.getPreferences().edit().putString("EXPIRABLE_LINK_TO_VALIDATE", "http://127.0.0.1:8089/reset-password?hash=0123abcd").commit();
        MainScreen.comeBack();
        // The app empties the stored link once it has handled it, even when the link is not
        // accepted.
        MainLooper.runUntil(() -> AppPrefsHolder.getPreferences().getString("EXPIRABLE_LINK_TO_VALIDATE", "").isEmpty());
        // The extra half second gives any navigation that follows the check time to happen before
        // the current screen is inspected.
        MainLooper.runFor(500);
        assertFalse(MainScreen.current(main) instanceof ConfirmPasswordFragment);
    }
}
