/*
 * Loads a trip and reports back through a callback taking a String and a TripInfo.
 */
package app.trip.ui;

import app.booking.model.TripInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface TripLoader {
	void loadTrip(Function2<? super String, ? super TripInfo, Unit> callback, TripInfo trip);
}
