/*
 * Receives the trip array and the trips-added flag from BookingReferenceHandler and chooses which
 * CEM request to send. Registration is logged through ConsentLogger and updates through
 * RegistrationLogger. When a profile id already exists and no trips were added, no request is
 * sent.
 */
package app.trip.cem;

import app.storage.database.prefs.AppPrefsHolder.PreferenceStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONArray;

final class CemSyncCallback extends Lambda implements Function2 {
	@Override
	public Object invoke(Object tripList, Object tripsAdded) {
		// Unboxes the flag; a null second argument would throw here.
		this.onTripListReady((JSONArray) tripList, ((Boolean) tripsAdded).booleanValue());
		return Unit.INSTANCE;
	}

	public final void onTripListReady(JSONArray tripListArray, boolean tripsAdded) {
		Intrinsics.checkNotNullParameter(tripListArray, "tripListArray");
		// No profile id saved yet: register; otherwise update only when trips were added.
		if (Intrinsics.areEqual(PreferenceStore.getInstance().getString("CEM_PUSH_NOTIFICATION_PROFILE_ID", ""), "")) {
			CemRegistrationManager.INSTANCE.sendCemRequest("REGISTRATION", tripListArray, this.packageId, ConsentLogger.INSTANCE);
		} else if (tripsAdded) {
			CemRegistrationManager.INSTANCE.sendCemRequest("UPDATION", tripListArray, this.packageId, RegistrationLogger.INSTANCE);
		}

	}

	CemSyncCallback(String packageId) {
		super(2);
		this.packageId = packageId;
	}

	final String packageId;
}
