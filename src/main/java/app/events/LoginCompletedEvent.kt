package app.events

/** A sign-in completed and the member's data is stored. */
class LoginCompletedEvent : n.d.a
