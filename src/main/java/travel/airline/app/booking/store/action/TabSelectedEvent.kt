package travel.airline.app.booking.store.action

import flight.booking.model.TabViewObject

/** A trip type tab was selected on the time-table page. */
class TabSelectedEvent(val tabViewObject: TabViewObject) : n.d.a
