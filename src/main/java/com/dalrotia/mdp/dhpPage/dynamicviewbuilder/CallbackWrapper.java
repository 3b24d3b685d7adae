/*
 * Wraps a plain Kotlin callback as a zero-argument Lambda so that storage completion hooks can run
 * it. invoke forwards to the wrapped callback and returns Unit.
 */
package com.dalrotia.mdp.dhpPage.dynamicviewbuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CallbackWrapper extends Lambda<Unit> implements Function0<Unit> {
    final Function0 callback;

    CallbackWrapper(Function0 callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }

    public final void invokeCallback() {
        this.callback.invoke();
    }
}
