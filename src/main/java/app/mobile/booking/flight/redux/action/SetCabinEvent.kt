package app.mobile.booking.flight.redux.action

/** A cabin class was chosen (its index in the cabin list). */
class SetCabinEvent(val cabinClass: Int) : n.d.a
