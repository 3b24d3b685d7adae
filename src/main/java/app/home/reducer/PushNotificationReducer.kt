@file:JvmName("PushNotificationReducer")

package app.home.reducer

import app.client.common.feature.model.push.PushNotification
import app.home.state.PushNotificationState
import app.trip.events.push.PushMessageEvent

/** A received push message is held for one update, for the notification sender. */
fun reduce(action: n.d.a, state: PushNotificationState?): PushNotificationState? = when (action) {
    is PushMessageEvent -> PushNotificationState(PushNotification.fromData(action.data))
    else -> null
}
