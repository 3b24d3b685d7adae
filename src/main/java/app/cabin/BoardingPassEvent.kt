package app.cabin

/** Whether the boarding pass list is to reload the stored passes (false while it shows passes handed to it). */
class BoardingPassEvent(val updated: Boolean) : n.d.a
