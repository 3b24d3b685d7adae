/*
 * Extends JSONObject so a Kotlin init block can fill it: the constructor that takes a function
 * runs it on the new object, and inside it putValue adds each key and value through
 * JSONObject.put, which can throw JSONException.
 */
package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kotlin Json builder DSL.
 *
 * Builds Json Object from the initialiser.
 *
 *
 */

public final class JsonBuilder extends JSONObject
{

    public JsonBuilder() {
    }

    public final <T> void putValue(String key, T value) throws JSONException {
        Intrinsics.checkNotNullParameter(key, "$this$to");
        this.put(key, value);

    }

    public JsonBuilder(Function1<? super JsonBuilder, Unit> init) {
        this();
        Intrinsics.checkNotNullParameter(init, "init");
        init.invoke(this);

    }
}
