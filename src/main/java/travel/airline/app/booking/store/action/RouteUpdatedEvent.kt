package travel.airline.app.booking.store.action

/** An airport chosen on the time-table page ("code#name") for the field of [type] (4 departure, 5 arrival). */
class RouteUpdatedEvent(val airportData: String, val type: Int) : n.d.a
