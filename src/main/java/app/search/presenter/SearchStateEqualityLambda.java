/*
 * Null-aware equality test for two SearchState values; MapSearchStateLambda passes it to b.
 */
package app.search.presenter;

import app.home.state.SearchState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class SearchStateEqualityLambda extends Lambda implements Function2 {
   public static final SearchStateEqualityLambda instance = new SearchStateEqualityLambda();

   SearchStateEqualityLambda() {
      super(2);
   }

   @Override
   public Object invoke(Object first, Object second) {
      return areSearchStatesEqual((SearchState) first, (SearchState) second);
   }

   public final boolean areSearchStatesEqual(SearchState first, SearchState other) {
      // Two nulls count as equal; otherwise SearchState.equals decides, and a null first with a
      // non-null second gives false.
      return first != null ? first.equals(other) : other == null;
   }
}
