package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.calendar.cell.CalendarDialogFragment;
import app.mobile.client.cards.domain.model.CustomButton;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.navigation.Navigator;
import com.dalrotia.mdp.webview.WebViewActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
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

/** The timetable, opened through Navigator's TIMETABLE flow, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    @Rule public final TestRule newStart = MainScreen.newStart();

    @Test
    public void aRouteSearchOpensTheTimetableOfTheRoute() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        CustomButton timetable = new CustomButton();
        timetable.setFlow("TIMETABLE");
        new Navigator(main).handleButton(timetable, new HashMap<>(), null, "");
        TimeTableFragment page = MainScreen.shown(main, TimeTableFragment.class);
        // The page's tab listener is set only after setup finishes; acting before it exists could
        // lose the picks below.
        MainLooper.runUntil(() -> page.getTabView().getOnTabSelected() != null);

        // The results arrive as if the airport pickers had returned. The one under request code 4
        // ends up as B_LOCATION and the one under 5 as E_LOCATION, each keeping only the code
        // before the '#', as the assertions below check.
        page.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("airport", "LHR#London Heathrow"));
        page.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("airport", "DEL#Delhi"));
        MainLooper.runFor(1000);
        // days after the range first offered (tomorrow to a week later)
        Calendar from = Calendar.getInstance();
        // Picking days 12 and 14 ahead, rather than a day in the range first offered, shows that
        // the chosen dates replace the default ones.
        from.add(Calendar.DATE, 12);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.DATE, 14);
        page.getDateSelector().performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("calendar") instanceof CalendarDialogFragment);
        CalendarDialogFragment calendar = (CalendarDialogFragment) main.getSupportFragmentManager().findFragmentByTag("calendar");
        CalendarPick.day(calendar, from);
        CalendarPick.day(calendar, to);
        String fromDay = new SimpleDateFormat("dd", Locale.getDefault()).format(from.getTime());
        // The departure view shows only the day of the month, so waiting for the 'from' day
        // confirms the calendar picks have reached the page before the search is sent.
        MainLooper.runUntil(() -> page.getDateSelector().depDateView.getText().toString().equals(fromDay));
        page.getShowTimeTableButton().performClick();
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String params = web.getStringExtra("WV_REQ_PARAMS");
        assertTrue(params, params.contains("EMBEDDED_TRANSACTION=TimeTable") && params.contains("B_LOCATION=LHR") && params.contains("E_LOCATION=DEL"));
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        // Each date is sent as yyyyMMdd followed by 0000. The English locale keeps the digits the
        // same whatever the default locale is.
        assertTrue(params, params.contains("B_DATE=" + day.format(from.getTime()) + "0000") && params.contains("E_DATE=" + day.format(to.getTime()) + "0000"));
        assertTrue(params, params.contains("COUNTRY_SITE=IN")); // the site's country (countrySite)
        String answer = BackendStandIn.webPage(web);
        assertTrue(answer, answer.startsWith("200") && answer.contains("\"number\":\"201\""));
    }
}
