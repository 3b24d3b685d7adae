/*
 * Shows upcoming-trip boarding passes in a recycler view, or an empty-state panel in its place.
 * onViewCreated creates an UpcomingBoardingPassService with a weak reference to this fragment and
 * asks it to load upcoming trips, with populateBoardingPass as the callback that fills the list.
 * The service is started on resume and stopped on pause only once it exists. The public methods
 * let outside callers switch between list and empty state and redraw the current adapter.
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
import app.boardingpass.service.UpcomingBoardingPassService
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

class UpcomingTripFragment: Fragment() {

    /**
     * Not created when onViewCreated takes the restart path, hence the isInitialized checks below.
     */
    private lateinit var upcomingService: UpcomingBoardingPassService
    /**
     * Nullable, unlike the past-trip screen, so refreshAdapter can be called before any trips
     * arrive.
     */
    private var adapter: BoardingPassAdapter? = null

    /**
     * Assigned in onCreateView only when attached; safeContext feeds the adapter and safeActivity
     * the restart.
     */
    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity

    override fun onResume() {
        super.onResume()
        if (::upcomingService.isInitialized) upcomingService.start()
    }

    override fun onPause() {
        super.onPause()
        if (::upcomingService.isInitialized) upcomingService.stop()
    }

    /**
     * Needs the view, so it must be called between onCreateView and view destruction.
     */
    fun showUpcomingTripsList() {
        val upcomingEmptyView = requireView()
            .findViewById<EmptyView>(ViewIds.upcomingEmptyBoardingPassView)
        upcomingEmptyView.visibility = View.GONE
        val recycler = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.visibility = View.VISIBLE
    }

    /**
     * Icon and both texts are set again on each call, from LocalizationCache at that moment.
     */
    fun showEmptyState() {

        val recycler = requireView().findViewById<RecyclerView>(ViewIds.recyclerView)
        recycler.visibility = View.GONE

        val upcomingEmptyView = requireView()
            .findViewById<EmptyView>(ViewIds.upcomingEmptyBoardingPassView)

        upcomingEmptyView.visibility = View.VISIBLE
        // The page background style goes only on the empty view, not on the list.
        ViewStyler.applyBackgroundStyle(upcomingEmptyView, "pageBg")

        upcomingEmptyView.emptyIcon.setImageDrawable(
            DrawableLoader.loadDrawable(upcomingEmptyView.context, DrawableRes.img_empty_boarding_pass)
        )

        upcomingEmptyView.emptyHeadingText.text =
            LocalizationCache.getString("tx_merciapps_boardingpass_unavailable")

        // Differs from the past-trip screen only in this content key.
        upcomingEmptyView.emptyContentText.text =
            LocalizationCache.getString("tx_merciapps_boardingpass_not_generated")

    }

    /**
     * Does nothing until populateBoardingPass has built an adapter; otherwise the current adapter
     * redraws its items.
     */
    fun refreshAdapter() {
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateView( inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?)
            : View?
    {
        this.context?.let { this.safeContext= it }
        this.activity?.let { this.safeActivity= it as AppCompatActivity }
        return inflater.inflate(LayoutIds.fragment_boardingpass_upcoming_trip, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(LocalizationCache.needsRestart())
        {
            // Returns before the service exists, so no trips load for this view.
            ActivityRestarter.INSTANCE.restartActivity(safeActivity)
            return
        }

        upcomingService = UpcomingBoardingPassService(WeakReference(this))
        // The function reference lets the service hand the loaded list back to this fragment.
        upcomingService.loadUpcomingTrips(::populateBoardingPass)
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


    private fun showPassengers(passengerList: ArrayList<PaxId>) {
        // The cast throws if the fragment is detached or the host is not an AppCompatActivity.
        BoardingPassLauncher.show(activity as AppCompatActivity, passengerList)
    }
}
