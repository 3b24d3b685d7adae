package app.home.actions

/** A user action on a card or page, tracked for analytics: its name and data. */
class CardActionEvent(val action: String, val data: Any? = null) : n.d.a
