/*
 * Fetches the DB_TRIPLIST entry from EntryStore. Its String result reaches the given callback
 * through a TripListCallback wrapper.
 */
package trip.data;

import app.storage.database.EntryStore;
import app.trip.ui.TripErrorListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class TripListRepository implements TripErrorListener {

    public void setErrorHandler(@NotNull Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A null callback is rejected before the fetch starts.
        EntryStore.Companion.fetch("DB_TRIPLIST", (Function1)(new TripListCallback(callback)));
    }
}
