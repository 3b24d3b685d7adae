package app.home.state

import app.client.common.feature.model.push.PushNotification

/** The push message just received, for the notification sender to show. */
data class PushNotificationState(val pushNotification: PushNotification) : n.d.d
