package app.calendar.cell;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Completion callback for clearing the cached low fares from the done button; nothing to do.
final class DoneClearLowFare implements Function0<Unit> {
    static final DoneClearLowFare INSTANCE = new DoneClearLowFare();

    private DoneClearLowFare() {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
