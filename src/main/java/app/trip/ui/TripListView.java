/*
 * A view contract for a trip list: a RecyclerView, an EmptyView, a TripListAdapter and a
 * PastTripPresenter, plus a way to add a FrameLayout container.
 */
package app.trip.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.trip.refresh.PastTripPresenter;
import app.trip.ui2.TripListAdapter;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

public interface TripListView {
	RecyclerView getRecyclerView();

	void setRecyclerView(RecyclerView recyclerView);

	EmptyView getEmptyView();

	void setEmptyView(EmptyView emptyView);

	void addContainer(FrameLayout container);

	TripListAdapter getTripModel();

	void setTripModel(TripListAdapter tripModel);

	PastTripPresenter getPresenter();

	void setPresenter(PastTripPresenter presenter);
}
