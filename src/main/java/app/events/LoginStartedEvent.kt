package app.events

/** A sign-in request started. */
class LoginStartedEvent : n.d.a
