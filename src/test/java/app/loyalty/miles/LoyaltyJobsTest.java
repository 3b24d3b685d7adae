package app.loyalty.miles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.bus.EventBus;
import app.profile.model.ProfileData;
import app.vouchers.contract.ProfileView;
import app.shared.events.navigation.WebViewEvent;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip.UpcomingTripStore;
import app.trip2.AppInfo;
import app.trip2.profile.ProfileParser;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.google.gson.Gson;
import f.a.b.c.io.DataWriter;
import f.a.b.c.io.SecureRequestManager;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.AndroidKeyStore;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;
import testsupport.Screen;

/**
 * The profile and loyalty jobs from the program's start: MainActivity, the PROFILE_CLICK event, the
 * profile tiles, against the stand-in backend (its ALMS calls) on the host the app data names, signed
 * in as member 100000001 of the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyJobsTest {
    /** The member's profile as the ALMS login answers it (what LoginManager parses and stores). */
    static final String LOGIN_REPLY = "{\"status\":\"OK\",\"profiles\":[{\"userKey\":\"100000001\",\"title\":\"MR\","
            + "\"firstName\":\"John\",\"middleName\":\"Paul\",\"lastName\":\"Smith\",\"suffix\":\"Jr\",\"dateOfBirth\":\"1980-05-01\","
            + "\"gender\":\"M\",\"nationality\":\"GB\",\"email\":\"john.smith@example.com\",\"airlineCode\":\"DR\","
            + "\"ffProgramme\":\"Dalrotia Miles\",\"ffNumber\":\"100000001\",\"membershipNumber\":\"100000001\",\"tier\":\"Gold\","
            + "\"tierCode\":\"GOLD\",\"loyaltyTier\":\"Gold\",\"miles\":\"48250\",\"subtitle\":\"Member since 2019\",\"tierMiles\":\"32000\","
            + "\"remainingMiles\":\"18000\",\"tierSector\":\"14\",\"activitiesTier\":\"Gold\",\"loadMoreDate\":\"20190315\","
            + "\"passport\":{\"number\":\"P1234567\",\"nationality\":\"GB\",\"issueDate\":\"2020-01-10\",\"expiryDate\":\"2030-01-09\",\"countryOfIssue\":\"GB\"},"
            + "\"profileDetails\":{\"seatPreference\":\"Aisle\",\"mealPreference\":\"Vegetarian\"},"
            + "\"phones\":[{\"countryCode\":\"+44\",\"number\":\"7700900123\",\"type\":\"M\"}],"
            + "\"address\":[{\"addressLine\":\"1 High Street\",\"city\":\"London\",\"state\":\"\",\"country\":\"GB\",\"postalCode\":\"SW1A 1AA\"}]}]}";

    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    static final Path data = backend.data;

    @Before
    public void signIn() throws Exception {
        // the member's account as the data folder has it (the tests add activities and claims)
        backend.restore("alms/accounts.json");
        MainScreen.loadAppData();
        putSession(RuntimeEnvironment.getApplication(), LOGIN_REPLY, "100000001", "Passw0rd1");
        // the store is the process's: no statement loaded yet, as at a fresh start
        EventBus.getInstance().post(new app.domain.event.common.MilesStatementResetEvent(0));
    }

    @org.junit.After
    public void closeApp() {
        MainScreen.finish();
        MainLooper.runFor(200);
    }

    /** What LoginManager stores after a successful login: the profiles, the session flag, the member id and the encrypted password. */
    static void putSession(Context context, String reply, String id, String pin) {
        AndroidKeyStore.install();
        ArrayList<ProfileData> profiles = ProfileParser.parseProfiles(reply, "");
        AtomicBoolean stored = new AtomicBoolean();
        EntryStore.insertEntry("DB_USERPROFILES", new Gson().toJson(profiles), rowId -> { stored.set(true); return Unit.INSTANCE; });
        SecureRequestManager.INSTANCE.runTask(context, "ENCRYPTION", pin.getBytes(StandardCharsets.UTF_8), new DataWriter() {
            @Override public void saveBytes(String reqTag, byte[] buffer) {
                AppPrefsHolder.getPreferences().edit().putString("user_pwd", Base64.encodeToString(buffer, Base64.DEFAULT)).commit();
            }

            @Override public void saveText(String reqTag, String buffer) {
                throw new AssertionError(buffer);
            }
        });
        MainLooper.runUntil(() -> stored.get() && AppPrefsHolder.getPreferences().contains("user_pwd"));
        EntryStore.insertEntry("DB_USERPROFILES_RESPONSE", reply);
        AppPrefsHolder.getPreferences().edit().putString("user_name", id).putString("PREVIOUS_PROFILE_TYPE", "ALMS")
                .putLong("LAST_PROFILE_REFRESH_TIME", System.currentTimeMillis()).commit();
        // The ALMS calls ask AuthTokenManager for headers first: a token within its validity is used
        // as it is, else the profile is refreshed through the login call (the account helper's endpoint).
        long expiry = System.currentTimeMillis() + 3_600_000L;
        AppPrefsHolder.getPreferences().edit().putString("access_token", "token-100000001")
                .putLong("ACCESS_TOKEN_EXPIRY_IN", expiry).putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", expiry - 300_000L).commit();
        AppInfo.isInitialized = true;
        UpcomingTripStore.putPreference("login", "true");
    }

    /** MainActivity as the launch page leaves it (country and language chosen), with the device's connectivity broadcast. */
    static MainActivity startMain() {
        MainScreen.launchPageDone();
        AppPrefsHolder.getPreferences().edit().putString("APP_LANGUAGE", "English").commit();
        return MainScreen.open();
    }

    static MainActivity openProfile() {
        MainActivity main = startMain();
        EventBus.getInstance().post(new WebViewEvent("HOME", "PROFILE_CLICK", new WeakReference<>(main)));
        showsText(main, "John Smith");
        return main;
    }

    static void showsText(MainActivity main, String text) {
        try {
            MainLooper.runUntil(() -> Screen.texts(main).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not in " + Screen.texts(main) + ", fragments " + main.getSupportFragmentManager().getFragments() + " finishing " + main.isFinishing());
        }
    }

    static <T> T shown(MainActivity main, Class<T> type) {
        MainLooper.runUntil(() -> current(main, type) != null);
        return current(main, type);
    }

    static <T> T current(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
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
        if (view.getVisibility() != View.VISIBLE) return null;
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
        String month = new java.text.SimpleDateFormat("MMM", java.util.Locale.getDefault()).format(new java.util.GregorianCalendar(2027, 0, 31).getTime());
        showsText(main, "1200 miles expire on 31 " + month + " 2027");
        List<String> texts = Screen.texts(main);
        assertTrue(texts.toString(), texts.contains("Gold"));
        assertTrue(texts.toString(), texts.contains("48250"));
        assertTrue(texts.toString(), texts.contains("DR 100000001"));
        assertTrue(texts.toString(), texts.contains("Loyalty vouchers"));
        assertTrue(texts.toString(), texts.contains("Loyalty claim missing miles"));
        ProfileView card = shown(main, ProfileView.class);
        assertEquals(View.VISIBLE, card.getCardContainer().getVisibility());
        card.getAvatarImage().performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("QRCODE_DIALOG") != null);
        MainLooper.runFor(500);
        androidx.fragment.app.DialogFragment zoom = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("QRCODE_DIALOG");
        assertNotNull(((android.widget.ImageView) zoom.requireView().findViewById(app.resources.ids.ViewIds.imageViewQRCodeExpanded)).getDrawable());
        zoom.requireView().findViewById(app.resources.ids.ViewIds.imageViewQRCodeExpanded).performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("QRCODE_DIALOG") == null);
    }

    @Test
    public void sectionsShowTheMembersData() {
        MainActivity main = openProfile();
        tap(main, "Personal information");
        showsText(main, "Paul");
        showsText(main, "Jr");
        showsText(main, "john.smith@example.com");
        main.onBackPressed();
        tap(main, "Passport details");
        showsText(main, "P1234567");
        main.onBackPressed();
        tap(main, "Contact details");
        showsText(main, "+44 7700900123");
        main.onBackPressed();
        tap(main, "Loyalty profile preferences");
        showsText(main, "Vegetarian");
    }

    @Test
    public void vouchersListTheMembersVouchersFromTheBackend() {
        MainActivity main = openProfile();
        tap(main, "Loyalty vouchers");
        MainLooper.runUntil(() -> Screen.texts(main).toString().contains("VCH-9902-UPG"));
        assertTrue(Screen.texts(main).toString().contains("VCH-7781-GLD"));
    }

    @Test
    public void inOAuth2ModeTheCallsGoToTheOAuth2TwinsForTheMemberOfTheToken() throws Exception {
        // signed in at the stand-in (its token kept as the session's); the stored pin is not the member's,
        // so only the OAuth2 twins, which take the member from the bearer token, can answer
        java.net.HttpURLConnection login = (java.net.HttpURLConnection) new java.net.URL(backend.url("/merciClientWS/api/mobile/alms/login")).openConnection();
        login.setDoOutput(true);
        login.getOutputStream().write("{\"id\":\"100000001\",\"pin\":\"Passw0rd1\"}".getBytes(StandardCharsets.UTF_8));
        String token = new org.json.JSONObject(new String(login.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("access_token");
        putSession(RuntimeEnvironment.getApplication(), LOGIN_REPLY, "100000001", "not-the-pin");
        AppPrefsHolder.getPreferences().edit().putString("access_token", token).commit();
        addActivity(0, 0, "DR440 CDG-DXB", "3200");
        MainActivity main = startMain();
        testsupport.MainScreen.siteParams("profileType", "OAUTH2");
        EventBus.getInstance().post(new WebViewEvent("HOME", "PROFILE_CLICK", new WeakReference<>(main)));
        showsText(main, "John Smith");
        String month = new java.text.SimpleDateFormat("MMM", java.util.Locale.getDefault()).format(new java.util.GregorianCalendar(2027, 0, 31).getTime());
        showsText(main, "1200 miles expire on 31 " + month + " 2027");
        tap(main, "Loyalty miles activities");
        showsText(main, "DR440 CDG-DXB");
        assertEquals("OAUTH2", app.localization.LocalizationCache.getConfig("profileType"));
    }

    @Test
    public void pastItsExpiryTheTokenIsRenewedByALoginAndAMemberWhosePasswordNoLongerWorksIsLoggedOut() {
        putSession(RuntimeEnvironment.getApplication(), LOGIN_REPLY, "100000001", "an-old-password");
        long now = System.currentTimeMillis();
        AppPrefsHolder.getPreferences().edit().putLong("ACCESS_TOKEN_EXPIRY_IN", now - 1_000).putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", now - 301_000).commit();
        openProfile();
        // the login that renews it is refused: the session and the stored profile are gone
        MainLooper.runUntil(() -> !AppInfo.isInitialized && testsupport.MainScreen.entry("DB_USERPROFILES_RESPONSE") == null);
        // the other calls' renewals are refused too before the next test signs in
        MainLooper.runFor(3000);
    }

    @Test
    public void inOAuth2ModeTheCallsCarryTheTokenOfTheLoginThatRenewedAnExpiredOne() throws Exception {
        long now = System.currentTimeMillis();
        AppPrefsHolder.getPreferences().edit().putString("access_token", "AT-expired")
                .putLong("ACCESS_TOKEN_EXPIRY_IN", now - 1_000).putLong("ACCESS_TOKEN_EXPIRY_INTERVAL", now - 301_000).commit();
        MainActivity main = startMain();
        testsupport.MainScreen.siteParams("profileType", "OAUTH2");
        EventBus.getInstance().post(new WebViewEvent("HOME", "PROFILE_CLICK", new WeakReference<>(main)));
        // the stand-in knows the member only by the token the renewing login issued
        String month = new java.text.SimpleDateFormat("MMM", java.util.Locale.getDefault()).format(new java.util.GregorianCalendar(2027, 0, 31).getTime());
        showsText(main, "1200 miles expire on 31 " + month + " 2027");
        assertTrue(AppPrefsHolder.getPreferences().getString("access_token", "").startsWith("AT-"));
    }

    @Test
    public void redeemOpensTheSearchWithPayWithMilesAndEditOpensTheEditProfilePage() {
        MainActivity main = openProfile();
        tap(main, "Edit");
        Intent web = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("http://127.0.0.1:8089/profile/edit", web.getStringExtra("WV_REQ_URL"));
        tap(main, "Loyalty redeem miles");
        MainLooper.runUntil(() -> {
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                android.os.Bundle args = fragment.getArguments();
                Object search = args == null ? null : args.get("milesSearchData");
                if (fragment.isResumed() && search instanceof flight.booking.model.SearchData) return ((flight.booking.model.SearchData) search).isPayWithMilesChecked();
            }
            return false;
        });
        assertTrue(app.search.management.SearchManager.isMilesDisplayEnabled());
    }

    /** Adds an activity to the member's statement at the stand-in, dated days after the 1st of this month (months back). */
    static void addActivity(int monthsBack, int day, String definition, String points) throws Exception {
        Path accounts = data.resolve("alms/accounts.json");
        com.google.gson.JsonObject all = com.google.gson.JsonParser.parseString(Files.readString(accounts)).getAsJsonObject();
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.add(java.util.Calendar.MONTH, -monthsBack);
        if (day > 0) date.set(java.util.Calendar.DAY_OF_MONTH, day);
        com.google.gson.JsonObject activity = new com.google.gson.JsonObject();
        activity.addProperty("activityDate", new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ENGLISH).format(date.getTime()));
        activity.addProperty("definition", definition);
        activity.addProperty("activity", "Flight");
        activity.addProperty("pointsType", "Award miles");
        activity.addProperty("points", points);
        all.getAsJsonObject("100000001").getAsJsonArray("activities").add(activity);
        Files.writeString(accounts, all.toString());
    }

    @Test
    public void milesStatementListsThisMonthThenLoadsMoreAndShowsLess() throws Exception {
        addActivity(0, 0, "DR440 CDG-DXB", "3200");
        addActivity(1, 10, "Hotel partner", "400");
        MainActivity main = openProfile();
        tap(main, "Loyalty miles activities");
        showsText(main, "DR440 CDG-DXB");
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("+3200"));
        assertTrue(!Screen.texts(main).contains("Hotel partner"));
        // the tier progress: the member's tier miles (32000) of those the next tier needs (32000 + 18000 remaining)
        android.widget.ProgressBar tier = shown(main, app.profile.fragments.MilesActivitiesFragment.class).getProgressBar();
        assertEquals(50000, tier.getMax());
        assertEquals(32000, tier.getProgress());
        tap(main, "Loyalty loyalty load more");
        showsText(main, "Hotel partner");
        tap(main, "Loyalty loyalty show less");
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
        claim.getContainer().getChildAt(0).performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("company_dialog") != null);
        androidx.fragment.app.DialogFragment companies = (androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("company_dialog");
        MainLooper.runUntil(() -> companies.getDialog() != null && find(companies.getDialog().getWindow().getDecorView(), "Dalrotia Airways") != null);
        View company = find(companies.getDialog().getWindow().getDecorView(), "Dalrotia Airways");
        while (!company.hasOnClickListeners()) company = (View) company.getParent();
        company.performClick();
        MainLooper.runFor(300);
        claim.getContainer().getChildAt(2).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.Calendar today = java.util.Calendar.getInstance();
        picker.updateDate(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DAY_OF_MONTH));
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        MainLooper.runFor(300);
        fill(claim, "101", "LHR", "CDG", "0571234567890", "ABC123");
        claim.getActionButton().performClick();
        MainLooper.runUntil(() -> current(main, app.profile.fragments.RetroClaimMilesFragment.class) == null);
        assertTrue(Files.readString(data.resolve("alms/accounts.json")).contains("0571234567890"));
        tap(main, "Loyalty miles activities");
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
        fill(claim, "101", "", "CDG", "0571234567890", "ABC123");
        claim.getActionButton().performClick();
        MainLooper.runFor(1000);
        assertNotNull(current(main, app.profile.fragments.RetroClaimMilesFragment.class));
        assertTrue(!Files.readString(data.resolve("alms/accounts.json")).contains("0571234567890"));
    }
}
