/*
 * Wraps a one-argument callback. Invoking this Lambda casts its argument to String, forwards it to
 * the callback, and returns Unit.
 */
package trip.data;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class TripListCallback extends Lambda implements Function1 {
    public Object invoke(Object errorMessage) {
        this.deliverResult((String)errorMessage);
        return Unit.INSTANCE;
    }

    public final void deliverResult(String errorMessage) {
        this.callback.invoke(errorMessage);
    }

    final Function1 callback;

    TripListCallback(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
