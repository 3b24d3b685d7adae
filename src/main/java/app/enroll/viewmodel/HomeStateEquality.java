package app.enroll.viewmodel;

import app.home.state.EnrollState;

import kotlin.jvm.functions.Function2;

final class HomeStateEquality implements Function2<EnrollState, EnrollState, Boolean> {
    public static final HomeStateEquality INSTANCE = new HomeStateEquality();

    @Override
    public final Boolean invoke(EnrollState first, EnrollState second) {
        // Two nulls compare equal, and null never equals a non-null state; otherwise
        // EnrollState.equals decides.
        return first != null ? first.equals(second) : second == null;
    }
}
