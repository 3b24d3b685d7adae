package app.calendar.cell;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Completion callback for clearing the cached low fares before a one-way request; nothing to do.
final class SelectClearLowFare implements Function0<Unit> {
    static final SelectClearLowFare INSTANCE = new SelectClearLowFare();

    private SelectClearLowFare() {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
