package app.client.common.feature.event.types

/** The user refused location access. */
class LocationDeniedEvent : n.d.a
