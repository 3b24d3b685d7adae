package app.mobile.booking.flight.redux.action

/** Departure and return dates were chosen. */
class SetDateRangeEvent(val departureDate: Long, val returnDate: Long, val returnDayRange: Int) : n.d.a
