package app.model.redux.action

/** The enrolment form moved to [page] (its step). */
class PageEvent(val page: Int) : n.d.a
