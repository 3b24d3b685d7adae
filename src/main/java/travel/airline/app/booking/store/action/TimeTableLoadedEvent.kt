package travel.airline.app.booking.store.action

import travel.airline.app.booking.model.timetable.TimeTableData

/** The time-table data read from storage (or built from the defaults). */
class TimeTableLoadedEvent(val timeTableData: TimeTableData) : n.d.a
