package app.home.event

/** A request started: show progress. */
class ShowProgressEvent : n.d.a
