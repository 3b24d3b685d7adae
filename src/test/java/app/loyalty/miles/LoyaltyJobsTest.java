/*
 * Runs profile and loyalty screens end to end: logIn starts MainActivity, applies site parameters
 * and logs in through LoginFragmentTest.logInAs, and openProfile posts PROFILE_CLICK and waits for
 * the member's name. tap and find walk the visible view tree to click an element by its text,
 * while shown and current pick the resumed fragment of a type. Tests edit the backend's members
 * and accounts JSON files under backend.data before opening a screen, and storedData restores both
 * before every test so edits do not carry over. Waits go through MainLooper.runUntil, whose
 * failures showsText and tap rethrow with the texts on screen.
 */
package app.loyalty.miles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.bus.EventBus;
import app.login.page.LoginFragmentTest;
import app.vouchers.contract.ProfileView;
import app.shared.events.navigation.WebViewEvent;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip2.AppInfo;
import com.dalrotia.mdesmdp.activities.MainActivity;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;
import testsupport.Screen;

/**
 * The profile and loyalty jobs from the program's start: MainActivity, a login through the login screen
 * against the stand-in backend (its members and their ALMS accounts) on the host the app data names, the
 * PROFILE_CLICK event, the profile tiles; signed in as member 100000001 of the stand-in's data unless told.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyJobsTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    @Rule public final TestRule newStart = MainScreen.newStart();
    /**
     * The backend's data folder, taken once when the class loads.
     */
    static final Path data = backend.data;

    @Before
    public void storedData() throws Exception {
        // the members and their accounts as the data folder has them (the tests change them)
        backend.restore("members.json");
        backend.restore("alms/accounts.json");
        // the store is the process's: no statement loaded yet, as at a fresh start
        EventBus.getInstance().post(new app.domain.event.common.MilesStatementResetEvent(0));
    }

    /** MainActivity after the member logged in through the login screen (with the site parameters given). */
    static MainActivity logIn(String id, String password, String... siteParams) {
        MainActivity main = MainScreen.start();
        // Called even with no parameters; set before the login so it runs with them, such as
        // profileType OAUTH2.
        MainScreen.siteParams(siteParams);
        LoginFragmentTest.logInAs(main, id, password);
        // logInAs only waits for the stored session; this also waits for navigation to leave the
        // login page.
        MainLooper.runUntil(() -> !(MainScreen.current(main) instanceof app.login.page.LoginFragment));
        return main;
    }

    static MainActivity openProfile(MainActivity main, String name) {
        EventBus.getInstance().post(new WebViewEvent("HOME", "PROFILE_CLICK", new WeakReference<>(main)));
        // The member's name on screen shows the profile has loaded.
        showsText(main, name);
        return main;
    }

    static MainActivity openProfile() {
        return openProfile(logIn("100000001", "Passw0rd1"), "John Smith");
    }

    /** Sets a field of a member at the stand-in (members.json) to the given JSON. */
    static void setMember(String id, String field, String json) throws Exception {
        Path members = data.resolve("members.json");
        // The file is parsed, changed in memory and rewritten whole; json must be valid JSON, so a
        // string value needs its own quotes.
        com.google.gson.JsonArray all = com.google.gson.JsonParser.parseString(Files.readString(members)).getAsJsonArray();
        for (com.google.gson.JsonElement member : all) {
            // JsonObject.add replaces an existing field; an unknown id leaves the data unchanged,
            // though the file is still rewritten.
            if (member.getAsJsonObject().get("id").getAsString().equals(id)) member.getAsJsonObject().add(field, com.google.gson.JsonParser.parseString(json));
        }
        Files.writeString(members, all.toString());
    }

    /** The expiry message of the member's first miles that expire (1200 on 31 Jan 2027). */
    static String expiringMiles() {
        // Month 0 of GregorianCalendar is January; its short name is formatted in the default
        // locale, as the screen is expected to show it.
        String month = new java.text.SimpleDateFormat("MMM", java.util.Locale.getDefault()).format(new java.util.GregorianCalendar(2027, 0, 31).getTime());
        return "1200 miles expire on 31 " + month + " 2027";
    }

    static void showsText(MainActivity main, String text) {
        try {
            MainLooper.runUntil(() -> Screen.texts(main).contains(text));
        } catch (AssertionError e) {
            // Rethrown with the screen texts, the fragments and whether the activity is finishing,
            // to show where navigation ended.
            throw new AssertionError("\"" + text + "\" not in " + Screen.texts(main) + ", fragments " + main.getSupportFragmentManager().getFragments() + " finishing " + main.isFinishing());
        }
    }

    static <T> T shown(MainActivity main, Class<T> type) {
        // Polls until a resumed fragment of the type exists, then looks it up again to return it.
        MainLooper.runUntil(() -> current(main, type) != null);
        return current(main, type);
    }

    static <T> T current(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Only resumed fragments count, so one left in the back stack is skipped; type may be
            // an interface a fragment implements, such as ProfileView.
            if (type.isInstance(fragment) && fragment.isResumed()) return type.cast(fragment);
        }
        return null;
    }

    static void tap(MainActivity main, String title) {
        try {
            MainLooper.runUntil(() -> find(main.getWindow().getDecorView(), title) != null);
        } catch (AssertionError e) {
            throw new AssertionError(title + " not in " + Screen.texts(main));
        }
        View view = find(main.getWindow().getDecorView(), title);
        assertNotNull(title + " in " + Screen.texts(main), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }

    static View find(View view, String text) {
        // A view that is not VISIBLE is skipped with its whole subtree, so hidden texts never
        // match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters, so styled text matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void dashboardShowsTheMemberTierMilesCardAndExpiringMiles() {
        MainActivity main = openProfile();
        // The expiring miles message means the account data arrived, so the texts below are read
        // in one pass.
        showsText(main, expiringMiles());
        // tier and miles of the member's account
        List<String> texts = Screen.texts(main);
        assertTrue(texts.toString(), texts.contains("Gold"));
        assertTrue(texts.toString(), texts.contains("48250"));
        assertTrue(texts.toString(), texts.contains("DR 100000001"));
        assertTrue(texts.toString(), texts.contains("Loyalty vouchers"));
        assertTrue(texts.toString(), texts.contains("Loyalty claim missing miles"));
        // The card must be visible; tapping its avatar opens the QR code dialog.
        ProfileView card = shown(main, ProfileView.class);
        assertEquals(View.VISIBLE, card.getCardContainer().getVisibility());
        card.getAvatarImage().performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("QRCODE_DIALOG") != null);
        // Half a second for the enlarged code to be drawn before its drawable is checked.
        MainLooper.runFor(500);
        androidx.fragment.app.DialogFragment zoom = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("QRCODE_DIALOG");
        assertNotNull(((android.widget.ImageView) zoom.requireView().findViewById(app.resources.ids.ViewIds.imageViewQRCodeExpanded)).getDrawable());
        // A tap on the enlarged code must close the dialog.
        zoom.requireView().findViewById(app.resources.ids.ViewIds.imageViewQRCodeExpanded).performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("QRCODE_DIALOG") == null);
    }

    @Test
    public void sectionsShowTheMembersData() throws Exception {
        // Member 100000003's phones, address, passport and preferences are set before the login,
        // so the profile fetched then carries them.
        setMember("100000003", "phones", "[{\"countryCode\":\"+33\",\"number\":\"612345678\",\"type\":\"M\"}]");
        setMember("100000003", "address", "[{\"addressLine\":\"5 Rue de la Paix\",\"city\":\"Paris\",\"state\":\"\",\"country\":\"FR\",\"postalCode\":\"75002\"}]");
        setMember("100000003", "passport", "{\"number\":\"19FR45873\",\"nationality\":\"FR\",\"countryOfIssue\":\"FR\"}");
        setMember("100000003", "preferences", "{\"seatPreference\":\"Window\",\"mealPreference\":\"Kosher\"}");
        MainActivity main = openProfile(logIn("100000003", "Secret#22"), "Jane Doe");
        tap(main, "Personal information");
        showsText(main, "Ann");
        showsText(main, "1975-11-23");   // the date of birth as stored
        showsText(main, "jane.doe@example.com");
        // Back returns to the profile tiles before the next section is tapped.
        main.onBackPressed();
        tap(main, "Passport details");
        showsText(main, "19FR45873");
        main.onBackPressed();
        tap(main, "Contact details");
        // Country code and number shown joined by a space.
        showsText(main, "+33 612345678");
        showsText(main, "5 Rue de la Paix");
        showsText(main, "75002");
        assertTrue(Screen.texts(main).containsAll(List.of("Phone number", "Address", "Postal code")));
        main.onBackPressed();
        tap(main, "Loyalty profile preferences");
        showsText(main, "Kosher");
    }

    @Test
    public void vouchersListTheMembersVouchersFromTheBackend() {
        // a member who logged in with their e-mail address
        MainActivity main = openProfile(logIn("jane.doe@example.com", "Secret#22"), "Jane Doe");
        tap(main, "Loyalty vouchers");
        // The whole text list is searched as one string, since the voucher code may sit inside a
        // longer text.
        MainLooper.runUntil(() -> Screen.texts(main).toString().contains("VCH-3310-SLV"));
    }

    @Test
    public void aMemberWithoutVouchersSeesTheEmptyState() throws Exception {
        Path accounts = data.resolve("alms/accounts.json");
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(Files.readString(accounts)).getAsJsonObject();
        // The default member's vouchers emptied in accounts.json; storedData restores them for the
        // next test.
        all.getAsJsonObject("100000001").add("vouchers", new com.google.gson.JsonArray());
        Files.writeString(accounts, all.toString());
        MainActivity main = openProfile();
        tap(main, "Loyalty vouchers");
        showsText(main, "Loyalty empty message");
    }

    @Test
    public void inOAuth2ModeTheCallsGoToTheOAuth2TwinsForTheMemberOfTheToken() throws Exception {
        MainActivity main = logIn("100000001", "Passw0rd1", "profileType", "OAUTH2");
        // the stored pin is no longer the member's, so only the OAuth2 twins, which take the member from the bearer token, can answer
        setMember("100000001", "password", "\"Changed0ver\"");
        // One activity in the current month for the statement to show.
        addActivity(0, 0, "DR440 CDG-DXB", "3200");
        openProfile(main, "John Smith");
        showsText(main, expiringMiles());
        tap(main, "Loyalty miles activities");
        showsText(main, "DR440 CDG-DXB");
        assertEquals("OAUTH2", app.localization.LocalizationCache.getConfig("profileType"));
    }

    @Test
    public void pastItsExpiryTheTokenIsRenewedByALoginAndAMemberWhosePasswordNoLongerWorksIsLoggedOut() throws Exception {
        MainActivity main = logIn("100000001", "Passw0rd1");
        // With the password changed, a renewing login using the stored one is refused.
        setMember("100000001", "password", "\"Changed0ver\"");
        long now = System.currentTimeMillis();
        // Both expiry values are put in the past, so the token counts as expired.
        AppPrefsHolder.getPreferences().edit().putLong("ACCESS_TOKEN_EXPIRY_IN", now - 1_000).putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", now - 301_000).commit();
        // The profile click starts the calls that meet the expired token.
        EventBus.getInstance().post(new WebViewEvent("HOME", "PROFILE_CLICK", new WeakReference<>(main)));
        // the login that renews it is refused: the session and the stored profile are gone
        MainLooper.runUntil(() -> !AppInfo.isInitialized && testsupport.MainScreen.entry("DB_USERPROFILES_RESPONSE") == null);
        // no other call's renewal is still on its way when the next test signs in
        MainLooper.runUntil(() -> app.network.RequestManager.INSTANCE.getRequests().isEmpty());
    }

    @Test
    public void inOAuth2ModeTheCallsCarryTheTokenOfTheLoginThatRenewedAnExpiredOne() throws Exception {
        MainActivity main = logIn("100000001", "Passw0rd1", "profileType", "OAUTH2");
        long now = System.currentTimeMillis();
        // An unknown token that has also expired; the profile only loads if a renewing login
        // replaced it.
        AppPrefsHolder.getPreferences().edit().putString("access_token", "AT-expired")
                .putLong("ACCESS_TOKEN_EXPIRY_IN", now - 1_000).putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", now - 301_000).commit();
        // the stand-in knows the member only by the token the renewing login issued
        openProfile(main, "John Smith");
        showsText(main, expiringMiles());
        assertTrue(AppPrefsHolder.getPreferences().getString("access_token", "").startsWith("AT-"));
        // The stored token must be a new one, not the expired value.
        assertTrue(!AppPrefsHolder.getPreferences().getString("access_token", "").equals("AT-expired"));
    }

    @Test
    public void redeemOpensTheSearchWithPayWithMilesAndEditOpensTheEditProfilePage() {
        MainActivity main = openProfile();
        tap(main, "Edit");
        // Edit starts a web view activity whose URL is the profile edit page.
        Intent web = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8089/profile/edit", web.getStringExtra("WV_REQ_URL"));
        tap(main, "Loyalty redeem miles");
        MainLooper.runUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                android.os.Bundle args = fragment.getArguments();
                Object search = args == null ? null : args.get("milesSearchData");
                // Waits for a resumed fragment whose arguments hold SearchData under
                // milesSearchData with pay with miles checked.
                if (fragment.isResumed() && search instanceof flight.booking.model.SearchData) return ((flight.booking.model.SearchData) search).isPayWithMilesChecked();
            }
            return false;
        });
        // The search must also be set to display miles.
        assertTrue(app.search.management.SearchManager.isMilesDisplayEnabled());
    }

    /** Adds an activity to the member's statement at the stand-in, dated days after the 1st of this month (months back). */
    static void addActivity(int monthsBack, int day, String definition, String points) throws Exception {
        Path accounts = data.resolve("alms/accounts.json");
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(Files.readString(accounts)).getAsJsonObject();
        java.util.Calendar date = java.util.Calendar.getInstance();
        // The month is moved first and then the day set, so day 0 keeps today's day of month;
        // Calendar.add clamps a 31st to the last day of a shorter month.
        date.add(java.util.Calendar.MONTH, -monthsBack);
        if (day > 0) date.set(java.util.Calendar.DAY_OF_MONTH, day);
        com.google.gson.JsonObject activity = new com.google.gson.JsonObject();
        // Formatted as yyyyMMdd in an English locale, the activityDate form the statement reads.
        activity.addProperty("activityDate", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ENGLISH).format(date.getTime()));
        activity.addProperty("definition", definition);
        activity.addProperty("activity", "Flight");
        activity.addProperty("pointsType", "Award miles");
        activity.addProperty("points", points);
        // Added to member 100000001's activities only.
        all.getAsJsonObject("100000001").getAsJsonArray("activities").add(activity);
        Files.writeString(accounts, all.toString());
    }

    @Test
    public void milesStatementListsThisMonthThenLoadsMoreAndShowsLess() throws Exception {
        addActivity(0, 0, "DR440 CDG-DXB", "3200");
        // Day 10 of the previous month, which the first page of the statement must not show.
        addActivity(1, 10, "Hotel partner", "400");
        MainActivity main = openProfile();
        tap(main, "Loyalty miles activities");
        showsText(main, "DR440 CDG-DXB");
        // Credited points are shown with a plus sign.
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("+3200"));
        assertTrue(!Screen.texts(main).contains("Hotel partner"));
        // the tier progress: the member's tier miles (32000) of those the next tier needs (32000 + 18000 remaining)
        android.widget.ProgressBar tier = shown(main, app.profile.fragments.MilesActivitiesFragment.class).getProgressBar();
        assertEquals(50000, tier.getMax());
        assertEquals(32000, tier.getProgress());
        // Load more must reach the previous month's activity.
        tap(main, "Loyalty loyalty load more");
        showsText(main, "Hotel partner");
        tap(main, "Loyalty loyalty show less");
        // Show less drops the older month and keeps the current one.
        MainLooper.runUntil(() -> !Screen.texts(main).contains("Hotel partner") && Screen.texts(main).contains("DR440 CDG-DXB"));
    }

    static app.profile.fragments.RetroClaimMilesFragment openClaim(MainActivity main) {
        tap(main, "Loyalty claim missing miles");
        return shown(main, app.profile.fragments.RetroClaimMilesFragment.class);
    }

    static void fill(app.profile.fragments.RetroClaimMilesFragment claim, String... values) {
        // the form: company, flight number, date, origin, destination, ticket, booking reference
        int[] inputs = {1, 3, 4, 5, 6};
        for (int i = 0; i < inputs.length; i++) {
            ((com.dalrotia.mdp.uiKitCommon.textinput.TextInput) claim.getContainer().getChildAt(inputs[i])).getTextInputEditText().setText(values[i]);
        }
    }

    @Test
    public void aClaimForAFlownFlightIsCreditedAndShownInTheStatement() throws Exception {
        MainActivity main = openProfile();
        app.profile.fragments.RetroClaimMilesFragment claim = openClaim(main);
        // Child 0 opens the company dialog.
        claim.getContainer().getChildAt(0).performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("company_dialog") != null);
        androidx.fragment.app.DialogFragment companies = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("company_dialog");
        // The dialog's list fills asynchronously, so the wait is for the airline's row to be
        // found.
        MainLooper.runUntil(() -> companies.getDialog() != null && find(companies.getDialog().getWindow().getDecorView(), "Dalrotia Airways") != null);
        View company = find(companies.getDialog().getWindow().getDecorView(), "Dalrotia Airways");
        while (!company.hasOnClickListeners()) company = (View) company.getParent();
        company.performClick();
        MainLooper.runFor(300);
        // Child 2 opens a DatePickerDialog; today is set and confirmed with the positive button.
        claim.getContainer().getChildAt(2).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar today = java.util.Calendar.getInstance();
        picker.updateDate(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.runFor(300);
        fill(claim, "101", "LHR", "CDG", "0571234567890", "ABC123");
        claim.getActionButton().performClick();
        // The claim page is no longer resumed once the submission finished.
        MainLooper.runUntil(() -> current(main, app.profile.fragments.RetroClaimMilesFragment.class) == null);
        // The ticket number in the accounts file shows the backend recorded the claim.
        assertTrue(Files.readString(data.resolve("alms/accounts.json")).contains("0571234567890"));
        tap(main, "Loyalty miles activities");
        // The credited flight appears with its route and +850.
        showsText(main, "DR101 LHR-CDG");
        assertTrue(Screen.texts(main).contains("+850"));
    }

    @Test
    public void aClaimWithAMissingFieldIsNotSentAndNoFutureDateCanBePicked() throws Exception {
        MainActivity main = openProfile();
        app.profile.fragments.RetroClaimMilesFragment claim = openClaim(main);
        claim.getContainer().getChildAt(2).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // only a flight already flown can be picked
        assertTrue(picker.getDatePicker().getMaxDate() <= System.currentTimeMillis());
        picker.dismiss();
        // Origin left empty.
        fill(claim, "101", "", "CDG", "0571234567890", "ABC123");
        claim.getActionButton().performClick();
        MainLooper.runFor(1000);
        // Still on the claim form, and the ticket number never reached the accounts file.
        assertNotNull(current(main, app.profile.fragments.RetroClaimMilesFragment.class));
        assertTrue(!Files.readString(data.resolve("alms/accounts.json")).contains("0571234567890"));
    }
}
