/*
 * Tests OrderApi's parameter checks. Each call gets a request with one required value missing and
 * must throw an ApiException naming that value and the operation, while the RequestPlugin counter
 * shows that no request plugin ran. The counter lives in callsBuilt and is fresh per test, because
 * JUnit creates a new test instance for each test method.
 */
package app.api.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.callback.ApiClient;
import app.callback.ApiException;
import app.network3.RequestPlugin;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Before;
import org.junit.Test;
import travel.booking.model.AddApisToOrderRequest;
import travel.booking.model.CreateOrderRequest;
import travel.booking.model.OrderRequest;

/** OrderApi's validate-before-call rules: a missing required parameter is named before any call is built. */
public class OrderApiTest {
    private final AtomicInteger callsBuilt = new AtomicInteger();
    private OrderApi api;

    @Before
    public void setUp() {
        // The outer lambda supplies the step, and the inner one counts each time a request context
        // passes through, returning it unchanged.
        RequestPlugin counting = () -> context -> {
            callsBuilt.incrementAndGet();
            return context;
        };
        api = new OrderApi(new ApiClient(), Collections.singletonList(counting), null);
    }

    private interface ApiCall {
        void run() throws Exception;
    }

    /**
     * A normal return reaches fail, whose AssertionError is not an Exception and so escapes the
     * catch. Any other exception fails the instanceof check with its own text shown.
     */
    private void assertRefused(String parameter, String operation, ApiCall call) {
        try {
            call.run();
            fail("no ApiException");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof ApiException);
            // For createOrder with no cart id, this expects: Missing the required parameter
            // 'request.getCartId()' when calling createOrder(Async).
            assertEquals("Missing the required parameter '" + parameter + "' when calling " + operation + "(Async)", e.getMessage());
        }
        assertEquals(0, callsBuilt.get());
    }

    @Test
    public void theOneRequiredParameterIsNamed() {
        assertRefused("request.getCartId()", "createOrder", () -> api.createOrder(new CreateOrderRequest()));
    }

    @Test
    public void requiredParametersAreCheckedInOrderAndTheFirstMissingIsNamed() {
        assertRefused("request.getOrderId()", "addAPISToOrder",
                () -> api.addAPISToOrder(new AddApisToOrderRequest().travelerId("PT1").postAPISBody("{}")));
        assertRefused("request.getTravelerId()", "addAPISToOrder",
                () -> api.addAPISToOrder(new AddApisToOrderRequest().orderId("WB7K2Q").postAPISBody("{}")));
        assertRefused("request.getPostAPISBody()", "addAPISToOrder",
                () -> api.addAPISToOrder(new AddApisToOrderRequest().orderId("WB7K2Q").travelerId("PT1")));
    }

    @Test
    public void orderRetrievalThrowsTheApiExceptionUndeclared() {
        // retrieveOrderAsync declares no ApiException, yet throws it as is
        assertRefused("request.getOrderId()", "retrieveOrder",
                () -> api.retrieveOrderAsync(new OrderRequest().lastName("Smith"), null));
        assertRefused("request.getOrderId()", "retrieveOrder",
                () -> api.retrieveOrder(new OrderRequest().lastName("Smith")));
    }
}
