/*
 * Reads the stored JSON and parses it, with any failure giving an empty list. It keeps the passes
 * that departed before now and posts the result to the main thread, where the fragment shows
 * either the empty state or the list plus the callback's data. newState reruns the same load with
 * the last callback, so loadPastTrips must run once before updates have any effect.
 */
package app.boardingpass.service

import android.os.Handler
import android.os.Looper
import app.boardingpass.list.PastTripFragment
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
 * Loads the stored boarding passes (DB_SSCI_BOARDINGPASS) whose departure has passed, for the past tab.
 * While started, a change of the stored passes (BoardingPassState) reloads the list.
 */
class PastBoardingPassService(private val fragmentRef: WeakReference<PastTripFragment>) : n.d.f_2<BoardingPassState?> {

    private var callback: ((List<BoardingPass>) -> Unit)? = null

    fun loadPastTrips(callback: (List<BoardingPass>) -> Unit) {
        this.callback = callback
        EntryStore.companion.readEntryValue(UpcomingBoardingPassService.STORE_KEY) { stored ->
            val passes = try {
                if (stored.isNullOrEmpty()) arrayListOf() else parseBoardingPasses(stored)
            } catch (e: Exception) {
                Timber.e(e)
                arrayListOf<BoardingPass>()
            }
            val now = System.currentTimeMillis()
            // A pass without departureTimeInMillis takes now, and now < now is false, so it never
            // counts as past; the upcoming service's >= test takes it instead.
            val past = passes.filter { (it.departureTimeInMillis ?: now) < now }
            Handler(Looper.getMainLooper()).post {
                // By the time the post runs, the fragment may have been collected or detached, and
                // the result is then dropped.
                val fragment = fragmentRef.get() ?: return@post
                if (!fragment.isAdded) return@post
                if (past.isEmpty()) fragment.showEmptyState() else {
                    fragment.showPastTripsList()
                    callback(past)
                }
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
        if (state?.updated == true) callback?.let { loadPastTrips(it) }
    }
}
