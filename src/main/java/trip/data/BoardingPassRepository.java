/*
 * Loads boarding-pass data for a trip by asking EntryStore to fetch the DB_SSCI_BOARDINGPASS
 * entry. The caller's callback later receives the fetch's String result together with the same
 * trip.
 */
package trip.data;

import app.booking.model.TripInfo;
import app.storage.database.EntryStore;
import app.trip.ui.TripLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BoardingPassRepository implements TripLoader {
    public void loadTrip(@NotNull Function2<? super String, ? super TripInfo, Unit> callback, @NotNull TripInfo tripObject) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        Intrinsics.checkNotNullParameter(tripObject, "tripObject");
        // The trip is not passed to fetch. The wrapper keeps it so the callback can get it back
        // alongside the result.
        EntryStore.Companion.fetch("DB_SSCI_BOARDINGPASS", (Function1)(new BoardingPassCallback(callback, tripObject)));
    }
}
