/*
 * Shows upcoming trips with pull-to-refresh. On view creation, the fragment finds its empty view,
 * trip list and SwipeRefreshLayout. It then builds a state handler and an UpcomingTripPresenter,
 * passing itself, its context and its host activity. The TripRefreshView accessors only read and
 * write those fields, and the lateinit ones throw if they are read before onViewCreated. Loading
 * stops on pause, and the presenter releases its trip list on destroy.
 */
package app.trip.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.trip.list.UpcomingTripPresenter
import app.trip.refresh.UpcomingTripPresenter as UpcomingTripListStateHandler
import app.trip.ui.TripRefreshView
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import java.lang.ref.WeakReference

class UpcomingTripFragment : Fragment(), TripRefreshView {

  /**
   * This is taken in onCreateView from the host activity, which must be an AppCompatActivity or
   * the cast throws.
   */
  private lateinit var safeActivity: AppCompatActivity

  private lateinit var upcomingTripListStateHandler: UpcomingTripListStateHandler

  /**
   * This is nullable because it exists only after onViewCreated, and the lifecycle calls skip it
   * until then.
   */
  private var listPresenter: UpcomingTripPresenter? = null
  private lateinit var swipeRefreshLayout: SwipeRefreshLayout
  private var tripModel: TripListAdapter? = null
  private lateinit var upcomingTripListView: RecyclerView
  private lateinit var upcomingTripEmptyView: EmptyView
  private lateinit var safeContext: Context
  private lateinit var safeFragment: Fragment

  override fun onPause() {
    super.onPause()
    listPresenter?.stopTripListLoading()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Here the presenter releases its trip list, where the past-trip screen resets its presenter.
    listPresenter?.releaseTripList()
  }

  /*
   * This function will be called when the view is initially created.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    context?.let { safeContext = it }
    // The activity is captured alongside the context because the presenter is given both.
    activity?.let { safeActivity = it as AppCompatActivity }
    return inflater.inflate(LayoutIds.fragment_upcoming_trip, container, false)
  }

  /*
   * After the onCreateView() function execution, this method will be called to finalize the initializations.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    safeFragment = this
    addLayout(
      requireView().findViewById(ViewIds.upcomingTripContainerView))
    upcomingTripEmptyView = requireView().findViewById(ViewIds.upcoming_trip_empty_view)
    upcomingTripListView = requireView().findViewById(ViewIds.upcomingTripList)
    swipeRefreshLayout = requireView().findViewById(ViewIds.swipe_container)
    upcomingTripListStateHandler = UpcomingTripListStateHandler(WeakReference(safeFragment))
    // The presenter is built after all views and the handler are assigned, because this fragment
    // is passed to it twice. Its setUp is called here, where the past-trip screen calls onResume.
    listPresenter = UpcomingTripPresenter(safeContext, this, this, safeActivity).apply { setUp() }
  }

  // TripRefreshView, over the fields above
  override fun getPresenter() = upcomingTripListStateHandler
  /**
   * These accessors deal in the state handler from app.trip.refresh, not in listPresenter, even
   * though both classes share a name.
   */
  override fun setPresenter(presenter: UpcomingTripListStateHandler) { upcomingTripListStateHandler = presenter }
  override fun getRecyclerView() = upcomingTripListView
  override fun setRecyclerView(recyclerView: RecyclerView) { upcomingTripListView = recyclerView }
  /**
   * This holds only after onViewCreated has found swipe_container.
   */
  override fun getSwipeRefreshLayout() = swipeRefreshLayout
  override fun setSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) { this.swipeRefreshLayout = swipeRefreshLayout }
  override fun getUpcomingTripEmptyView() = upcomingTripEmptyView
  override fun setUpcomingTripEmptyView(emptyView: EmptyView) { upcomingTripEmptyView = emptyView }
  override fun getTripModel() = tripModel
  override fun setTripModel(tripModel: TripListAdapter?) { this.tripModel = tripModel }

  // The container view is not kept by this fragment.
  override fun addLayout(layout: LinearLayout) {
  }

}
