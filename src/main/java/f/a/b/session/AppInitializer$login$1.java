/*
 * Adapter that AppInitializer.login hands to LoginManager.login; it unboxes the Boolean result and
 * passes it on to the caller's callback when that callback is non-null.
 */
package f.a.b.session;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AppInitializer$login$1 extends Lambda implements Function1 {
    final Function1 callback;

    @Override
    public Object invoke(Object result) {
        // A null or non-Boolean result throws during the cast or the unboxing.
        invoke(((Boolean) result).booleanValue());
        return Unit.INSTANCE;
    }

    // Forwards the result to the optional caller callback.
    public final void invoke(boolean result) {
        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(result);
        }
    }

    AppInitializer$login$1(Function1 callback) {
        super(1);
        this.callback = callback;
    }
}
