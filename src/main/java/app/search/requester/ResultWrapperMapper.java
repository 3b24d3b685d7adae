/*
 * Shared function that reads the check-in state from an AppState and returns it as an
 * AirportResultItem; ResultStreamMapper uses it as the first step of its stream.
 */
package app.search.requester;

import app.home.state.AirportResultItem;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ResultWrapperMapper extends Lambda<AirportResultItem> implements Function1<AppState, AirportResultItem> {
    public static final ResultWrapperMapper mapper = new ResultWrapperMapper();

    @Override
    public final AirportResultItem invoke(AppState state) {
        Intrinsics.checkNotNullParameter(state, "it");
        return state.getCheckinState();
    }

    ResultWrapperMapper() {
        super(1);
    }
}
