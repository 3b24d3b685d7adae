/*
 * After a two-second delay on the given handler, builds a map of destination-image requests for a
 * list of trips. If the map is not empty, it enqueues the map as work for
 * DestinationImageIntentService and logs it.
 */
package trip.data;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.core.app.JobIntentService;

import app.booking.model.TripInfo;
import app.trip.checkin.CheckInUtilsKtKt;
import app.trip.ui.TripBinder;

import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import timber.log.Timber;

public final class ImageLoader implements TripBinder {

    public void bindTrips(@NotNull final List<TripInfo> upcomingTripListServiceObjects, @NotNull final Context safeContext, @NotNull Handler handler) {
        Intrinsics.checkNotNullParameter(upcomingTripListServiceObjects, "upcomingTripListServiceObjects");
        Intrinsics.checkNotNullParameter(safeContext, "safeContext");
        Intrinsics.checkNotNullParameter(handler, "handler");

        // The Runnable captures the list and the context, so both stay referenced until it runs
        // 2000 ms later on the handler's thread. The list is read at that moment, not when the
        // post is made.
        handler.postDelayed((Runnable) (new Runnable() {
            public final void run() {
                HashMap imagesRequested;
                // An empty request map skips both the enqueue and the log.
                if (!(imagesRequested = CheckInUtilsKtKt.getImageRequests(upcomingTripListServiceObjects)).isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("imagesRequested", imagesRequested);
                    // JobIntentService requires every enqueue for one service class to use the
                    // same job id.
                    JobIntentService.enqueueWork(safeContext, DestinationImageIntentService.class, 654, intent);
                    Timber.d("Destination images " + imagesRequested);
                }

            }
        }), 2000L);
    }


}
