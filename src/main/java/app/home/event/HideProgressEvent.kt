package app.home.event

/** A request ended: hide progress. */
class HideProgressEvent : n.d.a
