package app.model.redux.action

/** The member gave (or withdrew) consent on the enrolment form. */
class ConsentEvent(val data: Boolean) : n.d.a
