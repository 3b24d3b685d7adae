/*
 * Handles Firebase push messages and token refreshes. shouldNotify first checks each message
 * against the marketing preference and the sender. An accepted message has its notification title
 * and body merged with its data into one map, which is posted as a PushMessageEvent, and the raw
 * message is also handed to PushNotifier. A new token is saved in preferences and forwarded to
 * PushNotifier, with the user key attached when app info is initialized and the profile has a key.
 */
package com.dalrotia.mdesmdp.services.fcm;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.collection.ArrayMap;

import app.bus.EventBus;
import app.push.PushNotifier;
import app.storage.database.prefs.AppPrefsHolder;
import app.localization.LocalizationCache;
import app.trip.events.push.PushMessageEvent;
import app.profile.model.ProfileData;
import app.trip2.AppInfo;
import app.trip.airline.ConfigReader;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;

import n.a.a.f;
import timber.log.Timber;

public final class MessagingService extends FirebaseMessagingService {
    /**
     * Created with the service itself; subscribe is called at the start of each accepted message.
     */
    private FcmNotificationSender notificationSender = new FcmNotificationSender(this);

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Intrinsics.checkNotNullParameter(remoteMessage, "remoteMessage");
        Timber.d("Remote message received : " + remoteMessage.getData());
        if (shouldNotify(remoteMessage)) {
            notificationSender.subscribe();

            final ArrayMap<String, String> data = new ArrayMap<>();
            RemoteMessage.Notification notification = remoteMessage.getNotification();
            String title;
            // Uses the localized "tx_merciapps_company" text when the message has no notification
            // block or its title is null, so the map always holds a title.
            if (notification == null || (title = notification.getTitle()) == null) {
                title = LocalizationCache.instance.translate("tx_merciapps_company");
            }
            data.put("title", title);
            RemoteMessage.Notification bodyNotification = remoteMessage.getNotification();
            if (bodyNotification != null) {
                String body = bodyNotification.getBody();
                // The body entry is added only when present and has no fallback.
                if (body != null) {
                    data.put("body", body);
                }
            }

            Map<String, String> messageData = remoteMessage.getData();
            if (messageData != null) {
                // Data entries are added last, so a data key named title or body overrides the
                // values taken from the notification.
                data.putAll(messageData);

                final class MessageForwarder extends Lambda implements Function1 {
                    @Override
                    public Object invoke(Object context) {
                        forwardEvent((Context) context);
                        return Unit.INSTANCE;
                    }

                    public final void forwardEvent(Context context) {
                        Intrinsics.checkNotNullParameter(context, "$receiver");
                        // Wraps the merged map in a PushMessageEvent for the event bus; the map is
                        // fully built before this lambda is created.
                        EventBus.getBus().b(new PushMessageEvent(data));
                    }

                    MessageForwarder(MessagingService service) {
                        super(1);
                    }
                }

                // The event is set up only when the message has a data map, while the PushNotifier
                // call below runs in either case.
                f.a(this, new MessageForwarder(this));
            }



            PushNotifier pushNotifier = PushNotifier.INSTANCE;
            pushNotifier.forwardMessage(remoteMessage, this);

        }
    }

    @Override
    public void onNewToken(final String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Timber.d("fcm token received");
        SharedPreferences.Editor editor = AppPrefsHolder.PreferenceStore.getPreferences().edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        // The token is stored first, whichever branch forwards it.
        editor.putString("FCM_TOKEN", token);
        editor.apply();
        // With app info initialized, forwarding waits for the user profile so the user key can be
        // attached.
        if (AppInfo.isInitialized()) {
            final class TokenForwarder extends Lambda implements Function1 {
                @Override
                public Object invoke(Object profile) {
                    handleProfile((ProfileData) profile);
                    return Unit.INSTANCE;
                }

                public final void handleProfile(ProfileData profile) {
                    Intrinsics.checkNotNullParameter(profile, "it");
                    // A profile with a null or empty user key forwards nothing in this branch.
                    if (!(profile.getUserKey() == null || profile.getUserKey().length() == 0)) {

                        PushNotifier pushNotifier = PushNotifier.INSTANCE;
                        String fcmToken = token;
                        MessagingService service = MessagingService.this;
                        Pair<String, String>[] extras = new Pair[1];
                        String userKey = profile.getUserKey();
                        Intrinsics.checkNotNull(userKey);
                        extras[0] = TuplesKt.to("USER_KEY", userKey);
                        pushNotifier.forwardToken(fcmToken, service, MapsKt.mapOf(extras));
                    }
                }

                TokenForwarder() {
                    super(1);
                }
            }

            ConfigReader.INSTANCE.getUserProfile(new TokenForwarder());
        } else {
            PushNotifier pushNotifier = PushNotifier.INSTANCE;
            // Without initialized app info, the token is forwarded immediately with an empty
            // extras map.
            pushNotifier.forwardToken(token, this, new HashMap());
        }
    }

    /**
     * Allowed only when the marketing promotion preference is true (default true when unset) and
     * the data "sender" is not "pulsate"; for example, a message from sender "pulsate" is dropped
     * even with the preference on.
     */
    private boolean shouldNotify(RemoteMessage message) {
        Map<String, String> data = message.getData();
        Intrinsics.checkNotNullExpressionValue(data, "remoteMessage.data");
        return AppPrefsHolder.PreferenceStore.getPreferences().getBoolean("pref_marketing_promotion", true)
                && !Intrinsics.areEqual("pulsate", data.get("sender"));

    }
}
