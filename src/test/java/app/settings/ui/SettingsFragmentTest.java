/*
 * Robolectric tests drive the settings page through real view clicks and check both the screen and
 * the stored preferences. Each test starts the main activity through MorePageTest, opens the More
 * tab, taps the Settings entry and polls the main looper until the page has filled in its values.
 * Two tests start a second activity to confirm that stored choices are read back on the next
 * start. The language test switches back to English at its end because openSettings and later
 * tests expect English labels.
 */
package app.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.alert.AlertDialogFragment;
import app.localization.LocalizationCache;
import app.morepage.MorePageTest;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import cookies.preference.PriteVikFragment;
import java.util.List;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.Screen;

/** The settings page from the More tab, and the cookie preferences it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * A class rule is built once for the whole class, so its setup and teardown wrap every test
     * here together rather than each one.
     */
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();

    @Before
    public void storedChoices() {
        // Removing these keys puts the country, both notification switches and the third cookie
        // toggle back on their defaults. commit writes synchronously, so the defaults are in place
        // before the next activity reads them.
        prefs().edit().remove("COUNTRY_SITE").remove("pref_local_notification").remove("pref_marketing_promotion")
                .remove("COOKIE_THREE_TOGGLE_STATE").commit();
    }

    private static SharedPreferences prefs() {
        return AppPrefsHolder.getPreferences();
    }

    private static SettingsFragment openSettings(MainActivity main) {
        MorePageTest.openMore(main);
        MorePageTest.tap(main, app.resources.ids.ViewIds.moreMenu, "Settings");
        // Waiting for the language value as well as the fragment means the fields are bound before
        // a test reads them. Because it waits for "English", this helper only works while English
        // is the stored language.
        MainLooper.runUntil(() -> MorePageTest.container(main) instanceof SettingsFragment
                && "English".equals(text(main, com.dalrotia.mercimdp.wb.R.id.languageValue)));
        return (SettingsFragment) MorePageTest.container(main);
    }

    private static String text(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        // Returns null instead of throwing when the view is not laid out yet, so runUntil
        // predicates can poll it safely.
        return view == null ? null : view.getText().toString();
    }

    /**
     * Covers the read-only info fields, the three switches, the country result, and a restart that
     * reads the stored choices back.
     */
    @Test
    public void choicesAreShownStoredAndReadBackOnTheNextStart() throws Exception {
        MainActivity main = MorePageTest.startMain();
        SettingsFragment settings = openSettings(main);
        assertEquals("India", text(main, com.dalrotia.mercimdp.wb.R.id.countryValue));
        assertEquals(main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName, text(main, com.dalrotia.mercimdp.wb.R.id.applicationVersionValue));
        assertEquals(Build.VERSION.RELEASE, text(main, com.dalrotia.mercimdp.wb.R.id.osVersionValue));

        Switch reminders = main.findViewById(com.dalrotia.mercimdp.wb.R.id.remindersToggleSwitch);
        Switch marketing = main.findViewById(com.dalrotia.mercimdp.wb.R.id.notificationToggleSwitch);
        // Both switches start on because the before-each step removed their stored keys.
        assertTrue(reminders.isChecked() && marketing.isChecked());
        reminders.performClick();
        marketing.performClick();
        // The default passed here is true, so each check passes only if false was actually
        // written.
        assertFalse(prefs().getBoolean("pref_local_notification", true));
        assertFalse(prefs().getBoolean("pref_marketing_promotion", true));

        // calendar sync needs the calendar permission: refused, the switch goes back off
        Switch calendar = main.findViewById(com.dalrotia.mercimdp.wb.R.id.calendarToggleSwitch);
        calendar.performClick();
        MainLooper.runFor(300);
        // The permission prompt is a platform AlertDialog, and its negative button refuses the
        // permission.
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        MainLooper.runFor(300);
        assertFalse(calendar.isChecked());
        assertFalse(prefs().getBoolean("allow_access_calendar", true));
        // Once the shadow application holds both calendar permissions, a second click stores true
        // at once, with no dialog and no looper run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        calendar.performClick();
        assertTrue(prefs().getBoolean("allow_access_calendar", false));

        // the country picker answers "code#name"
        settings.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("airport", "FR#France"));
        assertEquals("France", text(main, com.dalrotia.mercimdp.wb.R.id.countryValue));
        assertEquals("FR", prefs().getString("COUNTRY_SITE", null));
        assertEquals("France", prefs().getString("APP_COUNTRY", null));

        // A fresh activity has only the stored preferences to go on, so France and the two off
        // switches must come from storage.
        MainActivity next = MorePageTest.startMain();
        openSettings(next);
        assertEquals("France", text(next, com.dalrotia.mercimdp.wb.R.id.countryValue));
        assertFalse(((Switch) next.findViewById(com.dalrotia.mercimdp.wb.R.id.remindersToggleSwitch)).isChecked());
        assertFalse(((Switch) next.findViewById(com.dalrotia.mercimdp.wb.R.id.notificationToggleSwitch)).isChecked());
    }

    @Test
    public void withNotificationsOffTurningRemindersOnAsksFirstAndStoresNoChoice() {
        // Notifications are disabled in the shadow NotificationManager before the activity starts,
        // so the reminders switch shows off even with its key removed.
        shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = MorePageTest.startMain();
        openSettings(main);
        Switch reminders = main.findViewById(com.dalrotia.mercimdp.wb.R.id.remindersToggleSwitch);
        assertFalse(reminders.isChecked());
        reminders.performClick();
        MainLooper.runFor(300);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This passes only if the key holds false, so the tap while notifications are off did not
        // turn reminders on.
        assertFalse(prefs().getBoolean("pref_local_notification", true));
    }

    /** Picks a language in the settings' language picker (langNameList). */
    private static void pickLanguage(MainActivity main, String name) {
        main.findViewById(com.dalrotia.mercimdp.wb.R.id.languageSelectorContainer).performClick();
        // The picker fragment and its view appear asynchronously, so both are polled before the
        // list is looked up.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("SETTINGS_LANG_SELECTION") != null
                && main.getSupportFragmentManager().findFragmentByTag("SETTINGS_LANG_SELECTION").getView() != null);
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("SETTINGS_LANG_SELECTION").getView()
                .findViewById(com.dalrotia.mercimdp.wb.R.id.test_list);
        // Waiting for more than one row means the list holds several languages before the search
        // starts.
        MainLooper.runUntil(() -> list.getChildCount() > 1);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows currently laid out are searched, and the loop goes on after a click, so
            // every matching row gets clicked.
            if (((TextView) ((android.view.ViewGroup) row).getChildAt(0)).getText().toString().endsWith(name)) row.performClick();
        }
    }

    @Test
    public void aNewLanguageLoadsItsLabelsAndTheNextStartShowsThemInItsLocale() {
        MainActivity main = MorePageTest.startMain();
        openSettings(main);
        pickLanguage(main, "Français");
        // the new language's labels and lists are loaded, then the page says so
        MainLooper.runUntil(() -> Screen.texts(main).contains("Langue modifiée"));
        // The language is stored both as a code and as a display name.
        assertEquals("FR", prefs().getString("LANGUAGE", null));
        assertEquals("Français", prefs().getString("APP_LANGUAGE", null));

        MainActivity next = MorePageTest.startMain();
        // the next screen (attached, then resumed) keeps French: dates and resources of the chosen language
        assertEquals("fr", java.util.Locale.getDefault().getLanguage());
        assertEquals("fr", next.getResources().getConfiguration().getLocales().get(0).getLanguage());
        MorePageTest.openMore(next);
        // The menu entry is now labelled in French and openSettings waits for "English", so the
        // page is opened by hand here.
        MorePageTest.tap(next, app.resources.ids.ViewIds.moreMenu, "Paramètres");
        MainLooper.runUntil(() -> "Français".equals(text(next, com.dalrotia.mercimdp.wb.R.id.languageValue)));
        assertEquals("Langue", text(next, com.dalrotia.mercimdp.wb.R.id.languageLabel));
        assertEquals("Pays", text(next, com.dalrotia.mercimdp.wb.R.id.countryLabel));

        // and back to English (for the other tests): done when the page shows the language set
        pickLanguage(next, "English");
        // The language value is done updating when it shows "GB". The cache check then confirms
        // English labels are loaded again for later tests.
        MainLooper.runUntil(() -> "GB".equals(text(next, com.dalrotia.mercimdp.wb.R.id.languageValue)));
        assertEquals("Language", LocalizationCache.getText("tx_merciapps_language"));
    }

    @Test
    public void cookieSettingsLockTheRequiredCategoryAndAcceptStoresTheChoices() {
        MainActivity main = MorePageTest.startMain();
        openSettings(main);
        main.findViewById(com.dalrotia.mercimdp.wb.R.id.cookieContainer).performClick();
        // The cookie page replaces settings in the same container, and its view must exist before
        // its toggles can be read.
        MainLooper.runUntil(() -> MorePageTest.container(main) instanceof PriteVikFragment && ((PriteVikFragment) MorePageTest.container(main)).getView() != null);
        PriteVikFragment cookies = (PriteVikFragment) MorePageTest.container(main);
        // Running the looper for another 300 ms lets the categories bind their states and
        // visibility.
        MainLooper.runFor(300);

        // "Necessary|REQUIRED": on and locked; an empty category is hidden
        ToggleInfoView necessary = cookies.getCookieOne();
        assertTrue(necessary.getToggleSwitch().isChecked());
        // A required category stays on and cannot be clicked off.
        assertFalse(necessary.getToggleSwitch().isClickable());
        assertEquals(View.GONE, cookies.getCookieFive().getVisibility());
        List<String> texts = Screen.texts(main);
        // The failure message lists every text on screen to show what was there instead.
        assertTrue(texts.toString(), texts.contains("Read our privacy policy and our cookie policy."));

        // the info icon shows the category's text
        cookies.getCookieTwo().getInfoImage().performClick();
        // alertMessage is set only after the dialog fragment builds its view, so the test polls
        // for it too.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null
                && ((AlertDialogFragment) main.getSupportFragmentManager().findFragmentByTag("alert_dialog")).alertMessage != null);
        AlertDialogFragment info = (AlertDialogFragment) main.getSupportFragmentManager().findFragmentByTag("alert_dialog");
        assertEquals(LocalizationCache.getText("tx_merciapps_cookie_pref_info_2"), info.alertMessage.getText().toString());
        info.secondaryButton.performClick();

        // The third toggle starts on, so this click turns it off before accepting.
        cookies.getCookieThree().getToggleSwitch().performClick();
        // The time taken just before accepting is the lower bound for the stored review time.
        long before = System.currentTimeMillis();
        cookies.getAcceptCookies().performClick();
        MainLooper.runFor(300);
        assertTrue(prefs().getBoolean("COOKIE_ONE_TOGGLE_STATE", false));
        assertFalse(prefs().getBoolean("COOKIE_THREE_TOGGLE_STATE", true));
        assertTrue(prefs().getBoolean("COOKIE_TWO_TOGGLE_STATE", false));
        assertFalse(prefs().getString("COOKIE_SAVE_DATE", "").isEmpty());
        long review = prefs().getLong("COOKIE_PREFERENCE_INTERVAL", 0);
        // 180L × 86,400,000 ms is 15,552,000,000 ms, which is 180 days. The literal is a long
        // because that product would overflow an int. For example, if before is 1,000, the stored
        // value must be at least 15,552,001,000.
        assertTrue(review >= before + 180L * 86400000L && review <= System.currentTimeMillis() + 180L * 86400000L);
        // accepting leaves the page
        MainLooper.runUntil(() -> MorePageTest.container(main) instanceof SettingsFragment);
    }
}
