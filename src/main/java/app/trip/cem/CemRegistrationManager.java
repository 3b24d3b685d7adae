/*
 * Registers or updates the device's upcoming trips with a CEM endpoint. registerTrips parses the
 * trip list and calls buildBookingReferences, which reads the stored booking data through
 * BookingReferenceHandler. That handler hands the synced array to CemSyncCallback, and
 * CemSyncCallback calls sendCemRequest. sendCemRequest keeps the result callback in a static
 * WeakReference and posts JSON through ApiClient with this object as listener. onSuccess and
 * onError later report to that callback. Only one callback is held at a time, so a second
 * sendCemRequest before the first response makes both responses reach the newer callback.
 */
package app.trip.cem;

import android.content.SharedPreferences;

import app.booking.model.BookingReference;
import app.booking.model.TripInfo;
import app.network.ApiClient;
import app.network.RequestListener;
import app.storage.database.EntryStore;
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;
import app.trips.nav.CemTripRequests;
import app.trip.UpcomingTripStore;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import timber.log.Timber;

public final class CemRegistrationManager implements RequestListener {
	/**
	 * Set true on the first successful response and never reset in this class; onSuccess reports
	 * this value.
	 */
	private static boolean registered;
	/**
	 * Null until the first sendCemRequest; a response arriving before that makes onSuccess or
	 * onError throw an uninitialized-property exception.
	 */
	private static WeakReference<Function1<Boolean, Unit>> callbackRef;
	public static final CemRegistrationManager INSTANCE = new CemRegistrationManager();

	private CemRegistrationManager() {
	}

	public final void registerTrips(String tripList, String packageId) {
		Intrinsics.checkNotNullParameter(tripList, "tripList");
		Intrinsics.checkNotNullParameter(packageId, "packageId");
		ArrayList<TripInfo> tripArray = UpcomingTripStore.getUpcomingTrips(tripList);
		// The packageId is captured by CemSyncCallback and reaches the request payload only if a
		// request is actually sent.
		this.buildBookingReferences(tripArray, new CemSyncCallback(packageId));
	}

	@Override
	public void onError(String reqTag, String error, Map<ApiClient.RequestParam, ? extends Object> originalRequest) {
		Intrinsics.checkNotNullParameter(reqTag, "reqTag");
		Intrinsics.checkNotNullParameter(error, "error");
		Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");
		// Logs the error text, then reports false to the callback if it is still reachable.
		Timber.e(error);
		WeakReference<Function1<Boolean, Unit>> reference = callbackRef;
		if (reference == null) {
			Intrinsics.throwUninitializedPropertyAccessException("localCallback");
			throw null;
		} else {
			// The callback is held weakly, so it may already have been collected; in that case
			// nothing is notified.
			Function1<Boolean, Unit> callback = reference.get();
			if (callback != null) {
				// Reports this request's outcome, which is a failure.
				callback.invoke(false);
			}

		}
	}

	public final void buildBookingReferences(ArrayList<TripInfo> trips, Function2<? super JSONArray, ? super Boolean, Unit> callback) {
		Intrinsics.checkNotNullParameter(trips, "trips");
		Intrinsics.checkNotNullParameter(callback, "callback");
		// Seeds a default BookingReference, which BookingReferenceHandler uses when no data is
		// stored.
		Ref.ObjectRef<BookingReference> bookingRef = new Ref.ObjectRef<>();
		bookingRef.element = new BookingReference((java.util.LinkedHashMap) null, 1, (DefaultConstructorMarker) null);
		EntryStore.companion.getEntry("BOOKING_REFERENCE_DATA", new BookingReferenceHandler(bookingRef, trips, callback));
	}

	public final void sendCemRequest(String cemRequestType, JSONArray pnrArray, String packageId, Function1<? super Boolean, Unit> callback) {
		Intrinsics.checkNotNullParameter(cemRequestType, "cemRequestType");
		Intrinsics.checkNotNullParameter(pnrArray, "pnrArray");
		Intrinsics.checkNotNullParameter(packageId, "packageId");
		Intrinsics.checkNotNullParameter(callback, "callback");
		// Stored before posting, so the callback is in place when the response handlers read it.
		callbackRef = new WeakReference<>((Function1<Boolean, Unit>) callback);
		this.postCemRequest(cemRequestType, pnrArray, packageId);
	}

	private void postCemRequest(String cemRequestType, JSONArray pnrArray, String packageId) {
		// Builds a POST with a JSON body from buildCemPayload(type, pnrArray, packageId) sent to
		// buildCemUrl(type); both registration and update use the same request tag.
		Map<ApiClient.RequestParam, Object> request = MapsKt.mapOf(
				TuplesKt.to(ApiClient.RequestParam.URL, CemTripRequests.instance.buildCemUrl(cemRequestType)),
				TuplesKt.to(ApiClient.RequestParam.METHOD, "POST"),
				TuplesKt.to(ApiClient.RequestParam.TYPE, "JSON"),
				TuplesKt.to(ApiClient.RequestParam.JSON_PARAM, CoreUtilsKt.toJsonObject$default(CemTripRequests.instance.buildCemPayload(cemRequestType, pnrArray, packageId), (String) null, 1, (Object) null)),
				TuplesKt.to(ApiClient.RequestParam.REQ_TAG, "CEM_PROFILE_ID_REQ"));
		// Passing this makes onSuccess or onError the receiver of the result.
		ApiClient.companion.execute(request, this);
	}

	@Override
	public void onSuccess(String reqTag, String data, Map<ApiClient.RequestParam, ? extends Object> originalRequest) {
		Intrinsics.checkNotNullParameter(reqTag, "reqTag");
		Intrinsics.checkNotNullParameter(data, "data");
		Intrinsics.checkNotNullParameter(originalRequest, "originalRequest");

		try {
			// Set before parsing, so the flag is already true even when the catch below runs.
			registered = true;
			// A missing key returns the "" default, which counts as no profile id.
			String profileId = PreferenceStore.getInstance().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", "");
			boolean createId;
			if (profileId != null
			    && profileId.length() != 0) {
				createId = false;
			} else {
				createId = true;
			}

			// Store the profile id from the response only when none is saved yet.
			if (createId) {
				SharedPreferences.Editor editor = PreferenceStore.getInstance().edit();
				Intrinsics.checkNotNullExpressionValue(editor, "editor");
				editor.putString("CEM_PUSH_NOTIFICATION_PROFILE_ID", CoreUtilsKt.toJsonObject$default(data, (String) null, 1, (Object) null).optString("profileID"));
				// apply commits the edit asynchronously and does not report failure.
				editor.apply();
			}

			Timber.d(reqTag + " -> " + data, new Object[0]);
			WeakReference<Function1<Boolean, Unit>> reference = callbackRef;
			if (reference != null) {
				Function1<Boolean, Unit> callback = reference.get();
				if (callback != null) {
					// On success this passes true, since registered was set above.
					callback.invoke(registered);
				}
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("localCallback");
				throw null;
			}
		} catch (com.google.gson.JsonParseException exception) {
			// A JsonParseException is only logged, and the callback is not invoked.
			Timber.d(exception.getLocalizedMessage(), new Object[0]);
		}

	}
}
