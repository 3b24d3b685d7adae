/*
 * Stateless function that picks the SearchState out of an AppState; MapSearchStateLambda passes
 * its shared instance to select when it narrows a store subscription to the search slice.
 */
package app.search.presenter;

import app.home.state.SearchState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExtractSearchStateLambda extends Lambda<SearchState> implements Function1<AppState, SearchState> {
   public static final ExtractSearchStateLambda instance = new ExtractSearchStateLambda();

   ExtractSearchStateLambda() {
      super(1);
   }

   @Override
   public final SearchState invoke(AppState state) {
      // A null AppState fails here before getSearchState is reached.
      Intrinsics.checkNotNullParameter(state, "it");
      return state.getSearchState();
   }
}
