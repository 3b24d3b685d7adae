/*
 * Narrows a subscription over the whole AppState to its SearchState slice: select applies
 * ExtractSearchStateLambda, and b then receives SearchStateEqualityLambda.
 * FlightSearchPresenter.registerEvents passes the shared instance to the store's subscribe.
 */
package app.search.presenter;

import app.home.state.SearchState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import n.d.h_2;

final class MapSearchStateLambda extends Lambda<h_2<SearchState>> implements Function1<h_2<AppState>, h_2<SearchState>> {
   public static final MapSearchStateLambda instance = new MapSearchStateLambda();

   MapSearchStateLambda() {
      super(1);
   }

   @Override
   public final h_2<SearchState> invoke(h_2<AppState> subscription) {
      Intrinsics.checkNotNullParameter(subscription, "it");
      return subscription
         .select(ExtractSearchStateLambda.instance)
         .b(SearchStateEqualityLambda.instance);
   }
}
