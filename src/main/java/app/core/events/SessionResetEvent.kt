package app.core.events

/** The session was reset (the member signed out or changed). */
class SessionResetEvent : n.d.a
