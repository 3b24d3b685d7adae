package app.calendar.cell;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Completion callback for clearing the cached low fares after a failed request; nothing to do.
final class TagClearLowFare implements Function0<Unit> {
    static final TagClearLowFare INSTANCE = new TagClearLowFare();

    private TagClearLowFare() {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
