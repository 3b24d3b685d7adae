package com.dalrotia.mdp.reduxAppStore.actions.timetable

/** The time-table result has been handed to the web view; the page is done with it. */
class TimeTableRefreshEvent : n.d.a
