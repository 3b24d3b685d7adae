package app.common.base.domain.manager.parser

import app.booking.boardingpass.BoardingPass

/** Reads the boarding passes a check-in web page sends (sendMBPData / boardingPassesTabList). */
object BoardingPassParser {

    /** SSCI pages send the journeys with their flights' passes. */
    fun parseBoardingPasses(data: String): ArrayList<BoardingPass> = app.boardingpass.parseBoardingPasses(data)

    /** REFX pages send the same journeys (the shape the boarding pass list and details read). */
    fun parseRefxBoardingPasses(data: String): ArrayList<BoardingPass> = parseBoardingPasses(data)
}
