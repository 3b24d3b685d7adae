package app.flightstatus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.mobile.client.cards.domain.model.CustomButton;
import app.resources.ids.ViewIds;
import com.dalrotia.mdesmdp.activities.MainActivity;
import com.dalrotia.mdesmdp.navigation.Navigator;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.webview.WebViewActivity;
import java.text.SimpleDateFormat;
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
import testsupport.MainLooper;
import testsupport.MainScreen;

/** Flight status, opened through Navigator's FLIFO flow, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusTest {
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
        page.requireView().findViewById(ViewIds.flightStatusSearch).performClick();
    }

    @Test
    public void aFlightNumberOpensTheStatusOfThatFlightToday() throws Exception {
        MainActivity main = AppStart.main("FR", "GB");
        search(open(main), "WB101");
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String today = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        String params = web.getStringExtra("WV_REQ_PARAMS");
        assertTrue(params, params.contains("AIRLINE_CODE=WB") && params.contains("FLIGHT_NUMBER=101") && params.contains("DEPARTURE_DATE=" + today));
        String answer = BackendStandIn.webPage(web);
        assertTrue(answer, answer.startsWith("200") && answer.contains("\"status\":\"ontime\"") && answer.contains("\"from\":\"LHR\""));
    }

    @Test
    public void aFlightNumberWithoutItsNumberOpensNothing() {
        MainActivity main = AppStart.main("FR", "GB");
        search(open(main), "WB1");
        MainLooper.runFor(1000);
        assertNull(shadowOf(main).peekNextStartedActivity());
    }
}
