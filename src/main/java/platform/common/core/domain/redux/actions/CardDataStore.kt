package platform.common.core.domain.redux.actions

/** Dispatched once a push notification has been shown: the received push message is done with. */
class CardDataStore : n.d.a
