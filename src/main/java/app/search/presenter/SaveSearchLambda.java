/*
 * Task body that hands one state's search data to the presenter's searchDataDb listener; newState
 * creates one for each updated state and passes it to f.a.
 */
package app.search.presenter;

import app.home.state.SearchState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import n.a.a.AnkoAsyncContext;

final class SaveSearchLambda extends Lambda implements Function1 {
    final FlightSearchPresenter presenter;
    final SearchState state;

    @Override
    public Object invoke(Object value) {
        saveSearchToDb((AnkoAsyncContext) value);
        return Unit.INSTANCE;
    }

    public final void saveSearchToDb(AnkoAsyncContext<SearchState> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        // Reads the private listener through the static getSearchDataDb accessor and sends the
        // state captured at construction, not whatever state the presenter holds when this runs.
        FlightSearchPresenter.getSearchDataDb(this.presenter).onResult(this.state.getSearchData());
    }

    SaveSearchLambda(SearchState state, FlightSearchPresenter presenter, SearchState receiverState) {
        super(1);
        this.state = state;
        this.presenter = presenter;
    }
}
