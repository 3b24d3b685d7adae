/*
 * Drives the forgot-password link on the login screen of a started MainActivity, with one backend
 * for the class and a fresh, logged-out start for each test. The first two tests turn on
 * enableALMS, open ForgotPasswordFragment, type an id, tap send, and run the main looper. They
 * then check the page's views, the toast, and members.json in the backend's data copy. The third
 * test sets langBasedForgotPwdUrl instead and checks that the link starts WebViewActivity with
 * that address.
 */
package forgotpassword.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.login.page.LoginFragmentTest.openLogin;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.webview.WebViewActivity;
import java.nio.file.Files;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** Forgot password from the login screen's link: the stand-in records a reset for the member. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {
    /**
     * The backend answers from its own copy of the data folder, which the tests read to see what a
     * reset wrote.
     */
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    /**
     * Before each test the user is logged out with no flow; afterwards MainActivity is ended and
     * the site parameters are reloaded from the app data.
     */
    @Rule public final TestRule newStart = MainScreen.newStart();

    @Test
    public void aResetIsRecordedAndTheEmailSentViewLeadsHome() throws Exception {
        MainActivity main = MainScreen.start();
        // The parameter is set after start(), so it replaces the value that start() loaded.
        MainScreen.siteParams("enableALMS", "TRUE");
        openLogin(main).forgotPasswordText.performClick();
        // Waits until the fragment is in the container with its view made, then lets any pending
        // navigation settle.
        ForgotPasswordFragment page = MainScreen.shown(main, ForgotPasswordFragment.class);

        page.emailInput.textInputEditText.setText("100000002");
        page.sendEmailButton.performClick();
        // The reply arrives through background work; the home button turning visible marks the
        // email-sent state.
        MainLooper.runUntil(() -> page.goToHomeButton.getVisibility() == View.VISIBLE);
        assertEquals("Loyalty email sent label", page.forgotPasswordLabel.getText().toString());
        assertEquals(View.GONE, page.sendEmailButton.getVisibility());
        String members = Files.readString(backend.data.resolve("members.json"));
        // In the pattern, (?s) lets .* cross line breaks, [^}]* keeps the match inside the
        // member's own object, and \w+ requires a non-empty hash; the file's text is the failure
        // message.
        assertTrue(members, members.matches("(?s).*\"id\":\"100000002\"[^}]*\"resetHash\":\"\\w+\".*"));

        page.goToHomeButton.performClick();
        // Only checks that the fragment has left the container, not which screen replaced it.
        MainLooper.runUntil(() -> !(MainScreen.current(main) instanceof ForgotPasswordFragment));
    }

    @Test
    public void aMissingOrMalformedIdIsRefusedAndAnUnknownOneShowsTheServersMessage() throws Exception {
        MainActivity main = MainScreen.start();
        MainScreen.siteParams("enableALMS", "TRUE");
        openLogin(main).forgotPasswordText.performClick();
        ForgotPasswordFragment page = MainScreen.shown(main, ForgotPasswordFragment.class);

        // With an empty field, the error shows at once without running the looper, so no request
        // is made.
        page.sendEmailButton.performClick();
        assertEquals("Loyalty username required", page.emailInput.errorText.getText().toString());
        // A value that is not a numeric id is refused by the same local check.
        page.emailInput.textInputEditText.setText("john.smith");
        page.sendEmailButton.performClick();
        assertEquals("Loyalty incorrect username", page.emailInput.errorText.getText().toString());

        page.emailInput.textInputEditText.setText("100000999");
        page.sendEmailButton.performClick();
        // A well-formed but unknown id reaches the backend, and its message is shown as a toast.
        MainLooper.runUntil(() -> MainScreen.toast().equals("No member is known under this id"));
        // The extra 300 ms gives any late state change time to show before the home button is
        // checked.
        MainLooper.runFor(300);
        assertEquals(View.GONE, page.goToHomeButton.getVisibility());
        // No reset of any member was written for the refused or unknown ids.
        assertFalse(Files.readString(backend.data.resolve("members.json")).contains("resetHash"));
    }

    @Test
    public void withAForgotPasswordPageConfiguredTheLinkOpensItInTheWebView() throws Exception {
        MainActivity main = MainScreen.start();
        // With enableALMS left as the app data has it and a page URL set, the link is expected to
        // leave the app's own screen.
        MainScreen.siteParams("langBasedForgotPwdUrl", "http://127.0.0.1:8089/forgot-password");
        openLogin(main).forgotPasswordText.performClick();
        // Takes, and removes, the intent of the next activity that MainActivity started.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/forgot-password", web.getStringExtra("WV_REQ_URL"));
    }
}
