/*
 * Receives the stored BOOKING_REFERENCE_DATA string from EntryStore and turns it into a
 * BookingReference. A null or empty string keeps the default reference created by
 * CemRegistrationManager. The trips and that reference go to
 * CemTripRequests.syncBookingReferences, and its Pair result is passed to the callback in swapped
 * order: array first, flag second.
 */
package app.trip.cem;

import app.booking.model.BookingReference;
import app.trips.nav.CemTripRequests;

import com.google.gson.Gson;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

final class BookingReferenceHandler extends Lambda implements Function1 {
	@Override
	public Object invoke(Object value) {
		// Any JSONException from handleResponse is rethrown unchecked, since invoke cannot declare
		// it.
		try { this.handleResponse((String) value); } catch (JSONException e) { throw new IllegalStateException(e); }
		return Unit.INSTANCE;
	}

	public final void handleResponse(String storedData) throws JSONException {
		boolean empty;
		Pair<Boolean, JSONArray> cemRequest;
		boolean createRequest;
		JSONArray existingIds;
		// A null string and "" are treated the same, as no saved data.
		if (storedData != null && storedData.length() != 0) {
			empty = false;
		} else {
			empty = true;
		}

		if (empty) {
			cemRequest = CemTripRequests.instance.syncBookingReferences(this.trips, (BookingReference) this.bookingRef.element);
			createRequest = cemRequest.getFirst().booleanValue();
			existingIds = cemRequest.getSecond();
			this.callback.invoke(existingIds, createRequest);
		} else {
			BookingReference reference = (new Gson()).fromJson(storedData, BookingReference.class);
			// Throws if Gson yields null, so bookingRef never receives a null element here.
			Intrinsics.checkNotNullExpressionValue(reference, "Gson().fromJson(it, BookingReference::class.java)");
			// Writes into the shared ObjectRef, so the caller's holder sees the parsed reference
			// as well.
			this.bookingRef.element = reference;
			cemRequest = CemTripRequests.instance.syncBookingReferences(this.trips, (BookingReference) this.bookingRef.element);
			createRequest = cemRequest.getFirst().booleanValue();
			existingIds = cemRequest.getSecond();
			this.callback.invoke(existingIds, createRequest);
		}

	}

	BookingReferenceHandler(Ref.ObjectRef bookingRef, ArrayList trips, Function2 callback) {
		super(1);
		this.bookingRef = bookingRef;
		this.trips = trips;
		this.callback = callback;
	}

	/**
	 * Created in buildBookingReferences and pre-filled with a default BookingReference.
	 */
	final Ref.ObjectRef bookingRef;
	final ArrayList trips;
	final Function2 callback;
}
