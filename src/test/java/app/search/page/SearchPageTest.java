package app.search.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import java.util.ArrayList;
import java.util.List;
import app.bus.EventBus;
import app.search.page.fragment.SearchPageFragment;
import app.shared.events.navigation.WebViewEvent;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdp.webview.WebViewActivity;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.StartedApp;

/** The flight search page, opened by the SEARCH_PAGE event, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn(8089);
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    private static SearchPageFragment openSearch(MainActivity main) {
        EventBus.getInstance().post(new WebViewEvent("HOME", "SEARCH_PAGE", new WeakReference<>(main), null));
        return StartedApp.shown(main, SearchPageFragment.class);
    }

    private static long inDays(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, days);
        day.set(Calendar.HOUR_OF_DAY, 12);
        return day.getTimeInMillis();
    }

    private static void pick(SearchPageFragment page, int requestCode, Intent result) {
        page.onActivityResult(requestCode, Activity.RESULT_OK, result);
        MainLooper.runFor(500);
    }

    @Test
    public void aRoundTripSearchOpensTheAvailabilityOfTheRouteAndDates() throws Exception {
        MainActivity main = StartedApp.start();
        SearchPageFragment page = openSearch(main);
        pick(page, 4, new Intent().putExtra("airport", "LHR#London Heathrow"));
        pick(page, 5, new Intent().putExtra("airport", "CDG#Paris Charles de Gaulle"));
        pick(page, 3, new Intent().putExtra("FROM_DATE", inDays(10)).putExtra("TO_DATE", inDays(13)));

        page.getActionButton().performClick();
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String params = web.getStringExtra("WV_REQ_PARAMS");
        assertTrue(params, params.contains("B_LOCATION_1=LHR") && params.contains("E_LOCATION_1=CDG") && params.contains("B_LOCATION_2=CDG"));
        String answer = StartedApp.webPage(web);
        assertTrue(answer, answer.startsWith("200") && answer.contains("\"number\":\"101\"") && answer.contains("\"number\":\"102\""));
    }

    @Test
    public void theArrivalPickerOffersTheRoutesServedFromTheOrigin() {
        MainActivity main = StartedApp.start();
        SearchPageFragment page = openSearch(main);
        pick(page, 4, new Intent().putExtra("airport", "DEL#Delhi"));

        ((AirportSelector) page.getAirportSelector()).getArrivalContainer().performClick();
        MainLooper.runUntil(() -> main.getSupportFragmentManager().findFragmentByTag("autoComplete") != null);
        MainLooper.runFor(1000);
        List<String> offered = new ArrayList<>();
        texts(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("autoComplete")).getDialog().getWindow().getDecorView(), offered);
        assertTrue(offered.toString(), offered.toString().contains("Mumbai") && offered.toString().contains("London Heathrow"));
        assertFalse(offered.toString(), offered.toString().contains("Paris") || offered.toString().contains("Frankfurt"));
    }

    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void aSearchWithoutDestinationShowsTheMessageAndSendsNothing() {
        MainActivity main = StartedApp.start();
        SearchPageFragment page = openSearch(main);
        pick(page, 4, new Intent().putExtra("airport", "LHR#London Heathrow"));

        page.getActionButton().performClick();
        MainLooper.runFor(1000);

        assertNull(shadowOf(main).peekNextStartedActivity());
        assertEquals("Return city", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}
