/*
 * These tests check the search page's low-fare calendar. The round-trip test picks a departure
 * Friday and a return a week later in the same month, feeds them and two airports to the search
 * page, opens the calendar dialog, and polls its cell views until priced cells appear. It then
 * reads each day from departure to return and expects every one to show the combined fare. The
 * second test builds low-fare data from a hand-written fare reply and checks how miles are
 * summarised when the first day has no miles conversion.
 */
package app.calendar.cell;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import app.bus.EventBus;
import app.search.page.fragment.SearchPageFragment;
import app.shared.events.navigation.WebViewEvent;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.calendarkit.calendar.CalendarCellView;
import com.google.gson.Gson;
import flight.booking.model.LowFareCalendarData;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.AppStart;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;
import travel.booking.model.AirBestPrices;

/** The search page's calendar with the low fares of the stand-in DAPI (data/dapi/fares.json). */
@RunWith(RobolectricTestRunner.class)
public class LowFareCalendarTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    /**
     * MainScreen.newStart is applied around each test.
     */
    @Rule public final TestRule newStart = MainScreen.newStart();

    /** The day number and price of each shown day cell that carries a price. */
    private static void prices(View view, Map<String, String> shown) {
        if (view instanceof CalendarCellView) {
            CalendarCellView cell = (CalendarCellView) view;
            String price = cell.getPriceTextView().getText().toString();
            if (cell.isCurrentMonth() && !price.isEmpty()) shown.put(cell.getDayOfMonthTextView().getText().toString(), price);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) prices(((ViewGroup) view).getChildAt(i), shown);
        }
    }

    @Test
    public void theRoundTripCalendarPricesEachReturnDayWithTheChosenDeparture() {
        // a Friday at least two days ahead (as the calendar gives it, at the start of the day) whose week later is in the same month
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DATE, 2);
        departure.set(Calendar.HOUR_OF_DAY, 0);
        departure.set(Calendar.MINUTE, 0);
        departure.set(Calendar.SECOND, 0);
        departure.set(Calendar.MILLISECOND, 0);
        Calendar back = (Calendar) departure.clone();
        back.add(Calendar.DATE, 7);
        // Departure and return move forward together until the departure is a Friday and the
        // return is in the same month. Since prices are keyed by day of month, all 8 days must
        // then fall in the one shown month.
        while (departure.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY || back.get(Calendar.MONTH) != departure.get(Calendar.MONTH)) {
            departure.add(Calendar.DATE, 1);
            back.add(Calendar.DATE, 1);
        }
        MainActivity main = AppStart.main("FR", "GB");
        EventBus.getInstance().post(new WebViewEvent("HOME", "SEARCH_PAGE", new WeakReference<>(main), null));
        SearchPageFragment page = MainScreen.shown(main, SearchPageFragment.class);
        // Two airport picks and a date range reach the page through onActivityResult, as returning
        // pickers would. The airport values carry a code and a city joined by #.
        page.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("airport", "DEL#Delhi"));
        page.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("airport", "BOM#Mumbai"));
        page.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("FROM_DATE", departure.getTimeInMillis()).putExtra("TO_DATE", back.getTimeInMillis()));
        // The half-second run gives the page time to apply the three results before the date
        // selector is tapped.
        MainLooper.runFor(500);

        page.getDateSelector().performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("calendar") instanceof CalendarDialogFragment);
        CalendarDialogFragment calendar = (CalendarDialogFragment) main.getSupportFragmentManager().findFragmentByTag("calendar");
        Map<String, String> shown = new TreeMap<>();
        // The cells are read again on each poll because the prices arrive after the dialog is
        // shown. Clearing the map first avoids leaving stale entries.
        MainLooper.runUntil(() -> {
            shown.clear();
            prices(calendar.getDialog().getWindow().getDecorView(), shown);
            return !shown.isEmpty();
        });
        // each day from the departure to the chosen return is priced for that departure: out on the Friday 4500.00, back 4800.00
        List<String> week = new ArrayList<>();
        for (Calendar day = (Calendar) departure.clone(); !day.after(back); day.add(Calendar.DATE, 1)) {
            week.add(shown.get(String.valueOf(day.get(Calendar.DAY_OF_MONTH))));
        }
        // Departure 4500.00 plus return 4800.00 makes 9300, shown as 9.3K on each of the 8 days
        // from the Friday through the return day.
        assertEquals(Collections.nCopies(8, "9.3K"), week);
    }

    @Test
    public void milesArePricedWhenTheFirstDayHasNoMilesConversion() {
        // This site parameter switches the calendar data to also carry miles.
        MainScreen.siteParams("showMilesInInstantSearch", "TRUE");
        // Totals are in minor units with two decimal places for EUR. The first day lacks
        // milesConversion, while the other two carry 30000 and 20000 miles.
        AirBestPrices reply = new Gson().fromJson("{\"data\": ["
                + "{\"departureDate\": \"2030-03-01\", \"prices\": {\"totalPrices\": [{\"total\": 15900, \"currencyCode\": \"EUR\"}]}},"
                + "{\"departureDate\": \"2030-03-02\", \"prices\": {\"totalPrices\": [{\"total\": 8900, \"currencyCode\": \"EUR\"}], \"milesConversion\": {\"convertedMiles\": {\"total\": 30000}}}},"
                + "{\"departureDate\": \"2030-03-03\", \"prices\": {\"totalPrices\": [{\"total\": 12900, \"currencyCode\": \"EUR\"}], \"milesConversion\": {\"convertedMiles\": {\"total\": 20000}}}}],"
                + " \"dictionaries\": {\"currency\": {\"EUR\": {\"decimalPlaces\": 2}}}}", AirBestPrices.class);
        LowFareCalendarData fares = CalendarPriceFormatter.buildLowFareData("O", reply);
        // the lowest miles are the lowest of the days that have miles
        assertEquals("20000", fares.getLowestMiles());
        assertEquals("30000", fares.getPriceMap().get("2030-03-02").getMiles());
    }
}
