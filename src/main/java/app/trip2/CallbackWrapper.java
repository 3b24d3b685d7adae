/*
 * Wraps a callback and its extra arguments as a one-argument Kotlin function, which is the
 * function CallbackRegistrar hands to LocalizationCache.fetch.
 */
package app.trip2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

/**
 * Passes a non-null result, combined with the stored arguments, to the callback.
 */
final class CallbackWrapper extends Lambda<Unit> implements Function1<Object, Unit> {

    final Function1 callback;

    final ArrayList<Object> args;

    @Override
    public Unit invoke(Object result) {
        deliverResult(result);
        return Unit.INSTANCE;
    }

    public final void deliverResult(Object result) {
        if (result != null) {
            // Null results are dropped. Otherwise the callback gets a two-element list with args
            // nested, not flattened, so result "x" with args [1, 2] gives ["x", [1, 2]].
            this.callback.invoke(CollectionsKt.arrayListOf(result, this.args));
        }
    }

    CallbackWrapper(String key, Function1 callback, ArrayList<Object> args) {
        super(1);
        this.callback = callback;
        this.args = args;
    }
}
