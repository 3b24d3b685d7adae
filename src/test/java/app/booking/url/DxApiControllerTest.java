package app.booking.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.calendar.cell.CalendarPriceFormatter;
import app.callback.AuthManager;
import app.trip.airline.AirlineConfig;
import com.travel.dapi.DapiHelper;
import flight.booking.model.LowFareCalendarData;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.BackendStandIn;
import testsupport.MainLooper;
import testsupport.MainScreen;
import travel.booking.model.AirBestPrices;
import travel.booking.model.OrderResponse;

/** Order retrieval and low fares through DxApiController, against the stand-in DAPI (token, orders, fares). */
@RunWith(RobolectricTestRunner.class)
public class DxApiControllerTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    private Context context;

    @Before
    public void loadAppData() {
        context = RuntimeEnvironment.getApplication();
        MainScreen.loadAppData();
        // Clearing stored tokens keeps a token from one test from leaking into the next, which
        // matters for the token-expiry test.
        AuthManager.getInstance().clear();
    }

    private OrderResponse retrieve(String lastName, String orderId) {
        AtomicReference<OrderResponse> reply = new AtomicReference<>();
        AtomicReference<Boolean> success = new AtomicReference<>();
        // The callback may run after this method would otherwise have returned. The
        // AtomicReferences carry its values back, and returning Unit.INSTANCE satisfies the Kotlin
        // function type.
        DxApiController.INSTANCE.requestOrderRetrieval(context, lastName, orderId, (order, ok) -> {
            reply.set(order);
            success.set(ok);
            return Unit.INSTANCE;
        });
        MainLooper.runUntil(() -> success.get() != null);
        // A failed retrieval yields null, so the refusals below are checked with
        // assertEquals(null, ...).
        return success.get() ? reply.get() : null;
    }

    @Test
    public void anUnknownOrderOrAnotherLastNameIsRefused() {
        // WB7K2Q exists but is refused under the last name Jones, and WB0000 is unknown. Only a
        // matching order and last name return data.
        assertEquals(null, retrieve("Jones", "WB7K2Q"));
        assertEquals(null, retrieve("Smith", "WB0000"));
        assertEquals("WB9M4T", retrieve("KUMAR", "WB9M4T").getData().getId());
    }

    @Test
    public void anExpiredTokenIsFetchedAgain() throws Exception {
        Path clients = backend.data.resolve("dapi/clients.json");
        String stored = Files.readString(clients);
        // kept by the app for 5 s (it renews 30 s before the announced expiry)
        Files.writeString(clients, stored.replace("\"tokenLifetime\": 1799", "\"tokenLifetime\": 35"));
        try {
            AirlineConfig config = AirlineConfig.INSTANCE;
            String first = AuthManager.getInstance().getOAuth2Token(config.getAuthUrl(), config.getClientId(),
                    config.getClientSecret(), config.getGrantType(), null, DapiHelper.getInstance().getClient());
            assertTrue(first, first.startsWith("Bearer "));
            // A second request within the lifetime returns the cached token unchanged.
            assertEquals(first, AuthManager.getInstance().getOAuth2Token(config.getAuthUrl(), config.getClientId(),
                    config.getClientSecret(), config.getGrantType(), null, DapiHelper.getInstance().getClient()));
            Thread.sleep(5200);
            assertNotEquals(first, AuthManager.getInstance().getOAuth2Token(config.getAuthUrl(), config.getClientId(),
                    config.getClientSecret(), config.getGrantType(), null, DapiHelper.getInstance().getClient()));
            // The order call after renewal succeeds with the new token.
            assertEquals("WB7K2Q", retrieve("Smith", "WB7K2Q").getData().getId());
        } finally {
            // Restoring the original file in finally keeps the shortened lifetime from affecting
            // other tests, even when an assertion fails.
            Files.writeString(clients, stored);
        }
    }

    private AirBestPrices lowFares(Calendar departure, String tripType) {
        AtomicReference<AirBestPrices> reply = new AtomicReference<>();
        AtomicReference<Boolean> success = new AtomicReference<>();
        DxApiController.INSTANCE.requestLowFares(context, "LHR", "CDG", "ECONOMY", departure.getTime(), tripType,
                false, false, "calendar", (prices, ok, tag) -> {
                    reply.set(prices);
                    success.set(ok);
                    return Unit.INSTANCE;
                });
        MainLooper.runUntil(() -> success.get() != null);
        // Every low-fare request in this class must succeed; a failure stops the test here.
        assertTrue(success.get());
        return reply.get();
    }

    /** The next Monday at least two days ahead. */
    private static Calendar nextMonday() {
        // Example: from a Saturday, two days on is already Monday and is returned. From a Sunday,
        // two days on is Tuesday, and the loop walks six more days to the following Monday.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 2);
        while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) day.add(Calendar.DATE, 1);
        return day;
    }

    private static String plusDays(Calendar day, int days) {
        // Works on a clone, so the Monday passed in is left unchanged for the other lookups.
        Calendar other = (Calendar) day.clone();
        other.add(Calendar.DATE, days);
        // The yyyy-MM-dd form matches the keys of the low-fare price map.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(other.getTime());
    }

    @Test
    public void lowFaresGiveTheCheapestFarePerDay() {
        Calendar monday = nextMonday();
        // The O trip type is both requested and used to build the calendar data.
        LowFareCalendarData calendar = CalendarPriceFormatter.buildLowFareData("O", lowFares(monday, "O"));
        assertEquals("EUR", calendar.getCurrencyCode());
        // every day's economy fare is 159.00; Tuesdays and Wednesdays also sell one at 89.00
        assertEquals("159.00", calendar.getPriceMap().get(plusDays(monday, 0)).getPrice());
        assertEquals("89.00", calendar.getPriceMap().get(plusDays(monday, 1)).getPrice());
        assertEquals("89.00", calendar.getPriceMap().get(plusDays(monday, 2)).getPrice());
        assertEquals("159.00", calendar.getPriceMap().get(plusDays(monday, 3)).getPrice());
        // Tuesday carries the low-fare flag because its 89.00 is the cheapest of the days.
        assertTrue(calendar.getPriceMap().get(plusDays(monday, 1)).isLowFare());
        // Day prices are checked formatted with two decimals, while the lowest price is checked as
        // the unformatted 8900.
        assertEquals("8900", calendar.getLowestPrice());
    }
}
