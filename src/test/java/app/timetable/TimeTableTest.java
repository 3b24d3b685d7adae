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
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.StartedApp;

/** The timetable, opened through Navigator's TIMETABLE flow, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = new BackendStandIn(8089);
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
    }

    @Test
    public void aRouteSearchOpensTheTimetableOfTheRoute() throws Exception {
        MainActivity main = StartedApp.start();
        CustomButton timetable = new CustomButton();
        timetable.setFlow("TIMETABLE");
        new Navigator(main).handleButton(timetable, new HashMap<>(), null, "");
        TimeTableFragment page = StartedApp.shown(main, TimeTableFragment.class);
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
        String answer = StartedApp.webPage(web);
        assertTrue(answer, answer.startsWith("200") && answer.contains("\"number\":\"201\""));
    }
}
