package app.mobile.booking.flight.redux.action

/** A single date was chosen (for the multi-city leg at dateType). */
class SetDateEvent(val dateType: Int, val date: Long) : n.d.a
