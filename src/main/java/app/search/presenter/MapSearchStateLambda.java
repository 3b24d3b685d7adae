package app.search.presenter;

import app.home.state.SearchState;
import app.state.model.AppState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.rekotlin.Subscription;

/**
 * Narrows the app-state subscription to its search slice and supplies SearchStateEqualityLambda as
 * the comparison for that slice.
 */
final class MapSearchStateLambda extends Lambda<Subscription<SearchState>> implements Function1<Subscription<AppState>, Subscription<SearchState>> {
   public static final MapSearchStateLambda instance = new MapSearchStateLambda();

   MapSearchStateLambda() {
      super(1);
   }

   @Override
   public final Subscription<SearchState> invoke(Subscription<AppState> it) {
      Intrinsics.c(it, "it");
      return it
         .select(ExtractSearchStateLambda.instance)
         .b(SearchStateEqualityLambda.instance);
   }
}
