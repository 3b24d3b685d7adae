package app.timetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import app.mobile.client.cards.domain.model.CustomButton;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.navigation.Navigator;
import com.dalrotia.mdp.webview.WebViewActivity;
import java.util.HashMap;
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
        MainLooper.runUntil(() -> page.getTabView().getOnTabSelected() != null);

        page.onActivityResult(4, Activity.RESULT_OK, new Intent().putExtra("airport", "LHR#London Heathrow"));
        page.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("airport", "DEL#Delhi"));
        MainLooper.runFor(1000);
        page.getShowTimeTableButton().performClick();
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String params = web.getStringExtra("WV_REQ_PARAMS");
        assertTrue(params, params.contains("EMBEDDED_TRANSACTION=TimeTable") && params.contains("B_LOCATION=LHR") && params.contains("E_LOCATION=DEL"));
        String answer = BackendStandIn.webPage(web);
        assertTrue(answer, answer.startsWith("200") && answer.contains("\"number\":\"201\""));
    }
}
