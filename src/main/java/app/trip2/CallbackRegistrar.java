/*
 * Acts as a three-argument Kotlin function that takes a key, a callback and extra arguments. It
 * asks LocalizationCache to fetch that key, passing a CallbackWrapper that carries the callback
 * and the arguments.
 */
package app.trip2;

import app.localization.LocalizationCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class CallbackRegistrar extends Lambda implements Function3 {

    public static final CallbackRegistrar INSTANCE = new CallbackRegistrar();

    @Override
    public Object invoke(Object key, Object callback, Object args) {
        // The untyped arguments are cast here, so a wrong type throws ClassCastException before
        // anything is fetched.
        register((String) key, (Function1<? super ArrayList<Object>, Unit>) callback, (ArrayList<Object>) args);
        return Unit.INSTANCE;
    }

    public final void register(String key, Function1<? super ArrayList<Object>, Unit> callback, ArrayList<Object> args) {
        LocalizationCache.instance.fetch(key, new CallbackWrapper(key, callback, args));
    }

    CallbackRegistrar() {
        super(3);
    }
}
