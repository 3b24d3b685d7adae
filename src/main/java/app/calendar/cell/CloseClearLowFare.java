package app.calendar.cell;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Completion callback for clearing the cached low fares from the close button; nothing to do.
final class CloseClearLowFare implements Function0<Unit> {
    static final CloseClearLowFare INSTANCE = new CloseClearLowFare();

    private CloseClearLowFare() {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
