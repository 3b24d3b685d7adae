package app.events

/** A sign-in failed, with the message to show. */
class LoginErrorEvent(val message: String) : n.d.a
