/*
 * A view contract for a refreshable trip list: a RecyclerView inside a SwipeRefreshLayout, an
 * EmptyView for when there are no upcoming trips, a TripListAdapter and an UpcomingTripPresenter.
 */
package app.trip.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.trip.refresh.UpcomingTripPresenter;
import app.trip.ui2.TripListAdapter;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;

public interface TripRefreshView {
	/**
	 * Adds a LinearLayout to the view; the other members are paired getters and setters.
	 */
	void addLayout(LinearLayout layout);

	RecyclerView getRecyclerView();

	void setRecyclerView(RecyclerView recyclerView);

	SwipeRefreshLayout getSwipeRefreshLayout();

	void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout);

	EmptyView getUpcomingTripEmptyView();

	void setUpcomingTripEmptyView(EmptyView emptyView);

	TripListAdapter getTripModel();

	void setTripModel(TripListAdapter tripModel);

	UpcomingTripPresenter getPresenter();

	void setPresenter(UpcomingTripPresenter presenter);
}
