package com.dalrotia.mdp.webview.calendar

/** The page a web view is opened from (its WV_SOURCE), which picks its loader text and back handling. */
enum class PageType(val value: String) {
    SEARCH("SEARCH"),
    TRIP_DETAILS("TRIP-DETAILS"),
    MY_TRIPS("MYTRIPS"),
    CHECK_IN("CHECKIN"),
    ADD_SERVICES("ADDSERVICES"),
    FLIGHT_STATUS("FLIGHTSTATUS"),
    TIME_TABLE("TIMETABLE"),
    VIEW_PROFILE("VIEWPROFILE")
}
