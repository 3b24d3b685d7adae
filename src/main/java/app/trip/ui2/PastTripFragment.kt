/*
 * Shows past trips. The fragment inflates its layout, finds the empty view and the recycler view,
 * and then hands itself to a list-state handler and to a PastTripPresenter that loads the list.
 * The TripListView accessors only read and write those fields, so the lateinit ones throw if they
 * are read before onViewCreated. Loading stops on pause, and the presenter is reset on destroy.
 */
package app.trip.ui2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.trip.list.PastTripPresenter
import app.trip.refresh.PastTripPresenter as PastTripListStateHandler
import app.trip.ui.TripListView
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import java.lang.ref.WeakReference

class PastTripFragment : Fragment(), TripListView {

  private var tripModel: TripListAdapter? = null

  private lateinit var pastTripEmptyView: EmptyView

  private lateinit var pastTripListView: RecyclerView
  private lateinit var pastTripListStateHandler: PastTripListStateHandler
  /**
   * This is nullable because it exists only after onViewCreated, and the lifecycle calls skip it
   * until then.
   */
  private var listPresenter: PastTripPresenter? = null
  /**
   * This is set in onCreateView only when the fragment has a context. onViewCreated reads it, so a
   * missing context fails there.
   */
  private lateinit var safeContext: Context
  private lateinit var safeFragment: Fragment

  override fun onPause() {
    super.onPause()
    listPresenter?.stopTripListLoading()
  }

  override fun onDestroy() {
    super.onDestroy()
    listPresenter?.reset()
  }

  // TripListView, over the fields above
  override fun getPresenter() = pastTripListStateHandler
  /**
   * getPresenter and setPresenter deal in the state handler from app.trip.refresh, not in
   * listPresenter, even though both classes share a name.
   */
  override fun setPresenter(presenter: PastTripListStateHandler) { pastTripListStateHandler = presenter }
  override fun getRecyclerView() = pastTripListView
  override fun setRecyclerView(recyclerView: RecyclerView) { pastTripListView = recyclerView }
  override fun getEmptyView() = pastTripEmptyView
  override fun setEmptyView(emptyView: EmptyView) { pastTripEmptyView = emptyView }
  override fun getTripModel() = tripModel
  override fun setTripModel(tripModel: TripListAdapter?) { this.tripModel = tripModel }

  // The container view is not kept by this fragment.
  override fun addContainer(layout: FrameLayout) {
  }

  /*
   * This function will be called when the view is initially created.
   */
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    context?.let { safeContext = it }
    return inflater.inflate(LayoutIds.fragment_past_trip, container, false)
  }

  /*
   * After the onCreateView() function execution, this method will be called to finalize the initializations.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    safeFragment = this
    addContainer(
      requireView().findViewById(ViewIds.pastTripContainerView))
    pastTripEmptyView = requireView().findViewById(ViewIds.past_trip_empty_view)
    pastTripListView = requireView().findViewById(ViewIds.pastTripList)
    // The handler holds this fragment only weakly.
    pastTripListStateHandler = PastTripListStateHandler(WeakReference(safeFragment))
    // The presenter is built last, after every view field and the handler are assigned, because
    // this fragment is passed to it twice. Its onResume is called here directly.
    listPresenter = PastTripPresenter(safeContext, this, this).apply { onResume() }
  }

}
