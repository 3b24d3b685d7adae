package app.common.events.consent

/** The e-mail consent was switched. */
class ConsentEmailEvent : n.d.a
