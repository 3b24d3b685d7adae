/*
 * Selects the WebViewState from an AppState; SearchStateMapper passes on this stateless shared
 * INSTANCE, and SearchController's a override takes that same WebViewState type.
 */
package app.search.params;

import app.home.state.WebViewState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchStateSelector extends Lambda<WebViewState> implements Function1<AppState, WebViewState> {

    public static final SearchStateSelector INSTANCE = new SearchStateSelector();

    SearchStateSelector() {
        super(1);
    }

    @Override
    public final WebViewState invoke(AppState appState) {
        Intrinsics.checkParameterIsNotNull(appState, "");
        return appState.getWebViewState();
    }
}
