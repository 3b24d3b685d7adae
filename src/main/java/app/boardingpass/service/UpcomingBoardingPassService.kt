package app.boardingpass.service

import android.os.Handler
import android.os.Looper
import app.boardingpass.list.UpcomingTripFragment
import app.boardingpass.parseBoardingPasses
import app.booking.boardingpass.BoardingPass
import app.bus.EventBus
import app.home.state.BoardingPassState
import app.state.model.AppState
import app.storage.database.EntryStore
import n.d.h_2
import timber.log.Timber
import java.lang.ref.WeakReference

/**
 * Loads the stored boarding passes (DB_SSCI_BOARDINGPASS) for the upcoming tab: those whose departure has
 * not passed, or the passes just received from check-in when the page was opened with them. While
 * started, a change of the stored passes (BoardingPassState) reloads the list.
 */
class UpcomingBoardingPassService(private val fragmentRef: WeakReference<UpcomingTripFragment>) : n.d.f_2<BoardingPassState?> {

    private var callback: ((List<BoardingPass>) -> Unit)? = null

    fun loadUpcomingTrips(callback: (List<BoardingPass>) -> Unit) {
        this.callback = callback
        val received = intermediateData
        if (received != null) deliver(received) else {
            EntryStore.companion.readEntryValue(STORE_KEY) { stored ->
                val passes = try {
                    if (stored.isNullOrEmpty()) arrayListOf() else parseBoardingPasses(stored)
                } catch (e: Exception) {
                    Timber.e(e)
                    arrayListOf<BoardingPass>()
                }
                val now = System.currentTimeMillis()
                deliver(passes.filter { (it.departureTimeInMillis ?: now) >= now })
            }
        }
    }

    private fun deliver(passes: List<BoardingPass>) {
        Handler(Looper.getMainLooper()).post {
            val fragment = fragmentRef.get() ?: return@post
            if (!fragment.isAdded) return@post
            if (passes.isEmpty()) fragment.showEmptyState() else {
                fragment.showUpcomingTripsList()
                callback?.invoke(passes)
            }
        }
    }

    fun start() {
        EventBus.getInstance().register(this) { app: h_2<AppState> -> app.a { it.boardingPassState }.b { old, new -> old === new } }
    }

    fun stop() {
        EventBus.getInstance().unregister(this)
    }

    override fun newState(state: BoardingPassState?) {
        if (state?.updated == true) callback?.let { loadUpcomingTrips(it) }
    }

    companion object {
        const val STORE_KEY = "DB_SSCI_BOARDINGPASS"

        /** Boarding passes the page was opened with (BoardingPassFragment's intermediate data); shown instead of the stored ones. */
        @JvmStatic
        var intermediateData: List<BoardingPass>? = null
    }
}
