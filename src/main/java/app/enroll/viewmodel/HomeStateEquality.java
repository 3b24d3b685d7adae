package app.enroll.viewmodel;

import app.model.redux.state.HomeState;

import kotlin.jvm.functions.Function2;

final class HomeStateEquality implements Function2<HomeState, HomeState, Boolean> {
    public static final HomeStateEquality INSTANCE = new HomeStateEquality();

    @Override
    public final Boolean invoke(HomeState first, HomeState second) {
        // Two nulls compare equal, and null never equals a non-null state; otherwise
        // HomeState.equals decides.
        return first != null ? first.equals(second) : second == null;
    }
}
