package app.common.base.domain.redux.actions

import app.booking.boardingpass.BoardingPass

/** The stored boarding passes changed; lists showing them reload. */
class BoardingPassUpdateEvent(val boardingPasses: ArrayList<BoardingPass>) : n.d.a
