package app.enroll.viewmodel;

import app.home.state.EnrollState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;

import n.d.h_2;

/**
 * Used by registerListener to turn an AppState source into a EnrollState one, using HomeStateMapper
 * and HomeStateEquality.
 */
final class HomeStateSelector implements Function1<h_2<AppState>, h_2<EnrollState>> {
    public static final HomeStateSelector INSTANCE = new HomeStateSelector();

    @Override
    public final h_2<EnrollState> invoke(h_2<AppState> appState) {
        return appState.a(HomeStateMapper.INSTANCE).b(HomeStateEquality.INSTANCE);
    }
}
