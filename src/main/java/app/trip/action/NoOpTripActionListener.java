/*
 * Provides one shared TripActionListener that accepts every open, close and remove event, with or
 * without a TripButtonType, and reacts to none of them. Its only effect is Kotlin's non-null
 * checks, so it can be passed wherever a listener is required but no action is wanted.
 */
package app.trip.action;

import app.booking.model.TripInfo;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpTripActionListener implements TripActionListener {
	/**
	 * Sole instance, because the constructor is private; callers share this object.
	 */
	public static final NoOpTripActionListener INSTANCE = new NoOpTripActionListener();

	private NoOpTripActionListener() {
	}

	@Override
	public void onOpen(TripInfo tripObject) {
		// In every method here, the Intrinsics.checkNotNullParameter call on the arguments is the only work.
		Intrinsics.checkNotNullParameter(tripObject, "tripObject");
	}

	@Override
	public void onOpen(TripInfo tripObject, TripButtonType tripButtonType) {
		// Both checks throw before returning if either argument is null, even though nothing else
		// happens.
		Intrinsics.checkNotNullParameter(tripObject, "tripObject");
		Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
	}

	@Override
	public void onClose(TripInfo tripObject) {
		Intrinsics.checkNotNullParameter(tripObject, "tripObject");
	}

	@Override
	public void onClose(TripInfo tripObject, TripButtonType tripButtonType) {
		Intrinsics.checkNotNullParameter(tripObject, "tripObject");
		Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
	}

	@Override
	public void onRemove(TripInfo tripObject) {
		Intrinsics.checkNotNullParameter(tripObject, "tripObject");
	}

	@Override
	public void onRemove(TripInfo tripObject, TripButtonType tripButtonType) {
		Intrinsics.checkNotNullParameter(tripObject, "tripObject");
		Intrinsics.checkNotNullParameter(tripButtonType, "tripButtonType");
	}
}
