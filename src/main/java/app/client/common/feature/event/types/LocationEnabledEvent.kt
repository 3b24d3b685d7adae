package app.client.common.feature.event.types

/** The user allowed location access. */
class LocationEnabledEvent : n.d.a
