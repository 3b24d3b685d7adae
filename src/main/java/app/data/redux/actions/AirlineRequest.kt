package app.data.redux.actions

/** Asks for the airline of [airlineCode]. */
class AirlineRequest(val airlineCode: String) : n.d.a
