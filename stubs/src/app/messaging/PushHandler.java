// Stand-in for the push-messaging SDK's handler contract (app.messaging.PushHandler), which the app's
// PushNotifier implements: it receives the Firebase messages and device tokens. Written from the callers.
package app.messaging;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public interface PushHandler {
    void forwardMessage(RemoteMessage message, Context context);

    void forwardToken(String token, Context context, Map<String, ? extends Object> props);
}
