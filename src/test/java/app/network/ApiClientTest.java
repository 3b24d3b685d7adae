/*
 * Sends single requests through ApiClient.Companion.execute to the BackendStandIn server and
 * checks which listener callback fires. The listener writes "tag:payload" into success or into
 * error. send builds the request map and runs the main looper until one of the two is set. Each
 * test then checks that the other one stayed null. RequestManager is set up with the application
 * before every test, ahead of any send.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.BackendStandIn;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @ClassRule public static final BackendStandIn backend = new BackendStandIn();
    /**
     * Both hold null until their callback fires; JUnit makes a new instance for each test method,
     * so a value never carries over between tests.
     */
    private final AtomicReference<String> success = new AtomicReference<>();
    private final AtomicReference<String> error = new AtomicReference<>();
    private final RequestListener listener = new RequestListener() {
        @Override
        public void onSuccess(String reqTag, String data, Map<ApiClient.RequestParam, ?> originalRequest) {
            success.set(reqTag + ":" + data);
        }

        @Override
        public void onError(String reqTag, String message, Map<ApiClient.RequestParam, ?> originalRequest) {
            error.set(reqTag + ":" + message);
        }
    };

    @Before
    public void initQueue() {
        RequestManager.instance.init(RuntimeEnvironment.getApplication());
    }

    private void send(String transaction) {
        Map<ApiClient.RequestParam, Object> request = new HashMap<>();
        // The transaction name is sent as the query value and also as REQ_TAG, so the callbacks
        // and the request status are keyed by that same name.
        request.put(ApiClient.RequestParam.URL, backend.url("/plnext/WBMDP/Override.action?UI_EMBEDDED_TRANSACTION=" + transaction));
        request.put(ApiClient.RequestParam.METHOD, "GET");
        request.put(ApiClient.RequestParam.TYPE, "FORM");
        request.put(ApiClient.RequestParam.REQ_TAG, transaction);
        ApiClient.Companion.execute(request, listener);
        // Returns as soon as either callback has fired; if neither fires, runUntil fails the test.
        MainLooper.runUntil(() -> success.get() != null || error.get() != null);
    }

    @Test
    public void answerOfTheBackendReachesOnSuccess() {
        send("MAppLaunch");
        assertNull(error.get());
        // The success payload starts with the tag and a colon, followed by the backend's JSON
        // body, whose first key path is data.globalData.
        assertTrue(success.get(), success.get().startsWith("MAppLaunch:{\"data\":{\"globalData\""));
        // After success the request status map keeps the tag, with the value REQ_FINISHED.
        assertEquals("REQ_FINISHED", RequestManager.instance.requestStatus().get("MAppLaunch"));
    }

    @Test
    public void failedCallReachesOnError() {
        // The backend serves no such transaction, so the error callback fires; only the tag prefix
        // of its message is checked.
        send("NoSuchTransaction");
        assertNull(success.get());
        assertTrue(error.get().startsWith("NoSuchTransaction:"));
    }
}
