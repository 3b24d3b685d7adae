/*
 * Do-nothing zero-argument callback: invoke calls the empty runNoop and returns Unit.
 */
package app.loyalty.miles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoopAction extends Lambda implements Function0 {
    public static final NoopAction INSTANCE = new NoopAction();

    NoopAction() {
        // Passing arity 0 to Lambda matches Function0's no-argument invoke.
        super(0);
    }

    public final void runNoop() {
    }

    @Override
    public Object invoke() {
        runNoop();
        return Unit.INSTANCE;
    }
}
