/*
 * Holds the whole app state as 22 nullable slices, each set once through a constructor and exposed
 * only through a getter. AppStateMapper builds a new instance for each action from the previous
 * instance's slices. equals, hashCode and toString all cover every slice in declaration order, so
 * two states with equal slices compare equal and hash alike. The mask constructor and the
 * no-argument constructor both delegate to the full constructor, which is the only place the
 * fields are assigned.
 */
package app.state.model;

import app.home.state.AirportResultItem;
import app.home.state.AnalyticsState;
import app.home.state.BoardingPassState;
import app.home.state.ConfirmPasswordState;
import app.home.state.CustomButtonState;
import app.home.state.EnrollState;
import app.home.state.FlightStatusState;
import app.home.state.ForgotPasswordState;
import app.home.state.HomeState;
import app.home.state.MilesState;
import app.home.state.NotificationState;
import app.home.state.PushNotificationState;
import app.home.state.RecentSearchListState;
import app.home.state.RuleEngineState;
import app.home.state.ScreenState;
import app.home.state.SearchState;
import app.home.state.SecondaryNavigationState;
import app.home.state.TimeTableState;
import app.home.state.TripListState;
import app.home.state.ViewProfileState;
import app.home.state.VoucherState;
import app.home.state.WebViewState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import n.d.d;

import org.jetbrains.annotations.Nullable;

public final class AppState implements d {

    /**
     * Header slice, filled from HomeReducer by AppStateMapper. Like every field here, it is final
     * and may be null.
     */
    @Nullable
    private final ScreenState headerState;

    @Nullable
    private final HomeState homeState;

    @Nullable
    private final SearchState searchState;

    @Nullable
    private final TimeTableState timeTableState;

    @Nullable
    private final TripListState tripListState;

    @Nullable
    private final WebViewState webViewState;

    /**
     * The check-in slice is typed AirportResultItem. CheckinReducer's result is stored here by
     * AppStateMapper.
     */
    @Nullable
    private final AirportResultItem checkinState;

    @Nullable
    private final BoardingPassState boardingPassState;

    @Nullable
    private final CustomButtonState customButtonState;

    @Nullable
    private final FlightStatusState flightStatusState;

    @Nullable
    private final PushNotificationState pushNotificationState;

    @Nullable
    private final SecondaryNavigationState secondaryNavigationState;

    @Nullable
    private final NotificationState notificationState;

    /**
     * The login slice is typed MilesState and holds LoginReducer's result.
     */
    @Nullable
    private final MilesState loginState;

    @Nullable
    private final AnalyticsState analyticsState;

    @Nullable
    private final ViewProfileState viewProfileState;

    @Nullable
    private final RecentSearchListState recentSearchListState;

    @Nullable
    private final RuleEngineState ruleEngineState;

    @Nullable
    private final ForgotPasswordState forgotPasswordState;

    @Nullable
    private final ConfirmPasswordState confirmPasswordState;

    @Nullable
    private final EnrollState enrollState;

    @Nullable
    private final VoucherState voucherState;

    /**
     * Each getter returns the stored reference with no copy, so callers share the same slice
     * objects as this state.
     */
    @Nullable
    public final ScreenState getHeaderState() {
        return this.headerState;
    }

    @Nullable
    public final HomeState getHomeState() {
        return this.homeState;
    }

    @Nullable
    public final SearchState getSearchState() {
        return this.searchState;
    }

    @Nullable
    public final TimeTableState getTimeTableState() {
        return this.timeTableState;
    }

    @Nullable
    public final TripListState getTripListState() {
        return this.tripListState;
    }

    @Nullable
    public final WebViewState getWebViewState() {
        return this.webViewState;
    }

    @Nullable
    public final AirportResultItem getCheckinState() {
        return this.checkinState;
    }

    @Nullable
    public final BoardingPassState getBoardingPassState() {
        return this.boardingPassState;
    }

    @Nullable
    public final CustomButtonState getCustomButtonState() {
        return this.customButtonState;
    }

    @Nullable
    public final FlightStatusState getFlightStatusState() {
        return this.flightStatusState;
    }

    @Nullable
    public final PushNotificationState getPushNotificationState() {
        return this.pushNotificationState;
    }

    @Nullable
    public final SecondaryNavigationState getSecondaryNavigationState() {
        return this.secondaryNavigationState;
    }

    @Nullable
    public final NotificationState getNotificationState() {
        return this.notificationState;
    }

    @Nullable
    public final MilesState getLoginState() {
        return this.loginState;
    }

    @Nullable
    public final AnalyticsState getAnalyticsState() {
        return this.analyticsState;
    }

    @Nullable
    public final ViewProfileState getViewProfileState() {
        return this.viewProfileState;
    }

    @Nullable
    public final RecentSearchListState getRecentSearchListState() {
        return this.recentSearchListState;
    }

    @Nullable
    public final RuleEngineState getRuleEngineState() {
        return this.ruleEngineState;
    }

    @Nullable
    public final ForgotPasswordState getForgotPasswordState() {
        return this.forgotPasswordState;
    }

    @Nullable
    public final ConfirmPasswordState getConfirmPasswordState() {
        return this.confirmPasswordState;
    }

    @Nullable
    public final EnrollState getEnrollState() {
        return this.enrollState;
    }

    @Nullable
    public final VoucherState getVoucherState() {
        return this.voucherState;
    }

    /**
     * Primary constructor. It stores each argument as given, with no null checks or copies, so any
     * combination of null slices is allowed.
     */
    public AppState(@Nullable ScreenState headerState, @Nullable HomeState homeState, @Nullable SearchState searchState, @Nullable TimeTableState timeTableState, @Nullable TripListState tripListState, @Nullable WebViewState webViewState, @Nullable AirportResultItem checkinState, @Nullable BoardingPassState boardingPassState, @Nullable CustomButtonState customButtonState, @Nullable FlightStatusState flightStatusState, @Nullable PushNotificationState pushNotificationState, @Nullable SecondaryNavigationState secondaryNavigationState, @Nullable NotificationState notificationState, @Nullable MilesState loginState, @Nullable AnalyticsState analyticsState, @Nullable ViewProfileState viewProfileState, @Nullable RecentSearchListState recentSearchListState, @Nullable RuleEngineState ruleEngineState, @Nullable ForgotPasswordState forgotPasswordState, @Nullable ConfirmPasswordState confirmPasswordState, @Nullable EnrollState enrollState, @Nullable VoucherState voucherState) {
        super();
        this.headerState = headerState;
        this.homeState = homeState;
        this.searchState = searchState;
        this.timeTableState = timeTableState;
        this.tripListState = tripListState;
        this.webViewState = webViewState;
        this.checkinState = checkinState;
        this.boardingPassState = boardingPassState;
        this.customButtonState = customButtonState;
        this.flightStatusState = flightStatusState;
        this.pushNotificationState = pushNotificationState;
        this.secondaryNavigationState = secondaryNavigationState;
        this.notificationState = notificationState;
        this.loginState = loginState;
        this.analyticsState = analyticsState;
        this.viewProfileState = viewProfileState;
        this.recentSearchListState = recentSearchListState;
        this.ruleEngineState = ruleEngineState;
        this.forgotPasswordState = forgotPasswordState;
        this.confirmPasswordState = confirmPasswordState;
        this.enrollState = enrollState;
        this.voucherState = voucherState;
    }

    // Each set bit in mask replaces the matching argument with null.
    public AppState(ScreenState headerState, HomeState homeState, SearchState searchState, TimeTableState timeTableState, TripListState tripListState, WebViewState webViewState, AirportResultItem checkinState, BoardingPassState boardingPassState, CustomButtonState customButtonState, FlightStatusState flightStatusState, PushNotificationState pushNotificationState, SecondaryNavigationState secondaryNavigationState, NotificationState notificationState, MilesState loginState, AnalyticsState analyticsState, ViewProfileState viewProfileState, RecentSearchListState recentSearchListState, RuleEngineState ruleEngineState, ForgotPasswordState forgotPasswordState, ConfirmPasswordState confirmPasswordState, EnrollState enrollState, VoucherState voucherState, int mask, DefaultConstructorMarker marker) {
        // Bit i of mask, counting from 0, matches the i-th parameter in declaration order. For
        // example, mask 0x41 sets bits 0 and 6, so headerState and checkinState become null and
        // the other 20 arguments pass through. The marker parameter is not read here.
        this((mask & 1) != 0 ? null : headerState, (mask & 2) != 0 ? null : homeState, (mask & 4) != 0 ? null : searchState, (mask & 8) != 0 ? null : timeTableState,
                (mask & 0x10) != 0 ? null : tripListState, (mask & 0x20) != 0 ? null : webViewState, (mask & 0x40) != 0 ? null : checkinState,
                (mask & 0x80) != 0 ? null : boardingPassState, (mask & 0x100) != 0 ? null : customButtonState, (mask & 0x200) != 0 ? null : flightStatusState,
                (mask & 0x400) != 0 ? null : pushNotificationState, (mask & 0x800) != 0 ? null : secondaryNavigationState, (mask & 0x1000) != 0 ? null : notificationState,
                (mask & 0x2000) != 0 ? null : loginState, (mask & 0x4000) != 0 ? null : analyticsState, (mask & 0x8000) != 0 ? null : viewProfileState,
                (mask & 0x10000) != 0 ? null : recentSearchListState, (mask & 0x20000) != 0 ? null : ruleEngineState, (mask & 0x40000) != 0 ? null : forgotPasswordState,
                (mask & 0x80000) != 0 ? null : confirmPasswordState, (mask & 0x100000) != 0 ? null : enrollState, (mask & 0x200000) != 0 ? null : voucherState);
    }

    /**
     * 4194303 is 0x3FFFFF, the low 22 bits, so every slice is masked to null. The result equals
     * that of passing 22 nulls to the primary constructor.
     */
    public AppState() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, 4194303, null);
    }


    /**
     * Value equality over all 22 slices. Intrinsics.areEqual counts two nulls as equal and
     * otherwise calls equals on the first slice. An argument of any other type, or null, gives
     * false.
     */
    @Override
    public boolean equals(Object o) {

        if (this != o) {
            if(o instanceof AppState) {
                AppState other = (AppState) o;
                if(Intrinsics.areEqual(headerState, other.headerState) && Intrinsics.areEqual(homeState, other.homeState) && Intrinsics.areEqual(searchState, other.searchState) && Intrinsics.areEqual(timeTableState, other.timeTableState) && Intrinsics.areEqual(tripListState, other.tripListState) && Intrinsics.areEqual(webViewState, other.webViewState) && Intrinsics.areEqual(checkinState, other.checkinState) && Intrinsics.areEqual(boardingPassState, other.boardingPassState) && Intrinsics.areEqual(customButtonState, other.customButtonState) && Intrinsics.areEqual(flightStatusState, other.flightStatusState) && Intrinsics.areEqual(pushNotificationState, other.pushNotificationState) && Intrinsics.areEqual(secondaryNavigationState, other.secondaryNavigationState) && Intrinsics.areEqual(notificationState, other.notificationState) && Intrinsics.areEqual(loginState, other.loginState) && Intrinsics.areEqual(analyticsState, other.analyticsState) && Intrinsics.areEqual(viewProfileState, other.viewProfileState) && Intrinsics.areEqual(recentSearchListState, other.recentSearchListState) && Intrinsics.areEqual(ruleEngineState, other.ruleEngineState) && Intrinsics.areEqual(forgotPasswordState, other.forgotPasswordState) && Intrinsics.areEqual(confirmPasswordState, other.confirmPasswordState) && Intrinsics.areEqual(enrollState, other.enrollState) && Intrinsics.areEqual(voucherState, other.voucherState)) {
                    return true;
                }
            }
            // Reached when o is not an AppState or when at least one slice differs.
            return false;
        }
        // Same object, so it is equal without comparing any slice.
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the slices as h = h * 31 + sliceHash, with null counting as 0, in the same order
        // as equals so equal states get equal hashes. For example, if only enrollState is set and
        // its hash is 5, then result20 = 5 * 31 = 155 and the method returns 155. The intermediate
        // products can overflow and wrap, which leaves the hash well defined.
        int result = (headerState != null ? headerState.hashCode() : 0) * 31;
        int result1 = (result + (homeState != null ? homeState.hashCode() : 0)) * 31;
        int result2 = (result1 + (searchState != null ? searchState.hashCode() : 0)) * 31;
        int result3 = (result2 + (timeTableState != null ? timeTableState.hashCode() : 0)) * 31;
        int result4 = (result3 + (tripListState != null ? tripListState.hashCode() : 0)) * 31;
        int result5 = (result4 + (webViewState != null ? webViewState.hashCode() : 0)) * 31;
        int result6 = (result5 + (checkinState != null ? checkinState.hashCode() : 0)) * 31;
        int result7 = (result6 + (boardingPassState != null ? boardingPassState.hashCode() : 0)) * 31;
        int result8 = (result7 + (customButtonState != null ? customButtonState.hashCode() : 0)) * 31;
        int result9 = (result8 + (flightStatusState != null ? flightStatusState.hashCode() : 0)) * 31;
        int result10 = (result9 + (pushNotificationState != null ? pushNotificationState.hashCode() : 0)) * 31;
        int result11 = (result10 + (secondaryNavigationState != null ? secondaryNavigationState.hashCode() : 0)) * 31;
        int result12 = (result11 + (notificationState != null ? notificationState.hashCode() : 0)) * 31;
        int result13 = (result12 + (loginState != null ? loginState.hashCode() : 0)) * 31;
        int result14 = (result13 + (analyticsState != null ? analyticsState.hashCode() : 0)) * 31;
        int result15 = (result14 + (viewProfileState != null ? viewProfileState.hashCode() : 0)) * 31;
        int result16 = (result15 + (recentSearchListState != null ? recentSearchListState.hashCode() : 0)) * 31;
        int result17 = (result16 + (ruleEngineState != null ? ruleEngineState.hashCode() : 0)) * 31;
        int result18 = (result17 + (forgotPasswordState != null ? forgotPasswordState.hashCode() : 0)) * 31;
        int result19 = (result18 + (confirmPasswordState != null ? confirmPasswordState.hashCode() : 0)) * 31;
        int result20 = (result19 + (enrollState != null ? enrollState.hashCode() : 0)) * 31;
        return result20 + (voucherState != null ? voucherState.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Null slices print as the text null through string concatenation. Non-null slices print
        // through their own toString, in field order.
        return "AppState(headerState=" + this.headerState
                + ", homeState=" + this.homeState
                + ", searchState=" + this.searchState
                + ", timeTableState=" + this.timeTableState
                + ", tripListState=" + this.tripListState
                + ", webViewState=" + this.webViewState
                + ", checkinState=" + this.checkinState
                + ", boardingPassState=" + this.boardingPassState
                + ", customButtonState=" + this.customButtonState
                + ", flightStatusState=" + this.flightStatusState
                + ", pushNotificationState=" + this.pushNotificationState
                + ", secondaryNavigationState=" + this.secondaryNavigationState
                + ", notificationState=" + this.notificationState
                + ", loginState=" + this.loginState
                + ", analyticsState=" + this.analyticsState
                + ", viewProfileState=" + this.viewProfileState
                + ", recentSearchListState=" + this.recentSearchListState
                + ", ruleEngineState=" + this.ruleEngineState
                + ", forgotPasswordState=" + this.forgotPasswordState
                + ", confirmPasswordState=" + this.confirmPasswordState
                + ", enrollState=" + this.enrollState
                + ", voucherState=" + this.voucherState + ")";
    }

}
