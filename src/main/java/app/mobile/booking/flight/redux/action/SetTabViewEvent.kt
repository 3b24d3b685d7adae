package app.mobile.booking.flight.redux.action

import flight.booking.model.TabViewObject

/** A trip type tab was selected. */
class SetTabViewEvent(val tabViewObject: TabViewObject) : n.d.a
