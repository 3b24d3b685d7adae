/*
 * Keeps one process-wide string callback in a static field; it is null until setCallback runs,
 * each set replaces the previous one, and getCallback casts it to Function1<String, Unit>.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 Holds a globally shared callback that receives string values.
 */

public final class StringCallbackHolderKt
{

    private static Function1<? super String, Unit> callback;

    public static final Function1<String, Unit> getCallback()
    {
        return (Function1<String, Unit>)callback;
    }

    public static final void setCallback(Function1<? super String, Unit> newCallback)
    {
        callback = newCallback;
    }
}
