package com.dalrotia.mdp.reduxAppStore.actions.timetable

/** A departure airport ("code#name") was picked on the time-table page. */
class AirportSelectedEvent(val airport: String) : n.d.a
