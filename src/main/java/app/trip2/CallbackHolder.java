package app.trip2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;

/**
 * Holds the function that registers a callback for a key.
 */
public final class CallbackHolder {

    /**
     * Starts as CallbackRegistrar.INSTANCE, and nothing in this class reassigns it.
     */
    private Function3<? super String, ? super Function1<? super ArrayList<Object>, Unit>, ? super ArrayList<Object>, Unit> callback =
            CallbackRegistrar.INSTANCE;

    /**
     * Returns the current callback.
     */
    public final Function3<String, Function1<? super ArrayList<Object>, Unit>, ArrayList<Object>, Unit> getCallback() {
        // Unchecked cast through the raw type; generics are erased, so no runtime check happens
        // here.
        return (Function3<String, Function1<? super ArrayList<Object>, Unit>, ArrayList<Object>, Unit>) (Function3) this.callback;
    }
}
