package travel.airline.app.booking.store.action

import travel.airline.app.booking.model.timetable.TimeTableRequest

/** Asks for the time-table web page: its title, the booking engine type ("DX") and what to search. */
class TimeTableSearchEvent(val title: String, val type: String, val request: TimeTableRequest) : n.d.a
