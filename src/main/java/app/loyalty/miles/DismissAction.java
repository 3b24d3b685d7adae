/*
 * Do-nothing zero-argument callback: invoke calls the empty runDismiss and returns Unit.
 */
package app.loyalty.miles;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DismissAction extends Lambda implements Function0 {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final DismissAction INSTANCE = new DismissAction();

    DismissAction() {
        super(0);
    }

    public final void runDismiss() {
    }

    @Override
    public Object invoke() {
        runDismiss();
        return Unit.INSTANCE;
    }
}
