/*
 * A single shared function object that receives the completion flag of the dynamic resource update
 * started by AppLaunch and only writes it to the debug log.
 */
package com.dalrotia.mdesmdp.launch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import timber.log.Timber;

final class DynamicDataCallback extends Lambda implements Function1 {
	public static final DynamicDataCallback instance;

	DynamicDataCallback() {
		super(1);
	}

	@Override
	public Object invoke(Object complete) {
		// The argument must be a Boolean; anything else throws ClassCastException.
		this.logDynamicDataResult(((Boolean)complete).booleanValue());
		return Unit.INSTANCE;
	}

	public final void logDynamicDataResult(boolean complete) {
		Timber.d("Dynamic Data Processing " + complete);
	}

	static {
		DynamicDataCallback callback = new DynamicDataCallback();
		instance = callback;
	}
}
