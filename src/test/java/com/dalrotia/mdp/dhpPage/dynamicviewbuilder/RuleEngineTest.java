/*
 * Checks the dynamic home page against the default skin's rule and data JSON files. Before each
 * test both files are copied into preferences. A helper then sets the country, fetches, runs the
 * rule engine and polls the filtered card store for the ids of the chosen entries. A second test
 * checks how stored versions are compared and when stored card data counts as stale: by its age
 * against the refresh interval, by its URL and base facts, and by whether it has any cards.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.storage.database.prefs.AppPrefsHolder;
import app.trip2.AppInfo;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.MainLooper;

/** The rules of the dynamic home page (the static skin's files), and when stored home data counts as stale. */
@RunWith(RobolectricTestRunner.class)
public class RuleEngineTest {
    /**
     * The path is relative, so it resolves against the working directory; the skin files are only
     * found when the tests run from the module directory.
     */
    private static final String SKIN = "stubs/server/data/skins/default/static/css/";

    @Before
    public void skinFilesStored() throws Exception {
        // Clearing first keeps preferences from an earlier test, such as the recentSearch flag set
        // below, out of this one. commit writes synchronously, so both JSON strings are there
        // before the test body runs.
        AppPrefsHolder.getPreferences().edit().clear()
                .putString("RULE_JSON_STRNG", new String(Files.readAllBytes(new File(SKIN + "dynamichomerule.json").toPath())))
                .putString("DATA_JSON_STRNG", new String(Files.readAllBytes(new File(SKIN + "dynamichomedata.json").toPath())))
                .commit();
    }

    /** Runs the rules for the country and answers the ids of the home data entries they chose, in page order. */
    private static List<Integer> chosenFor(String country) {
        AppInfo.setAppVersion(country);
        // The fetch finishes on the main looper, so its callback flag is polled before the rule
        // engine runs; the engine then works on freshly fetched data.
        java.util.concurrent.atomic.AtomicBoolean cleared = new java.util.concurrent.atomic.AtomicBoolean();
        DynamicHomeManager.INSTANCE.fetchThen(() -> { cleared.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(cleared::get);
        RuleEngineController.INSTANCE.runRuleEngine();
        AtomicReference<List<Integer>> chosen = new AtomicReference<>();
        // Until the engine has finished, the filtered results may be empty. An empty list leaves
        // chosen null, so the load is repeated, giving the looper 50 ms each round, until a
        // non-empty id list arrives.
        MainLooper.runUntil(() -> {
            CardDataStore.loadFilteredResults(list -> {
                List<Integer> ids = new ArrayList<>();
                for (RuleEngineOutputData data : list.getData()) ids.add(data.getId());
                if (!ids.isEmpty()) chosen.set(ids);
                return Unit.INSTANCE;
            });
            MainLooper.runFor(50);
            return chosen.get() != null;
        });
        return chosen.get();
    }

    @Test
    public void theRulesThatHoldChooseTheSectionsInTheRulesOrder() {
        // a search made earlier, as the search page stores it
        flight.booking.model.SearchData search = new flight.booking.model.SearchData();
        // An arrival code stored as a recent search is what makes the recent-searches rule hold.
        search.getAirportData().setArrivalCode("CDG");
        app.search.management.SearchDataUtils.INSTANCE.saveRecentSearch(5, search);
        // Saving is asynchronous, so the test waits until the stored entry under
        // recent_search_data_key contains the arrival code.
        MainLooper.runUntil(() -> String.valueOf(testsupport.MainScreen.entry("recent_search_data_key")).contains("CDG"));
        // the data file lists 2, 3, 1, 4; the page follows the rules (deals, trips, recent searches)
        assertEquals(List.of(1, 2, 3), chosenFor("IN"));
        assertEquals(List.of(2, 3, 4), chosenFor("US"));
        // no recent search stored: that rule no longer holds
        AppPrefsHolder.getPreferences().edit().putString("recentSearch", "false").commit();
        assertEquals(List.of(2, 4), chosenFor("US"));
    }

    @Test
    public void storedDataIsStaleWhenANewerVersionIsAnnouncedOrTheCardsAreOld() throws Exception {
        // An empty stored version is older than any version. Parts compare as numbers: 1.9 against
        // 1.10 counts as newer, which a plain string comparison would not give.
        assertTrue(CardDataStore.isNewerVersion("", "1"));
        assertTrue(CardDataStore.isNewerVersion("1.9", "1.10"));
        assertFalse(CardDataStore.isNewerVersion("2", "2"));
        assertFalse(CardDataStore.isNewerVersion("3", "2"));

        String url = "http://127.0.0.1:8089/cards";
        Map<String, String> facts = Map.of("appCountry", "IN");
        // The stored record holds the URL, the base facts, the cards JSON as a string and
        // lastUpdated set to one minute ago in milliseconds.
        JSONObject stored = new JSONObject().put("url", url).put("basefacts", new JSONObject(facts))
                .put("data", "{\"cards\":[{\"id\":\"D1\"}]}").put("lastUpdated", System.currentTimeMillis() - 60_000);
        // The interval is in seconds: data 60 s old is fresh under 3600 and stale under 30.
        assertFalse(CardDataStore.isCacheStale(stored.toString(), url, facts, 3600));
        assertTrue("older than the refresh interval", CardDataStore.isCacheStale(stored.toString(), url, facts, 30));
        assertTrue("another country", CardDataStore.isCacheStale(stored.toString(), url, Map.of("appCountry", "US"), 3600));
        assertTrue("another URL", CardDataStore.isCacheStale(stored.toString(), url + "?CARDS=miles", facts, 3600));
        // put changes stored in place, so this empty-cards check has to stay last.
        assertTrue("no cards", CardDataStore.isCacheStale(stored.put("data", "{\"cards\":[]}").toString(), url, facts, 3600));
    }
}
