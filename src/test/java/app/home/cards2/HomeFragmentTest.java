/*
 * Starts the app as a new process would, LaunchActivity first and then MainActivity from the
 * intent it starts, and checks the home fragment's cards, how it takes published destination
 * images while paused and resumed, and the background chosen from the device's country. Two
 * Robolectric shadows replace the geocoder and the location entry points, answering with the
 * static address and location that userIn sets; JobWork is installed as a shadow too. Before each
 * test, providers, queued work and preferences are reset, and leave takes MainActivity down after
 * it.
 */
package app.home.cards2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Locale;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import testsupport.JobWork;
import testsupport.MainScreen;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.localization.LocalizationCache;
import app.storage.database.prefs.AppPrefsHolder;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import static org.robolectric.Shadows.shadowOf;
import com.dalrotia.mercimdp.wb.R;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.Screen;

/** The home tab, as MainActivity shows it after the start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {JobWork.class, HomeFragmentTest.DeviceLocation.class, HomeFragmentTest.Places.class}, instrumentedPackages = "com.google.android.gms.location")
public class HomeFragmentTest {
    /** The device's geocoder: the address set here, wherever the location is. */
    @Implements(Geocoder.class)
    public static class Places {
        /**
         * Static so that the shadow instance Robolectric creates sees what userIn set; nothing
         * resets it between tests.
         */
        static Address address;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates and limit are ignored: the answer is one result, the set address.
            // List.of throws NullPointerException if no address was set.
            return List.of(address);
        }
    }

    /** The device's location service (Google Play services' fused location): the location set here, as the device has it. */
    @Implements(value = LocationServices.class, isInAndroidSdk = false)
    public static class DeviceLocation {
        /**
         * Read by the proxy at each update request, not when the client is created.
         */
        static Location location;

        @Implementation
        protected static SettingsClient getSettingsClient(Activity activity) {
            return service(SettingsClient.class);
        }

        @Implementation
        protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
            return service(FusedLocationProviderClient.class);
        }

        /** Location settings are on; a location update request is answered with the location. */
        private static <T> T service(Class<T> type) {
            // Proxy.newProxyInstance needs type to be an interface; every call on the returned
            // client goes to the handler below.
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
                // The callback is the second argument of the overload checked here; it is answered
                // at once, on the calling thread, with the set location.
                if (method.getName().equals("requestLocationUpdates") && args[1] instanceof LocationCallback) {
                    ((LocationCallback) args[1]).onLocationResult(LocationResult.create(List.of(location)));
                }
                // Calls returning Task get an already successful one with a null result, so
                // listeners the caller attaches run; any other call returns null.
                return method.getReturnType() == Task.class ? Tasks.forResult(null) : null;
            }));
        }
    }

    @ClassRule public static final BackendStandIn backend = new BackendStandIn();

    // JUnit builds a new instance per test, so this is null until startMain builds MainActivity.
    private ActivityController<MainActivity> shown;

    /** The home page leaves (its subscriptions to the app's store end) before the next test starts. */
    @After
    public void leave() {
        // Skipped when a test failed before MainActivity was built.
        if (shown != null) shown.pause().stop().destroy();
    }

    @Before
    public void started() {
        // as in a new process: the manifest's providers started, no work queued
        testsupport.ManifestProviders.start();
        // Cleared so work queued by an earlier test does not run under this test's JobWork.run.
        JobWork.clear();
        // commit writes synchronously, so preferences are empty before the launch reads them.
        AppPrefsHolder.getPreferences().edit().clear().commit();
        MainScreen.launchPageDone();
    }

    private MainActivity startMain(String... siteParams) throws Exception {
        // setup drives LaunchActivity through create, start and resume.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch hands over by starting MainActivity; that intent is reused below so
        // MainActivity gets the same extras.
        MainLooper.runUntil(() -> shadowOf(launch).peekNextStartedActivity() != null);
        // Applied after the launch and before MainActivity is built, so the home page is created
        // with them.
        if (siteParams.length > 0) MainScreen.siteParams(siteParams);
        // Kept in shown so leave and the pause test can drive the lifecycle.
        shown = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        MainActivity main = shown.get();
        main.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        // The home fragment reaches R.id.container only after start-up work on the looper, hence
        // the wait.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        return main;
    }

    @Test
    public void homeShowsTheGreetingAndTheStaticCards() throws Exception {
        MainActivity main = startMain();
        // Cards arrive asynchronously; the texts are read in one pass once the first title is
        // there.
        MainLooper.runUntil(() -> Screen.texts(main).contains("Card title 1"));
        List<String> texts = Screen.texts(main);
        // no dynamicHomeCard: the home presenter shows the welcome texts and the site's static cards
        assertTrue(texts.toString(), texts.contains("Where would you like to go?"));
        assertTrue(texts.toString(), texts.contains("Welcome text 2"));
        // Also fails when card 2 is missing, since indexOf then gives -1.
        assertTrue(texts.toString(), texts.indexOf("Card title 1") < texts.indexOf("Card title 2"));

        // a card's button opens the flow of its action (staticCardAction1: the flight search)
        withText(main.getWindow().getDecorView(), "Card button 1").performClick();
        // shown waits for the search page fragment, so reaching it is the check.
        MainScreen.shown(main, app.search.page.fragment.SearchPageFragment.class);
    }

    @Test
    public void withoutAStaticCardScrollIntervalTheStaticCardsShow() throws Exception {
        // scrolling off (the site's default) and no interval set for it
        MainActivity main = startMain("staticCardAutoScrollRefreshInterval", "");
        MainLooper.runUntil(() -> Screen.texts(main).contains("Card title 1"));
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).contains("Card title 2"));
    }

    @Test
    public void aPausedHomePageNoLongerTakesTheDestinationImagesAndTakesThemOnceWhenResumed() throws Exception {
        MainActivity main = startMain();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        java.util.concurrent.atomic.AtomicInteger received = new java.util.concurrent.atomic.AtomicInteger();
        // Each delivery bumps the counter; the Kotlin function type needs Unit returned.
        home.homePageStateHandler.setMapCallback(images -> { received.incrementAndGet(); return kotlin.Unit.INSTANCE; });
        // the user leaves the app: the destination images loaded meanwhile are not handed to the paused page
        shown.pause();
        // One image, at index 0, published to the process-wide store while the page is paused.
        app.cache.store.Store.getInstance().publish(java.util.Map.of(0, "http://127.0.0.1:8089/images/home_GB.png"));
        assertEquals(0, received.get());
        // and comes back: the page takes each later map once
        shown.resume();
        app.cache.store.Store.getInstance().publish(java.util.Map.of(0, "http://127.0.0.1:8089/images/home_GB.png"));
        // One, not two: the map published while paused is not delivered again on resume, and the
        // page holds no second subscription.
        assertEquals(1, received.get());
    }

    // Depth-first search of the view tree for the first TextView whose text equals text exactly;
    // null when nothing matches.
    private static android.view.View withText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A user at the given place (location permission granted), whose geocoder names the country. */
    private static void userIn(String countryCode) {
        // Granted on the application, so the app's permission check passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Provider name and coordinates are only carried through; Places ignores them and answers
        // with the country code.
        DeviceLocation.location = new Location("fused");
        DeviceLocation.location.setLatitude(28.61);
        DeviceLocation.location.setLongitude(77.21);
        Address address = new Address(Locale.ROOT);
        address.setCountryCode(countryCode);
        Places.address = address;
    }

    // {COUNTRY_CODE} is expected to be filled from the geocoded country, giving one image per
    // country.
    private static final String BACKGROUND = "http://127.0.0.1:8089/images/home_{COUNTRY_CODE}.png";

    @Test
    public void theBackgroundIsTheImageOfTheCountryWhereTheUserIs() throws Exception {
        // Set before startMain so the location and address exist when the home page asks.
        userIn("IN");
        MainActivity main = startMain("dhpBackgroundImageUrl", BACKGROUND);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // the geocoding work runs, then the stand-in's image for India (36 wide; not the site's GB one) becomes the background
        MainLooper.runUntil(() -> { JobWork.run(); return AppPrefsHolder.getPreferences().getBoolean("IS_IMAGE_CACHED", false); });
        Bitmap shown = ((BitmapDrawable) home.pageContainer.getBackground()).getBitmap();
        // The background bitmap must be the very one AppInfo's bitmap reference holds.
        assertEquals(app.trip2.AppInfo.getBitmapRef().get(), shown);
        assertEquals(36, shown.getWidth());
    }

    @Test
    public void withoutAnImageForTheCountryTheBackgroundStaysPlain() throws Exception {
        userIn("FR");
        MainActivity main = startMain("dhpBackgroundImageUrl", BACKGROUND);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits for any background, then three more seconds so a late image would have time to
        // arrive.
        MainLooper.runUntil(() -> { JobWork.run(); return home.pageContainer.getBackground() != null; });
        MainLooper.runFor(3000);
        // Neither a bitmap background nor the cached flag: no FR image was taken.
        assertFalse(home.pageContainer.getBackground() instanceof BitmapDrawable);
        assertFalse(AppPrefsHolder.getPreferences().getBoolean("IS_IMAGE_CACHED", false));
    }
}
