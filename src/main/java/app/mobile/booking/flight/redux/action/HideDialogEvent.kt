package app.mobile.booking.flight.redux.action

/** An open search dialog is to be closed. */
class HideDialogEvent : n.d.a
