package app.mobile.booking.flight.redux.action

/** The window in which dates can be chosen (a route sale or the default year). */
class SetDateSelectionEvent(val startDate: Long, val endDate: Long, val returnDayRange: Int) : n.d.a
