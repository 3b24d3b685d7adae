/*
 * Adapts a two-argument callback to the one-argument form. When invoked with a message, it calls
 * the stored callback with that message and the trip it was built with, then returns Unit.
 */
package trip.data;

import app.booking.model.TripInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class BoardingPassCallback extends Lambda implements Function1 {
    public Object invoke(Object errorMessage) {
        this.deliverResult((String)errorMessage);
        return Unit.INSTANCE;
    }

    public final void deliverResult(String errorMessage) {
        this.callback.invoke(errorMessage, this.tripObject);
    }

    final Function2 callback;
    final TripInfo tripObject;

    /**
     * super(1) gives the Lambda base an arity of one, matching invoke's single argument.
     */
    BoardingPassCallback(Function2 callback, TripInfo tripObject) {
        super(1);
        this.callback = callback;
        this.tripObject = tripObject;
    }
}
