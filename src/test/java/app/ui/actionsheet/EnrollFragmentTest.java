package app.ui.actionsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.bus.EventBus;
import app.login.page.LoginFragment;
import app.shared.events.navigation.WebViewEvent;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip2.AppInfo;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Function;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** Enrolment from the login screen's register button: the form's four steps, the stand-in adds the member. */
@RunWith(RobolectricTestRunner.class)
public class EnrollFragmentTest {
    private static final Path[] data = new Path[1];
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = MainScreen.backend(data);
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Before
    public void loggedOut() {
        MainScreen.loggedOut();
    }

    @After
    public void leave() throws Exception {
        MainScreen.finish();
        MainScreen.siteParams();
    }

    private static EnrollFragment openEnrolment(MainActivity main, String... siteParams) throws Exception {
        MainScreen.siteParams(siteParams);
        EventBus.getInstance().post(new WebViewEvent("HOME", "PROFILE_CLICK", new WeakReference<>(main)));
        MainScreen.shown(main, LoginFragment.class).registerButton.performClick();
        EnrollFragment enrol = MainScreen.shown(main, EnrollFragment.class);
        MainLooper.runUntil(() -> enrol.enrollPageStateHandler.getTitleList() != null && !enrol.enrollPageStateHandler.getTitleList().isEmpty());
        return enrol;
    }

    private static TextInput input(EnrollFragment enrol, int index) {
        return (TextInput) enrol.registerViewToInject.getChildAt(index);
    }

    private static void next(EnrollFragment enrol) {
        enrol.registerPrimaryButton.performClick();
        MainLooper.runFor(300);
    }

    @Test
    public void theRegisterButtonOpensTheFormWithTheStandInsConfiguration() throws Exception {
        MainActivity main = MainScreen.start();
        EnrollFragment enrol = openEnrolment(main, "enableALMS", "TRUE");
        assertEquals("MRS", enrol.enrollPageStateHandler.getTitleList().get(1).getCode());
        assertEquals("JR", enrol.enrollPageStateHandler.getPassengerList().get(0).getCode());
        assertTrue(AppPrefsHolder.getPreferences().getString("passwordValidationObject", "").contains("\"minLength\":\"8\""));
        next(enrol);                                  // nothing filled in: the first step stays, its fields marked
        assertEquals(View.VISIBLE, input(enrol, 1).errorText.getVisibility());
    }

    @Test
    public void inOAuth2ModeTheConfigurationComesFromTheOAuth2UrlWithTheApiKey() throws Exception {
        MainActivity main = MainScreen.start();
        EnrollFragment enrol = openEnrolment(main, "enableALMS", "TRUE", "profileType", "OAUTH2");
        assertEquals("MR", enrol.enrollPageStateHandler.getTitleList().get(0).getCode());
    }
}
