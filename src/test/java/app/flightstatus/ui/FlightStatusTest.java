/*
 * Drives the flight status page inside a Robolectric MainActivity. open builds a CustomButton with
 * the FLIFO flow and hands it to Navigator.handleButton, and search types a flight number and
 * clicks the search button. The tests then inspect the next activity MainActivity starts: a valid
 * search is expected to start WebViewActivity with WV_REQ_PARAMS carrying the airline code, flight
 * number and departure date. The BackendStandIn class rule answers the requests, and the
 * MainScreen rule gives each test a fresh start.
 */
package app.flightstatus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.calendar.cell.CalendarDialogFragment;
import app.mobile.client.cards.domain.model.CustomButton;
import app.resources.ids.ViewIds;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.navigation.Navigator;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.tabselector.TabSelector;
import com.dalrotia.mdp.webview.WebViewActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.CalendarPick;
import testsupport.MainLooper;
import testsupport.MainScreen;

/** Flight status, opened through Navigator's FLIFO flow, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusTest {
    /**
     * A ClassRule field must be public and static; the backend then serves every test of the
     * class.
     */
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    @Rule public final TestRule newStart = MainScreen.newStart();

    private static FlightStatusFragment open(MainActivity main) {
        CustomButton flifo = new CustomButton();
        flifo.setFlow("FLIFO");
        new Navigator(main).handleButton(flifo, new HashMap<>(), null, "");
        return MainScreen.shown(main, FlightStatusFragment.class);
    }

    private static void search(FlightStatusFragment page, String flight) {
        ((TextInput) page.requireView().findViewById(ViewIds.flightNumberText)).textInputEditText.setText(flight);
        // The flight number is set first, so the click searches with it.
        page.requireView().findViewById(ViewIds.flightStatusSearch).performClick();
    }

    @Test
    public void aFlightNumberOpensTheStatusOfThatFlightToday() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        search(open(main), "WB101");
        // The web view is started asynchronously, so the looper runs until a start is recorded;
        // peek leaves the intent for getNextStartedActivity to take.
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // With no date picked the search is expected to use today, formatted as yyyyMMdd in an
        // English locale.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        String params = web.getStringExtra("WV_REQ_PARAMS");
        // WB101 is expected to split into airline code WB and number 101; the message argument
        // prints the whole parameter string on failure.
        assertTrue(params, params.contains("AIRLINE_CODE=WB") && params.contains("FLIGHT_NUMBER=101") && params.contains("DEPARTURE_DATE=" + today));
        String answer = BackendStandIn.webPage(web);
        // The answer should begin with status 200 and describe an on-time flight from LHR.
        assertTrue(answer, answer.startsWith("200") && answer.contains("\"status\":\"ontime\"") && answer.contains("\"from\":\"LHR\""));
    }

    @Test
    public void aFlightNumberWithoutItsNumberOpensNothing() {
        MainActivity main = AppStart.main("FR", "GB");
        search(open(main), "WB1");
        // WB1 is expected to be refused: after a second of looper time no activity has been
        // started.
        MainLooper.runFor(1000);
        assertNull(shadowOf(main).peekNextStartedActivity());
    }

    @Test
    public void theDateTabsOfferEachDayAndADayPickedInTheCalendarIsTheDayOfTheStatus() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        // Set before the page opens so it is built with day offsets -1, 0 and 1, which should give
        // three tabs.
        MainScreen.siteParams("flightDateRbn", "-1,0,1");
        FlightStatusFragment page = open(main);
        RecyclerView tabs = ((TabSelector) page.requireView().findViewById(ViewIds.flightStatusTabSelector)).tabListView;
        // Tabs are laid out asynchronously, so the count waits for the first child.
        MainLooper.runUntil(() -> tabs.getChildCount() > 0);
        assertEquals(3, tabs.getChildCount()); // yesterday, today and tomorrow side by side

        DateSelector date = page.requireView().findViewById(ViewIds.dateSelector);
        date.performClick();
        // Clicking the date selector shows a CalendarDialogFragment tagged calendar; the pick
        // waits until it is attached.
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("calendar") instanceof CalendarDialogFragment);
        Calendar day = Calendar.getInstance();
        // Two days ahead lies beyond the three tabs, so this date can only come from the calendar.
        day.add(Calendar.DATE, 2);
        CalendarPick.day((CalendarDialogFragment) main.getSupportFragmentManager().findFragmentByTag("calendar"), day);
        // The selector's day text uses the default locale, so the expected text is formatted the
        // same way.
        String dayOfMonth = new SimpleDateFormat("dd", Locale.getDefault()).format(day.getTime());
        MainLooper.runUntil(() -> date.depDateView.getText().toString().equals(dayOfMonth));

        search(page, "WB301");
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        String params = shadowOf(main).getNextStartedActivity().getStringExtra("WV_REQ_PARAMS");
        // The search must carry the picked day, not today.
        String picked = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(day.getTime());
        assertTrue(params, params.contains("FLIGHT_NUMBER=301") && params.contains("DEPARTURE_DATE=" + picked));
    }
}
