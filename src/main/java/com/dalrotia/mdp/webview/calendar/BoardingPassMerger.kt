package com.dalrotia.mdp.webview.calendar

import app.booking.boardingpass.BoardingPass

/** Merges newly received boarding passes into the stored list (DB_SSCI_BOARDINGPASS). */
object BoardingPassMerger {

    /** A new pass of a journey already stored (same booking, same date) replaces it; others are added. */
    fun merge(stored: ArrayList<BoardingPass>, received: List<BoardingPass>) {
        for (pass in received) {
            stored.removeAll { key(it) == key(pass) }
            stored.add(pass)
        }
    }

    private fun key(pass: BoardingPass) =
        (pass.flights.firstOrNull()?.bookingReference ?: "").uppercase() + "|" + pass.departureDate
}
