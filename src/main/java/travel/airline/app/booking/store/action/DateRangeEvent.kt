package travel.airline.app.booking.store.action

/** Dates chosen on the time-table page: from, to, and the default days between them when "to" is before "from". */
class DateRangeEvent(val from: Long, val to: Long, val returnDayRange: Int) : n.d.a
