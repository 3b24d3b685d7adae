/*
 * Builds the next app-wide state for one action. It hands the action and each slice of the
 * previous AppState to that slice's reducer, then packs the 22 results into a new AppState. The
 * previous state is only read through its getters and is never changed, and each call returns a
 * freshly built instance. When there is no previous state, every reducer receives null for its
 * slice, so the result depends only on how each reducer handles a null input.
 */
package app.state.mapper;

import app.home.reducer.AnalyticsReducer;
import app.home.reducer.BoardingPassReducer;
import app.home.reducer.CheckinReducer;
import app.home.reducer.ConfirmPasswordReducer;
import app.home.reducer.CustomButtonReducer;
import app.home.reducer.EnrollReducer;
import app.home.reducer.FlightStatusReducer;
import app.home.reducer.ForgotPasswordReducer;
import app.home.reducer.HomeReducer;
import app.home.reducer.HomeStateReducer;
import app.home.reducer.LoginReducer;
import app.home.reducer.NotificationReducer;
import app.home.reducer.PushNotificationReducer;
import app.home.reducer.RuleEngineReducer;
import app.home.reducer.SearchReducer;
import app.home.reducer.SecondaryNavigationReducer;
import app.home.reducer.TimeTableReducer;
import app.home.reducer.TripListReducer;
import app.home.reducer.ViewProfileReducer;
import app.home.reducer.VoucherReducer;
import app.home.reducer.WebViewReducer;

import app.state.model.AppState;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppStateMapper {

    @NotNull
    public static final AppState mapAppState(@NotNull n.d.a action, @Nullable AppState appState) {
       // Throws a NullPointerException naming the action parameter if a caller passes null despite
       // the annotation. This happens before any reducer runs.
       Intrinsics.checkNotNullParameter(action, "action");

        // Java evaluates constructor arguments left to right, so the reducers run in the same
        // order as AppState's constructor parameters. Each argument must stay in the position of
        // the matching constructor parameter, because the constructor assigns by position. The
        // appState != null guard on every argument lets a first call with no state work without
        // throwing.
        AppState state = new AppState(HomeReducer.reduce(action, appState != null ? appState.getHeaderState() : null),
                HomeStateReducer.reduce(action, appState != null ? appState.getHomeState() : null),
                SearchReducer.reduce(action, appState != null ? appState.getSearchState() : null),
                TimeTableReducer.reduce(action, appState != null ? appState.getTimeTableState() : null),
                TripListReducer.reduce(action, appState != null ? appState.getTripListState() : null),
                WebViewReducer.reduce(action, appState != null ? appState.getWebViewState() : null),
                CheckinReducer.reduce(action, appState != null ? appState.getCheckinState() : null),
                BoardingPassReducer.reduce(action, appState != null ? appState.getBoardingPassState() : null),
                CustomButtonReducer.reduce(action, appState != null ? appState.getCustomButtonState() : null),
                FlightStatusReducer.reduce(action, appState != null ? appState.getFlightStatusState() : null),
                PushNotificationReducer.reduce(action, appState != null ? appState.getPushNotificationState() : null),
                SecondaryNavigationReducer.reduce(action, appState != null ? appState.getSecondaryNavigationState() : null),
                NotificationReducer.reduce(action, appState != null ? appState.getNotificationState() : null),
                LoginReducer.reduce(action, appState != null ? appState.getLoginState() : null),
                AnalyticsReducer.reduce(action, appState != null ? appState.getAnalyticsState() : null),
                ViewProfileReducer.reduce(action, appState != null ? appState.getViewProfileState() : null),
                SearchReducer.reduce(action, appState != null ? appState.getRecentSearchListState() : null),
                RuleEngineReducer.reduce(action, appState != null ? appState.getRuleEngineState() : null),
                ForgotPasswordReducer.reduce(action, appState != null ? appState.getForgotPasswordState() : null),
                ConfirmPasswordReducer.reduce(action, appState != null ? appState.getConfirmPasswordState() : null),
                EnrollReducer.reduce(action, appState != null ? appState.getEnrollState() : null),
                VoucherReducer.reduce(action, appState != null ? appState.getVoucherState() : null));
        // The new state replaces the old one for the caller. Slices that a reducer returned
        // unchanged are shared by reference with the previous state.
        return state;
    }

}
