/*
 * Implements PushHandler by passing each incoming push message, and each token with its context
 * and properties, straight on to the PushMessageHandler singleton, adding no logic of its own.
 */
package app.push;

import android.content.Context;

import app.messaging.PushHandler;
import app.messaging.PushMessageHandler;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Forwards push messages and tokens to the push message handler.
 */
public final class PushNotifier implements PushHandler {

    public static final PushNotifier INSTANCE = new PushNotifier();

    /**
     * Bound once to the handler singleton, so both forwarding methods always reach the same
     * instance.
     */
    private final PushMessageHandler delegate = PushMessageHandler.INSTANCE;

    private PushNotifier() {
    }

    @Override
    public void forwardMessage(RemoteMessage message, Context context) {
        delegate.handleMessage(message, context);
    }

    @Override
    public void forwardToken(String token, Context context, Map<String, ? extends Object> props) {
        delegate.handleToken(token, context, props);
    }
}
