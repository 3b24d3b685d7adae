/*
 * Accepts a Kotlin callback that takes a String and returns Unit.
 */
package app.searchpage.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface StringListener {

  void onString(Function1<? super String, Unit> listener);
}
