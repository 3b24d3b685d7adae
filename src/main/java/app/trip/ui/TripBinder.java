/*
 * Binds a list of trips to a view, given a Context and a Handler.
 */
package app.trip.ui;

import android.content.Context;
import android.os.Handler;

import app.booking.model.TripInfo;

import java.util.List;

public interface TripBinder {
	void bindTrips(List<TripInfo> trips, Context context, Handler handler);
}
