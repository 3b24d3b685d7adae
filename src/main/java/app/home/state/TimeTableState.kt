package app.home.state

import travel.airline.app.booking.model.timetable.TimeTableData

/** The time table loaded for the selected route. */
data class TimeTableState(val data: TimeTableData) : n.d.d
