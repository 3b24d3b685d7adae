// Stand-in for the push-messaging SDK's message handler (app.messaging.PushMessageHandler). The SDK's
// own backend is not here: it keeps the device token with the properties it was registered with
// (e.g. USER_KEY) and the last message it was given. Written from the callers.
package app.messaging;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public final class PushMessageHandler {
    public static final PushMessageHandler INSTANCE = new PushMessageHandler();

    private String token = "";
    private final Map<String, Object> tokenProperties = new HashMap<>();
    private RemoteMessage lastMessage;

    private PushMessageHandler() {
    }

    public synchronized void handleMessage(RemoteMessage message, Context context) {
        lastMessage = message;
    }

    /** An empty token keeps the one registered before; the properties are added to the earlier ones. */
    public synchronized void handleToken(String token, Context context, Map<String, ? extends Object> props) {
        if (token != null && !token.isEmpty()) this.token = token;
        if (props != null) tokenProperties.putAll(props);
    }
}
