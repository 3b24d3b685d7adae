/*
 * Holds one shared stream mapper, streamMapper, which LoyaltySearchRequester.subscribe passes to
 * the store with the requester.
 */
package app.search.requester;

import app.home.state.AirportResultItem;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import n.d.h_2;

// Selects the check-in state from the app state and skips repeated values
final class ResultStreamMapper extends Lambda<h_2<AirportResultItem>> implements Function1<h_2<AppState>, h_2<AirportResultItem>> {
    public static final ResultStreamMapper streamMapper = new ResultStreamMapper();

    @Override
    public final h_2<AirportResultItem> invoke(h_2<AppState> subscription) {
        Intrinsics.checkNotNullParameter(subscription, "it");
        // First passes ResultWrapperMapper.mapper to the subscription's a, then passes
        // ResultEquality.equality to b on what a returns; the null check reports the parameter
        // under the name it.
        return subscription.a(ResultWrapperMapper.mapper).b(ResultEquality.equality);
    }

    ResultStreamMapper() {
        super(1);
    }
}
