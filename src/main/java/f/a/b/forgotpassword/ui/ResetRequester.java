/*
 * Contract for requesting a reset for a user id, given a weakly held Context and a callback taking
 * a Boolean.
 */
package f.a.b.forgotpassword.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;

public interface ResetRequester {

    void requestReset(String userId,
                      WeakReference<Context> contextRef,
                      Function1<? super Boolean, Unit> callback);
}
