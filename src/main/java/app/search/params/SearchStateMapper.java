/*
 * Turns a subscription over the whole AppState into one over WebViewState by passing
 * SearchStateSelector to the subscription's a and returning its result; SearchController.subscribe
 * uses the shared INSTANCE.
 */
package app.search.params;

import app.home.state.WebViewState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import n.d.h_2;

final class SearchStateMapper extends Lambda<h_2<WebViewState>> implements Function1<h_2<AppState>, h_2<WebViewState>> {

    public static final SearchStateMapper INSTANCE = new SearchStateMapper();

    SearchStateMapper() {
        super(1);
    }

    @Override
    public final h_2<WebViewState> invoke(h_2<AppState> subscription) {
        Intrinsics.checkParameterIsNotNull(subscription, "subscription");
        return subscription.a(SearchStateSelector.INSTANCE);
    }
}
