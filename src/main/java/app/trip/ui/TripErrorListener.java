/*
 * Accepts a handler function that receives a String error.
 */
package app.trip.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface TripErrorListener {
	void setErrorHandler(Function1<? super String, Unit> handler);
}
