/*
 * Drives LaunchActivity under Robolectric, starting from preferences cleared before each test. On
 * a first start, LaunchPageFragment appears; picker results are fed to it directly, and confirming
 * starts MainActivity with the destination extra passed through and the selections stored. On a
 * later start, with DB_DATA_IS_PRESENT and isSelectionScreenShown already set, the page is skipped
 * and the labels come back from the stored entries. A language with no app data must leave the
 * page usable.
 */
package com.dalrotia.mdesmdp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.fragment.app.Fragment;
import app.localization.LocalizationCache;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdp.launchpage.LaunchPageFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * The MYTRIPS extra is later checked on the MainActivity intent to show that the launch
     * forwards it.
     */
    private static Intent startIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("intent_key_destination", "MYTRIPS");
    }

    private static SharedPreferences prefs() {
        return AppPrefsHolder.getPreferences();
    }

    /**
     * Also waiting for COUNTRY_SITE to be stored means the page has written its default selection
     * before callers click or feed results.
     */
    private static LaunchPageFragment launchPage(LaunchActivity activity) {
        MainLooper.runUntil(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LaunchPageFragment
                && prefs().contains("COUNTRY_SITE"));
        return (LaunchPageFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * commit writes synchronously, so the clear is finished before the test body runs.
     */
    @Before
    public void newInstall() {
        // the app's preferences object lives as long as the process, which here spans the tests
        prefs().edit().clear().commit();
    }

    @Test
    public void firstStartShowsTheLaunchPageAndConfirmStartsMainWithTheExtras() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, startIntent()).setup().get();
        LaunchPageFragment page = launchPage(activity);

        // the country picker lists the countries of the appdata
        page.launchPage.fieldSelectorCountry.performClick();
        // Only the opening of the picker is checked; the choice itself is fed through
        // onActivityResult below.
        MainLooper.runUntil(() -> page.getParentFragmentManager().findFragmentByTag("CountryAutoComplete") != null);

        // The airport extra has the form code#name. Request 111 carries the country and 112 the
        // language, as the assertions below confirm.
        page.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("airport", "FR#France"));
        page.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("airport", "GB#English"));
        MainLooper.runFor(1000); // the page reloads in the chosen language
        assertEquals("France", page.launchPage.fieldSelectorCountry.getFieldSelectorText().getText().toString());
        assertEquals("English", page.launchPage.fieldSelectorLanguage.getFieldSelectorText().getText().toString());

        page.launchPage.confirmButton.performClick();
        // peek leaves the intent queued; getNextStartedActivity then takes it.
        MainLooper.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("MYTRIPS", main.getStringExtra("intent_key_destination"));
        // The country code is stored under COUNTRY_SITE, its name under APP_COUNTRY and the
        // language code under LANGUAGE. The flag set here is what the later-start test sets by
        // hand to skip the page.
        assertEquals("FR", prefs().getString("COUNTRY_SITE", null));
        assertEquals("France", prefs().getString("APP_COUNTRY", null));
        assertEquals("GB", prefs().getString("LANGUAGE", null));
        assertTrue(prefs().getBoolean("isSelectionScreenShown", false));
    }

    @Test
    public void aConfirmRightAfterTheDefaultSelectionsStartsMain() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, startIntent()).setup().get();
        LaunchPageFragment page = launchPage(activity);

        // before the page's reload in the default language (300 ms later) has run
        page.launchPage.confirmButton.performClick();
        // This test passes only if the confirm button works before the default reload has run.
        MainLooper.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLanguageWhoseAppDataCannotBeLoadedLeavesTheLaunchPageUsable() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, startIntent()).setup().get();
        LaunchPageFragment page = launchPage(activity);

        // a language the build has no app data for (no www/custom/json/DE_appdata.json)
        page.onActivityResult(111, Activity.RESULT_OK, new Intent().putExtra("airport", "FR#France"));
        page.onActivityResult(112, Activity.RESULT_OK, new Intent().putExtra("airport", "DE#Deutsch"));
        MainLooper.runFor(1000);
        // A dialog was created during the failed load and is closed again, leaving the page in
        // front.
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void laterStartSkipsTheLaunchPageAndReadsTheStoredLabels() {
        // a first run stores the app data as entries
        LaunchActivity first = Robolectric.buildActivity(LaunchActivity.class, startIntent()).setup().get();
        launchPage(first);
        // The first run must have stored the app data for the later start to read it.
        assertTrue(prefs().getBoolean("DB_DATA_IS_PRESENT", false));
        prefs().edit().putBoolean("isSelectionScreenShown", true).commit();
        String title = LocalizationCache.Companion.getLabel("tx_merciapps_custom_header_title");
        // Replacing the cached labels with an empty object makes the final equality depend on the
        // later start supplying the label again.
        LocalizationCache.Companion.loadLabels("{}");

        LaunchActivity later = Robolectric.buildActivity(LaunchActivity.class, startIntent()).setup().get();
        MainLooper.runUntil(() -> shadowOf(later).peekNextStartedActivity() != null);

        Fragment shown = later.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The fragment is put in the failure message so an unexpected page is named.
        assertTrue(String.valueOf(shown), !(shown instanceof LaunchPageFragment));
        Intent main = shadowOf(later).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The destination extra is forwarded on this path too, without the launch page.
        assertEquals("MYTRIPS", main.getStringExtra("intent_key_destination"));
        assertNotNull(title);
        assertEquals(title, LocalizationCache.Companion.getLabel("tx_merciapps_custom_header_title"));
    }
}
