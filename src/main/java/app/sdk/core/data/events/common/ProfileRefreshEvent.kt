package app.sdk.core.data.events.common

/** The signed-in member's profile is being refreshed. */
class ProfileRefreshEvent : n.d.a
