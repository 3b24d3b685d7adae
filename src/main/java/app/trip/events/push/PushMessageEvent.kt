package app.trip.events.push

/** A push message received (its data map). */
class PushMessageEvent(val data: Map<String, String>) : n.d.a
