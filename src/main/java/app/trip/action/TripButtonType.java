/*
 * Models button kinds as a closed set of subclasses: six stateless singletons and FlightType,
 * which carries a Triple of two Strings and a Long. The no-argument constructor is private, so new
 * kinds can only be added through the marker constructor.
 */
package app.trip.action;

import kotlin.Triple;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TripButtonType {
	/**
	 * Private, so outside code can reach construction only through the marker constructor below.
	 */
	private TripButtonType() {
	}

	// Marker constructor used by the subclasses.
	public TripButtonType(DefaultConstructorMarker marker) {
		// The marker argument is ignored; subclasses pass null.
		this();
	}

	/**
	 * Singleton kinds can be compared by identity with INSTANCE; FlightType needs an instanceof
	 * check, because each instance holds its own data.
	 */
	public static final class ShareType extends TripButtonType {
		public static final ShareType INSTANCE = new ShareType();

		private ShareType() {
			super(null);
		}
	}

	public static final class DeleteType extends TripButtonType {
		public static final DeleteType INSTANCE = new DeleteType();

		private DeleteType() {
			super(null);
		}
	}

	public static final class EditType extends TripButtonType {
		public static final EditType INSTANCE = new EditType();

		private EditType() {
			super(null);
		}
	}

	public static final class DetailsType extends TripButtonType {
		public static final DetailsType INSTANCE = new DetailsType();

		private DetailsType() {
			super(null);
		}
	}

	public static final class AddServiceType extends TripButtonType {
		public static final AddServiceType INSTANCE = new AddServiceType();

		private AddServiceType() {
			super(null);
		}
	}

	public static final class CancelType extends TripButtonType {
		public static final CancelType INSTANCE = new CancelType();

		private CancelType() {
			super(null);
		}
	}

	public static final class FlightType extends TripButtonType {
		private final Triple<String, String, Long> flightData;

		public final Triple<String, String, Long> getFlightData() {
			return this.flightData;
		}

		/**
		 * Each FlightType is a separate object, and its data is fixed once it is constructed.
		 */
		public FlightType(Triple<String, String, Long> flightData) {
			super((DefaultConstructorMarker) null);
			// A null triple is rejected before it is stored, so getFlightData never returns null.
			Intrinsics.checkNotNullParameter(flightData, "flightData");
			this.flightData = flightData;
		}
	}
}
