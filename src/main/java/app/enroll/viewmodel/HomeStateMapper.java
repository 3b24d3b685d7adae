package app.enroll.viewmodel;

import app.model.redux.state.HomeState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;

/**
 * Picks the enroll slice out of AppState, typed as HomeState.
 */
final class HomeStateMapper implements Function1<AppState, HomeState> {
    public static final HomeStateMapper INSTANCE = new HomeStateMapper();

    @Override
    public final HomeState invoke(AppState appState) {
        return appState.getEnrollState();
    }
}
