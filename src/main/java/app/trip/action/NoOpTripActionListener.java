package app.trip.action;

import app.booking.model.TripInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener that does nothing, for places that need a TripActionListener but want no action. Use
 * INSTANCE; the constructor is private.
 */
public final class NoOpTripActionListener implements TripActionListener {
	public static final NoOpTripActionListener INSTANCE = new NoOpTripActionListener();

	private NoOpTripActionListener() {
	}

	@Override
	public void onOpen(TripInfo tripObject) {
		// In every method here, the Intrinsics.c call on the arguments is the only work.
		Intrinsics.c(tripObject, "tripObject");
	}

	@Override
	public void onOpen(TripInfo tripObject, TripButtonType tripButtonType) {
		Intrinsics.c(tripObject, "tripObject");
		Intrinsics.c(tripButtonType, "tripButtonType");
	}

	@Override
	public void onClose(TripInfo tripObject) {
		Intrinsics.c(tripObject, "tripObject");
	}

	@Override
	public void onClose(TripInfo tripObject, TripButtonType tripButtonType) {
		Intrinsics.c(tripObject, "tripObject");
		Intrinsics.c(tripButtonType, "tripButtonType");
	}

	@Override
	public void onRemove(TripInfo tripObject) {
		Intrinsics.c(tripObject, "tripObject");
	}

	@Override
	public void onRemove(TripInfo tripObject, TripButtonType tripButtonType) {
		Intrinsics.c(tripObject, "tripObject");
		Intrinsics.c(tripButtonType, "tripButtonType");
	}
}
