/*
 * Removes one booking from the stored trip list without blocking the caller. deleteTripList()
 * reads the "DB_TRIPLIST" entry through EntryStore.withEntry; if an id is found, it runs
 * TripListStore.removeBooking through asyncCoroutinesExecutor and reports the outcome to the
 * caller's two-argument callback. The callback receives (false, null) when no id is stored or
 * removeBooking returns null, and (true, value) otherwise.
 */
package app.trip.refresh;

import app.storage.database.EntryStore;
import app.trip.airparser.TripListStore;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

/**
 * Removes bookings from the stored trip list through {@link TripListStore}
 */
public final class TripListDeleter {
    /**
     * Stateless singleton; the private constructor leaves INSTANCE as the only object.
     */
    public static final TripListDeleter INSTANCE = new TripListDeleter();

    private TripListDeleter() {
    }

    // callback receives whether a booking was removed and the value returned by the store
    public final void deleteTripList(final String bookingRef, final Function2<? super Boolean, ? super String, Unit> callback) {
        EntryStore.Companion.withEntry("DB_TRIPLIST", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String tripId) {
                handleTripId(tripId);
                return Unit.INSTANCE;
            }

            public final void handleTripId(final String tripId) {
                // no stored trip list id
                if (tripId == null || tripId.length() == 0) {
                    Timber.e("TripList not found to delete");
                    // Failure is reported right away and removeBooking is never run, so the
                    // callback fires exactly once on this path too.
                    callback.invoke(false, null);
                    return;
                }
                //removing the booking from the TripList
                Function0<String> supplier = new Function0<String>() {
                    @Override
                    public String invoke() {
                        // Runs inside the executor rather than on the calling thread; bookingRef
                        // and tripId are captured from the enclosing calls.
                        return TripListStore.INSTANCE.removeBooking(bookingRef, tripId);
                    }
                };

                Function1<String, Unit> actualCallbackForBackgroundThread = new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(final String result) {
                        handleResult(result);
                        return Unit.INSTANCE;
                    }

                    // The parameter holds the value returned by removeBooking, not the stored id;
                    // any non-null value counts as success and is passed on unchanged.
                    public final void handleResult(final String tripId) {
                        if (tripId != null) {
                            callback.invoke(true, tripId);
                        } else {
                            callback.invoke(false, null);
                        }
                    }
                };

                // The supplier's result is handed to the second function, so every path through
                // here ends in exactly one callback invocation.
                DSLStyleUtilitiesKt.asyncCoroutinesExecutor(supplier, actualCallbackForBackgroundThread);
            }
        });
    }

}
