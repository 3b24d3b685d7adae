package app.boardingpass.service

import app.boardingpass.list.BoardingPassFragment
import app.booking.boardingpass.BoardingPass
import app.bus.EventBus
import app.home.state.BoardingPassState
import app.state.model.AppState
import n.d.h_2
import java.lang.ref.WeakReference

/**
 * Service of the boarding pass page: while started, a change of the stored boarding passes
 * (BoardingPassState.updated) makes the page animate its tabs in; the passes the page was opened with
 * go to the upcoming list.
 */
class BoardingPassService(private val fragmentRef: WeakReference<BoardingPassFragment>) : n.d.f_2<BoardingPassState> {

    fun start() {
        EventBus.getInstance().register(this) { app: h_2<AppState> -> app.a { it.boardingPassState } }
    }

    fun start(intermediateData: ArrayList<BoardingPass>, hasIntermediateData: Boolean) {
        UpcomingBoardingPassService.intermediateData = if (hasIntermediateData) intermediateData else null
    }

    fun stop() {
        EventBus.getInstance().unregister(this)
    }

    override fun newState(state: BoardingPassState?) {
        val fragment = fragmentRef.get() ?: return
        if (state?.updated == true && fragment.isAdded) fragment.scheduleTabShow()
    }
}
