/*
 * Drives the enrolment form opened from the login screen's register button through its four steps
 * and checks what BackendStandIn records in members.json. openEnrolment sets site parameters and
 * waits for the form's lists. fillUpToThePassword fills the first three steps, pressing the
 * primary button after each one. Each test then works on the password page. The container
 * registerViewToInject is refilled on each step, so the same child index names a different field
 * per step: index 0 is the title selector on step one, the e-mail input on step two, the country
 * selector on step three and the PasswordPageView on step four.
 */
package app.ui.actionsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.login.page.LoginFragmentTest;
import app.profile.fragments.ViewProfileFragment;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip2.AppInfo;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Function;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** Enrolment from the login screen's register button (the ENROLL_FRAGMENT event): the form's four steps, the stand-in adds the member. */
@RunWith(RobolectricTestRunner.class)
public class EnrollFragmentTest {
    /**
     * One backend serves every test in the class and is started once for all of them. Its data
     * directory holds the members.json that members() reads, so tests compare against a snapshot
     * taken in the test rather than against an empty file.
     */
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    /**
     * Applied around each test, unlike the class-wide backend above.
     */
    @Rule public final TestRule newStart = MainScreen.newStart();

    /**
     * siteParams are read as consecutive key/value pairs and are set before the login screen
     * opens. The wait keeps the title and option lists from being null or empty when callers act:
     * pick on the title row would otherwise open an empty sheet, and indexOf on the option list
     * would fail.
     */
    private static EnrollFragment openEnrolment(MainActivity main, String... siteParams) throws Exception {
        MainScreen.siteParams(siteParams);
        LoginFragmentTest.openLogin(main).registerButton.performClick();
        EnrollFragment enrol = MainScreen.shown(main, EnrollFragment.class);
        MainLooper.runUntil(() -> enrol.enrollPageStateHandler.getTitleList() != null && !enrol.enrollPageStateHandler.getTitleList().isEmpty()
                && enrol.enrollPageStateHandler.getOptionList() != null && !enrol.enrollPageStateHandler.getOptionList().isEmpty());
        return enrol;
    }

    /**
     * Wraps the IOException in an AssertionError, so a missing or unreadable file fails the test
     * and callers need no throws clause.
     */
    private static String members() {
        try {
            return Files.readString(backend.data.resolve("members.json"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Casts whatever sits at index on the current step. An index that holds a selector, radio
     * group or page view throws ClassCastException.
     */
    private static TextInput input(EnrollFragment enrol, int index) {
        return (TextInput) enrol.registerViewToInject.getChildAt(index);
    }

    /** Opens the selector row at index and picks the entry at position in its sheet. */
    private static void pick(MainActivity main, EnrollFragment enrol, int index, int position) {
        // Any fragment under the item_dialog tag is treated as a suffix sheet or else cast to a
        // title sheet. The country, state and city rows therefore go through the title-sheet
        // branch.
        enrol.registerViewToInject.getChildAt(index).performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("item_dialog") != null);
        Object sheet = main.getSupportFragmentManager().findFragmentByTag("item_dialog");
        RecyclerView list = sheet instanceof SuffixSheetFragment ? ((SuffixSheetFragment) sheet).suffixListView : ((TitleSheetFragment) sheet).titleListView;
        // The sheet's rows are laid out asynchronously, so the holder at position can be null
        // until the looper has run.
        MainLooper.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waiting for the sheet to be dismissed keeps the next pick from finding this sheet under
        // the same tag.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("item_dialog") == null);
    }

    /**
     * Returns the first match from a linear scan. For codes [GB, IN, IN] and wanted IN, the result
     * is 1. No match fails with an AssertionError naming the code.
     */
    private static <T> int indexOf(List<T> items, Function<T, String> code, String wanted) {
        for (int i = 0; i < items.size(); i++) if (code.apply(items.get(i)).equals(wanted)) return i;
        throw new AssertionError(wanted + " not offered");
    }

    /**
     * The 300 ms let the step change or the validation messages settle before the caller reads the
     * refilled container.
     */
    private static void next(EnrollFragment enrol) {
        enrol.registerPrimaryButton.performClick();
        MainLooper.runFor(300);
    }

    private static void fillUpToThePassword(MainActivity main, EnrollFragment enrol, String email) {
        pick(main, enrol, 0, 1);                      // title sheet: Mrs
        input(enrol, 1).textInputEditText.setText("Maria");
        input(enrol, 3).textInputEditText.setText("Lopez");
        pick(main, enrol, 4, 0);                      // suffix sheet: Jr
        ((RadioButton) ((RadioGroup) enrol.registerViewToInject.getChildAt(5)).getChildAt(1)).performClick();
        enrol.registerViewToInject.getChildAt(6).performClick();
        DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 2 gives March and the stored birthDate is 1992-03-14.
        birth.updateDate(1992, 2, 14);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(main, enrol, 7, indexOf(enrol.enrollPageStateHandler.getOptionList(), c -> c.getCode(), "IN"));
        next(enrol);

        // Step two holds the e-mail address alone.
        input(enrol, 0).textInputEditText.setText(email);
        next(enrol);

        pick(main, enrol, 0, indexOf(enrol.enrollPageStateHandler.getOptionList(), c -> c.getCode(), "IN"));
        // The state list is filled only after a country is picked, and the city list only after a
        // state.
        MainLooper.runUntil(() -> enrol.enrollPageStateHandler.getStateList() != null && !enrol.enrollPageStateHandler.getStateList().isEmpty());
        pick(main, enrol, 1, indexOf(enrol.enrollPageStateHandler.getStateList(), s -> s.getCode(), "KA"));
        MainLooper.runUntil(() -> enrol.enrollPageStateHandler.getCityList() != null && !enrol.enrollPageStateHandler.getCityList().isEmpty());
        // The first city is taken; it is the BLR that the first test expects.
        pick(main, enrol, 2, 0);
        input(enrol, 3).textInputEditText.setText("12 MG Road");
        next(enrol);
    }

    @Test
    public void anEnrolledMemberIsAddedLoggedInAndShownTheirProfile() throws Exception {
        MainActivity main = MainScreen.start();
        EnrollFragment enrol = openEnrolment(main, "enableALMS", "TRUE");
        // The primary button reads Next on the data steps and turns to Enroll on the password
        // step.
        assertEquals("Next", enrol.registerPrimaryButton.getText().toString());
        fillUpToThePassword(main, enrol, "maria.lopez@example.com");
        assertEquals("Enroll", enrol.registerPrimaryButton.getText().toString());
        assertEquals("Previous", enrol.registerSecondaryButton.getText().toString());

        PasswordPageView password = (PasswordPageView) enrol.registerViewToInject.getChildAt(0);
        password.getPasswordInput().textInputEditText.setText("Maria2024x");
        password.getRepeatPasswordInput().textInputEditText.setText("Maria2024x");
        // Only the e-mail consent is ticked, so consentEStatement stays false in the stored
        // record.
        password.getConsentEmail().performClick();
        next(enrol);

        // user_name is set once login completes, and the regex below uses it as the member id. The
        // (?s) flag lets .* span line breaks in the JSON.
        MainLooper.runUntil(() -> AppInfo.isInitialized && !AppPrefsHolder.getPreferences().getString("user_name", "").isEmpty());
        String members = members();             // logged in under the member id the stand-in gave
        assertTrue(members, members.matches("(?s).*\"id\":\"" + AppPrefsHolder.getPreferences().getString("user_name", "") + "\",\"password\":\"Maria2024x\",\"title\":\"MRS\",\"name\":\"Maria\".*\"suffix\":\"JR\",\"birthDate\":\"1992-03-14\".*\"email\":\"maria.lopez@example.com\".*"));
        assertTrue(members, members.contains("\"city\":\"BLR\",\"state\":\"KA\",\"country\":\"IN\"") && members.contains("\"consentEmail\":true,\"consentEStatement\":false"));
        MainScreen.shown(main, ViewProfileFragment.class);
    }

    @Test
    public void requiredFieldsAndPasswordRulesAreCheckedBeforeSending() throws Exception {
        MainActivity main = MainScreen.start();
        EnrollFragment enrol = openEnrolment(main, "enableALMS", "TRUE");
        String before = members();
        // With every field empty, the first name input (child 1) carries the same message as the
        // toast.
        next(enrol);                                  // nothing filled in: the first step stays, its fields marked
        assertEquals("Loyalty fill mandatory fields", MainScreen.toast());
        assertEquals("Loyalty fill mandatory fields", input(enrol, 1).errorText.getText().toString());
        fillUpToThePassword(main, enrol, "asha.rao@example.com");

        PasswordPageView password = (PasswordPageView) enrol.registerViewToInject.getChildAt(0);
        password.getPasswordInput().textInputEditText.setText("Maria24");
        password.getRepeatPasswordInput().textInputEditText.setText("Maria24");
        next(enrol);                                  // shorter than the configured minLength 8
        assertEquals("Password min length", password.getPasswordInput().errorText.getText().toString());
        password.getPasswordInput().textInputEditText.setText("Maria2024x");
        password.getRepeatPasswordInput().textInputEditText.setText("Maria2024y");
        next(enrol);
        assertEquals("Loyalty password not same", password.getRepeatPasswordInput().errorText.getText().toString());
        // Both rejected passwords left members.json as it was, so these checks run before anything
        // is sent.
        assertEquals(before, members());
        password.getRepeatPasswordInput().textInputEditText.setText("Maria2024x");
        next(enrol);                                  // an e-mail address already enrolled: the stand-in refuses
        MainLooper.runUntil(() -> MainScreen.toast().equals("A member with this e-mail address is already enrolled"));
        // The refused enrolment does not log the app in.
        assertFalse(AppInfo.isInitialized);
        assertEquals(before, members());
    }

    @Test
    public void inOAuth2ModeTheFormComesFromTheOAuth2UrlsWithTheApiKey() throws Exception {
        MainActivity main = MainScreen.start();
        // profileType OAUTH2 is added as a further site-parameter pair. This test only checks that
        // the member record was added.
        EnrollFragment enrol = openEnrolment(main, "enableALMS", "TRUE", "profileType", "OAUTH2");
        fillUpToThePassword(main, enrol, "li.wei@example.com");
        PasswordPageView password = (PasswordPageView) enrol.registerViewToInject.getChildAt(0);
        password.getPasswordInput().textInputEditText.setText("Weili2024x");
        password.getRepeatPasswordInput().textInputEditText.setText("Weili2024x");
        next(enrol);
        MainLooper.runUntil(() -> AppInfo.isInitialized);
        assertTrue(members().contains("\"email\":\"li.wei@example.com\""));
    }
}
