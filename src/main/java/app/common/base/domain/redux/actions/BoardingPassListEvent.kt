package app.common.base.domain.redux.actions

import app.booking.boardingpass.BoardingPass

/** The stored boarding passes after a new one was saved. */
class BoardingPassListEvent(val boardingPasses: ArrayList<BoardingPass>) : n.d.a
