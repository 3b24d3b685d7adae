package app.trip.action;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds a trip button's name, ordinal and optional payload.
 */
public final class TripButton {
	private final String name;
	private final int ordinal;
	private Object payload;

	/**
	 * Only name goes through Intrinsics.checkNotNullParameter; ordinal and payload are stored as given, and payload
	 * may be null.
	 */
	public TripButton(String name, int ordinal, Object payload) {
		Intrinsics.checkNotNullParameter(name, "name");

		this.name = name;
		this.ordinal = ordinal;
		this.payload = payload;
	}

	// Default-arguments constructor: mask bit 4 leaves the payload null.
	public TripButton(String name, int ordinal, Object payload, int mask, DefaultConstructorMarker marker) {
		// Example: mask 4 gives a null payload, while mask 0 or 3 keeps the passed one.
		this(name, ordinal, (mask & 4) != 0 ? null : payload);
	}

	// Kotlin callers leave the payload out.
	public TripButton(String name, int ordinal) {
		this(name, ordinal, null);
	}

	public final Object getPayload() {
		return this.payload;
	}

	public final int getOrdinal() {
		return this.ordinal;
	}

	public final String getName() {
		return this.name;
	}
}
