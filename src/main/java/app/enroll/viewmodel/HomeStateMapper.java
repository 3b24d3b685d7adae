package app.enroll.viewmodel;

import app.home.state.EnrollState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;

/**
 * Picks the enroll slice out of AppState, typed as EnrollState.
 */
final class HomeStateMapper implements Function1<AppState, EnrollState> {
    public static final HomeStateMapper INSTANCE = new HomeStateMapper();

    @Override
    public final EnrollState invoke(AppState appState) {
        return appState.getEnrollState();
    }
}
