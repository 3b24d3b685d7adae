package app.common.events.consent

/** The e-statement consent was switched. */
class ConsentEstatementEvent : n.d.a
