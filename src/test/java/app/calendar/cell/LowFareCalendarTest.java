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
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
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

/** The search page's calendar with the low fares of the stand-in DAPI (data/dapi/fares.json). */
@RunWith(RobolectricTestRunner.class)
public class LowFareCalendarTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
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
    public void theCalendarShowsTheCheapestFareOfTheChosenDates() {
        // a Tuesday at least two days ahead whose week later is in the same month
        Calendar departure = Calendar.getInstance();
        departure.add(Calendar.DATE, 2);
        departure.set(Calendar.HOUR_OF_DAY, 12);
        Calendar back = (Calendar) departure.clone();
        back.add(Calendar.DATE, 7);
        while (departure.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY || back.get(Calendar.MONTH) != departure.get(Calendar.MONTH)) {
            departure.add(Calendar.DATE, 1);
            back.add(Calendar.DATE, 1);
        }
        MainActivity main = AppStart.main("FR", "GB");
        EventBus.getInstance().post(new WebViewEvent("HOME", "SEARCH_PAGE", new WeakReference<>(main), null));
        SearchPageFragment page = MainScreen.shown(main, SearchPageFragment.class);
        page.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("airport", "LHR#London Heathrow"));
        page.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("airport", "CDG#Paris Charles de Gaulle"));
        page.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("FROM_DATE", departure.getTimeInMillis()).putExtra("TO_DATE", back.getTimeInMillis()));
        MainLooper.runFor(500);

        page.getDateSelector().performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("calendar") instanceof CalendarDialogFragment);
        CalendarDialogFragment calendar = (CalendarDialogFragment) main.getSupportFragmentManager().findFragmentByTag("calendar");
        Map<String, String> shown = new TreeMap<>();
        MainLooper.runUntil(() -> {
            shown.clear();
            prices(calendar.getDialog().getWindow().getDecorView(), shown);
            return !shown.isEmpty();
        });
        // only the chosen return day shows a price, the round trip's cheapest: out on a Tuesday 89.00, back a week later 129.00
        assertEquals(List.of("218.00"), new ArrayList<>(shown.values()));
    }
}
