/*
 * Receives open, close and remove events for a TripInfo; each event has an overload that also
 * passes a TripButtonType.
 */
package app.trip.action;

import app.booking.model.TripInfo;

public interface TripActionListener {
	void onOpen(TripInfo tripObject);

	void onOpen(TripInfo tripObject, TripButtonType tripButtonType);

	void onClose(TripInfo tripObject);

	void onClose(TripInfo tripObject, TripButtonType tripButtonType);

	void onRemove(TripInfo tripObject);

	void onRemove(TripInfo tripObject, TripButtonType tripButtonType);
}
