/*
 * Shows past-trip boarding passes in a recycler view, or an empty-state panel in its place.
 * onViewCreated creates a PastBoardingPassService with a weak reference to this fragment and asks
 * it to load past trips, passing populateBoardingPass as the callback that builds the list. The
 * service is started on resume and stopped on pause only once it exists. showPastTripsList and
 * showEmptyState switch visibility between the recycler and the empty view, and they are public so
 * callers outside this class can pick the state.
 */
package app.boardingpass.list

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.boardingpass.service.PastBoardingPassService
import app.cabin.BoardingPassLauncher
import app.localization.LocalizationCache
import f.a.b.loyalty.ActivityRestarter
import app.booking.boardingpass.BoardingPass
import app.booking.boardingpass.BoardingPass2 as PaxId
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.ui.snackbar.DrawableLoader
import app.ui.style.ViewStyler
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import java.lang.ref.WeakReference

class PastTripFragment : Fragment() {

    /**
     * Stays uninitialized when onViewCreated takes the restart path, which is why onResume and
     * onPause check it.
     */
    private lateinit var pastService: PastBoardingPassService
    private lateinit var adapter: BoardingPassAdapter

    /**
     * Assigned in onCreateView only when attached; safeContext feeds the adapter and safeActivity
     * the restart.
     */
    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity

    /**
     * Uses the service created in onViewCreated, when onViewCreated created one.
     */
    override fun onResume() {
        super.onResume()
        if (::pastService.isInitialized) pastService.start()
    }

    override fun onPause() {
        super.onPause()
        if (::pastService.isInitialized) pastService.stop()
    }

    /**
     * Needs the view, so it must be called between onCreateView and view destruction.
     */
    fun showPastTripsList() {
        val pastEmptyView = requireView()
            .findViewById<EmptyView>(ViewIds.pastEmptyBoardingPassView)
        pastEmptyView.visibility = View.GONE
        val recycler = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.visibility = View.VISIBLE
    }

    /**
     * Icon and both texts are set again on each call, from LocalizationCache at that moment.
     */
    fun showEmptyState() {

        val recycler = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.visibility = View.GONE

        val pastEmptyView = requireView()
            .findViewById<EmptyView>(ViewIds.pastEmptyBoardingPassView)

        pastEmptyView.visibility = View.VISIBLE
        // The page background style goes only on the empty view, not on the list.
        ViewStyler.applyBackgroundStyle(pastEmptyView, "pageBg")

        pastEmptyView.emptyIcon.setImageDrawable(
            DrawableLoader.loadDrawable(pastEmptyView.context, DrawableRes.img_empty_boarding_pass)
        )

        pastEmptyView.emptyHeadingText.text =
            LocalizationCache.getString("tx_merciapps_boardingpass_unavailable")

        // Differs from the upcoming screen only in this content key.
        pastEmptyView.emptyContentText.text =
            LocalizationCache.getString("tx_merciapps_past_boardingpass_unavailable")
    }


    override fun onCreateView( inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?)
        : View? {
        this.context?.let { this.safeContext= it }
        this.activity?.let { this.safeActivity= it as AppCompatActivity }

        return inflater.inflate(LayoutIds.fragment_boardingpass_past_trip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(LocalizationCache.needsRestart())
        {
            // Returns before the service exists, so no trips load for this view.
            ActivityRestarter.INSTANCE.restartActivity(safeActivity)
            return
        }

        pastService = PastBoardingPassService(WeakReference(this))
        // The function reference lets the service hand the loaded list back to this fragment.
        pastService.loadPastTrips(::populateBoardingPass)
    }

    /**
     * Each call builds a new adapter and layout manager, replacing any earlier ones; it uses
     * requireView, so the callback must arrive while the view exists.
     */
    private fun populateBoardingPass(tripList: List<BoardingPass>) {
        // Each item click hands its passenger id list to showPassengers.
        adapter = BoardingPassAdapter(safeContext, tripList) { paxIds ->
            showPassengers(paxIds)
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
    }

    /**
     * The cast throws if the fragment is detached or the host is not an AppCompatActivity.
     */
    private fun showPassengers(passengerList: ArrayList<PaxId>) {
        BoardingPassLauncher.show(
            activity as AppCompatActivity,
            passengerList
        )
    }
}
