/*
 * Turns push-notification state from the app's store into system notifications. subscribe
 * registers this object with the EventBus store together with StateListMapper, which narrows each
 * AppState to its pushNotificationState, and every non-null state then reaches handleState.
 * handleState makes sure the notification channel exists on Android O and later, and it posts a
 * notification when the push carries any text. buildIntent picks the screen the notification
 * opens, and postNotification builds and posts it before calling register. After a notification is
 * posted this object receives no more states until subscribe is called again.
 */
package com.dalrotia.mdesmdp.services.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.dalrotia.mdesmdp.activities.LaunchActivity
import com.dalrotia.mdesmdp.activities.MainActivity
import com.dalrotia.mdp.webview.WebViewActivity
import com.dalrotia.mercimdp.wb.R
import n.d.f_2
import n.d.h_2
import app.state.model.AppState
import app.storage.database.prefs.AppPrefsHolder
import app.style.ThemeColorProvider
import app.client.common.feature.model.push.PushNotification
import platform.common.core.domain.redux.actions.CardDataStore
import app.home.state.PushNotificationState as UserContentObject
import app.bus.EventBus
import timber.log.Timber

/**
 *
 * Creates notifications from FCM push notifications
 *
 */
class FcmNotificationSender(private val mContext: Context): f_2<UserContentObject> {
    /**
     * Assigned on every handleState call. createChannel and postNotification read it, so they must
     * not run before handleState has set it, or the lateinit access throws.
     */
    private lateinit var notificationManager: NotificationManager
    /**
     * RemindersReceiverService passes the same id as a literal, so push notifications and check-in
     * reminders post to one channel.
     */
    private val channelId: String = "channel_default_id"
    private val channelName: String = "channel_default"


    /**
     * Called at the end of postNotification. It dispatches a CardDataStore action and then
     * unsubscribes this sender, so later store changes are ignored until subscribe runs again.
     */
    fun register() {
        EventBus.getStore().dispatch(CardDataStore())
        EventBus.getStore().unsubscribe(this)
    }

    /**
     * Store callback. Null states are dropped, so nothing happens when AppState has no
     * pushNotificationState.
     */
    override fun a(reducedState: UserContentObject?) {
        if (reducedState != null) handleState(reducedState)
    }


    fun subscribe() {
        EventBus.getStore().subscribe(this, StateListMapper)
    }


    /**
     * Selector passed to subscribe. StateMapper reduces each AppState to its
     * pushNotificationState, which may be null.
     */
    private object StateListMapper : Function1<h_2<AppState>, h_2<UserContentObject>> {
        override fun invoke(state: h_2<AppState>): h_2<UserContentObject> {
            return state.a(StateMapper)
        }

        private object StateMapper : Function1<AppState, UserContentObject?> {
            override fun invoke(state: AppState): UserContentObject? {
                return state.pushNotificationState
            }
        }
    }


    /**
     * The channel is created before any notify call because on Android O and later a notification
     * posted to a channel that does not exist is not shown. A push with both message and
     * shortMessage empty posts nothing and leaves the subscription in place.
     */
    fun handleState(state: UserContentObject) {
        val context = mContext
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }

        if(state.pushNotification.message.isNotEmpty() || state.pushNotification.shortMessage.isNotEmpty())
            sendNotification(state.pushNotification)
    }


    /**
     * shortMessage wins over message. For example, shortMessage "" and message "Gate changed"
     * gives "Gate changed". Both empty gives "", a case handleState already filters out.
     */
    private fun getMessageText(pushNotification: PushNotification): String {
        var messageText = ""
        if (pushNotification.shortMessage.isNotEmpty()) {
            messageText = pushNotification.shortMessage
        } else if (pushNotification.message.isNotEmpty()) {
            messageText = pushNotification.message
        }
        return messageText
    }

    /**
     * Calling this again with the same id keeps the existing channel, so an importance the user
     * has changed is not reset.
     */
    fun createChannel() {
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)
    }


    fun sendNotification(pushNotification: PushNotification) {

        val intent = buildIntent(pushNotification)
        postNotification(intent, pushNotification)
    }


    private fun postNotification(
            intent: Intent,
            pushNotification: PushNotification
    ) {
        // Uptime in milliseconds, truncated to Int (only the low 32 bits are kept), serves as both
        // the PendingIntent request code and the notification id. Each push therefore gets its own
        // notification instead of replacing the previous one.
        val id = SystemClock.uptimeMillis().toInt()
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        val pendingIntent = PendingIntent.getActivity(
                mContext, id,
                intent, PendingIntent.FLAG_ONE_SHOT
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val bigStyle = NotificationCompat.BigTextStyle()

        val largeIcon = BitmapFactory.decodeResource(mContext.resources, R.mipmap.icon)

        // Falls back to black when the theme has no primaryColor. The value must be a form
        // Color.parseColor accepts, such as "#RRGGBB", or the parse below throws.
        val primaryThemeColor = ThemeColorProvider.getColor("primaryColor") ?: "#000000"

        bigStyle.setBigContentTitle(pushNotification.title)
        bigStyle.bigText(getMessageText(pushNotification))
        val notificationBuilder =
                NotificationCompat.Builder(mContext, channelId)
        notificationBuilder.setSmallIcon(resolveIcon(R.drawable.ic_notification))
        notificationBuilder.setContentText(getMessageText(pushNotification))
        notificationBuilder.setContentTitle(pushNotification.title)
        notificationBuilder.setLargeIcon(largeIcon)
        notificationBuilder.color = Color.parseColor(primaryThemeColor)
        notificationBuilder.setStyle(bigStyle)
        notificationBuilder.setAutoCancel(true)
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        val notification = notificationBuilder.build()
        notificationManager.notify(id /*ID of notification*/, notification)
        Timber.d("Notification Sent")
        register()
    }

    /**
     * Chooses the target screen in order. If the selection-screen flag is not stored (default
     * false), it opens LaunchActivity in a fresh task with the whole push attached. Otherwise an
     * internal-url or external-url push opens WebViewActivity with the URL, its type and its
     * title, and any other push opens MainActivity with the push attached.
     */
    private fun buildIntent(pushNotification: PushNotification): Intent {
        val intent = Intent()
        val isShowPages = AppPrefsHolder.PreferenceStore.getPreferences().getBoolean("isSelectionScreenShown", false)

        when {
            !isShowPages -> {
                intent.putExtra("PushNotification", pushNotification)
                intent.setClass(mContext, LaunchActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // CLEAR_TASK only takes effect together with NEW_TASK, hence the OR onto the flag
                // set just above.
                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }

            ((pushNotification.urlType == "internal-url") || (pushNotification.urlType == "external-url")) -> {
                intent.putExtra("URL_TYPE", pushNotification.urlType)
                intent.putExtra("WV_REQ_URL", pushNotification.url)
                intent.putExtra("WV_TITLE", pushNotification.webViewTitle);
                intent.setClass(mContext, WebViewActivity::class.java);
                // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the activity, hands it
                // the new intent and removes activities above it.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            else -> {
                intent.putExtra("PushNotification", pushNotification)
                intent.setClass(mContext, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

        }
        return intent
    }


    /**
     * Also used by RemindersReceiverService for the small icon of its check-in reminder.
     */
    fun resolveIcon(drawableRef: Int): Int {
        // The given drawable is only used from API 21 on and not on Huawei, Samsung or Oppo
        // devices; everywhere else the app icon is used.
        val showColour = android.os.Build.VERSION.SDK_INT >= 21 &&
                !android.os.Build.BRAND.uppercase().contains("HUAWEI") &&
                !android.os.Build.BRAND.uppercase().contains("SAMSUNG") &&
                !android.os.Build.BRAND.uppercase().contains("OPPO")

        return if (showColour) {
            drawableRef
        } else {
            R.mipmap.icon
        }
    }


}
