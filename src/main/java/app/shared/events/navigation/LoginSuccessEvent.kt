package app.shared.events.navigation

/** The member signed in from the login or enrolment page. */
class LoginSuccessEvent : n.d.a
