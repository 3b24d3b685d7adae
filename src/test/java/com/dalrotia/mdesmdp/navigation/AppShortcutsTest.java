/*
 * Builds the start state step by step: providers, app data, the enableShortcutItems site
 * parameter, global lists and the selection screen marked as shown. It stores one boarding pass
 * under DB_SSCI_BOARDINGPASS, then starts MainActivity and reads the dynamic shortcuts through
 * ShortcutManagerCompat. The start publishes two shortcuts and stopping the activity adds a third.
 * Each shortcut's intent, which targets LaunchActivity, is then handed to AppStart.main and must
 * open its fragment in the container.
 */
package com.dalrotia.mdesmdp.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.Fragment;
import app.boardingpass.list.BoardingPassFragment;
import app.search.page.fragment.SearchPageFragment;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder;
import app.trip.ui2.TripFragment;
import com.dalrotia.mdesmdp.activities.LaunchActivity;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mercimdp.wb.R;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import kotlin.Unit;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;
import testsupport.ManifestProviders;

/** With enableShortcutItems on, MainActivity publishes the launcher shortcuts; each one starts the app at its screen. */
@RunWith(RobolectricTestRunner.class)
public class AppShortcutsTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * IDs of the dynamic shortcuts currently published for the application, in the order
     * ShortcutManagerCompat returns them.
     */
    private List<String> published() {
        return ShortcutManagerCompat.getDynamicShortcuts(context).stream().map(ShortcutInfoCompat::getId).collect(Collectors.toList());
    }

    @Test
    public void theShortcutsArePublishedAndEachStartsTheAppAtItsScreen() throws Exception {
        ManifestProviders.start();
        MainScreen.loadAppData();
        MainScreen.siteParams("enableShortcutItems", "TRUE");
        MainScreen.loadGlobalLists();
        AppPrefsHolder.getPreferences().edit().putBoolean("isSelectionScreenShown", true).commit();
        // The insert completes asynchronously; its callback sets the flag and the looper runs
        // until it does, so the pass is stored before the activity starts.
        AtomicBoolean stored = new AtomicBoolean();
        EntryStore.companion.insertEntry("DB_SSCI_BOARDINGPASS", "[{\"departureDate\":\"10MAR2030\",\"arrAirportIATA\":\"CDG\",\"flights\":[{\"pnr\":\"ABC123\",\"flightNumber\":\"101\",\"sourceAirport\":\"LHR\","
                + "\"destinationAirport\":\"CDG\",\"departureDate\":\"10MAR2030 1030\",\"departureTime\":\"1030\",\"lastName\":\"SMITH\"}]}]",
                id -> { stored.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(stored::get);

        // the app's start publishes Book and My trips; leaving it with a stored boarding pass adds Boarding passes
        AppStart.deliverConnectivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Only the counts are awaited here; the IDs themselves are checked once all three are up.
        MainLooper.runUntil(() -> published().size() == 2);
        main.pause().stop();
        MainLooper.runUntil(() -> published().size() == 3);
        // Compared as sets so the published order does not matter.
        assertEquals(Set.of("BOOKFLIGHT", "RETRIEVE", "BOARDINGPASS"), Set.copyOf(published()));

        Map<String, Class<?>> screens = Map.of("BOOKFLIGHT", SearchPageFragment.class, "RETRIEVE", TripFragment.class, "BOARDINGPASS", BoardingPassFragment.class);
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(context)) {
            Intent intent = shortcut.getIntent();
            assertEquals(LaunchActivity.class.getName(), intent.getComponent().getClassName());
            // Each shortcut's own intent starts a fresh app, so the intent alone decides which
            // screen must show.
            MainActivity started = AppStart.main("FR", "GB", intent);
            MainLooper.runFor(300);
            Fragment shown = started.getSupportFragmentManager().findFragmentById(R.id.container);
            assertTrue(shortcut.getId() + " shows " + shown, screens.get(shortcut.getId()).isInstance(shown));
        }
    }
}
