/*
 * Stateless callback that dispatches a SearchDataEvent for each SearchData it receives;
 * updateCurrentFlow hands its shared instance to SearchDataUtils.loadSearchData when no recent,
 * chat or miles search is set.
 */
package app.search.presenter;

import flight.booking.model.SearchData;
import app.mobile.booking.flight.redux.action.SearchDataEvent;
import app.bus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SearchDataPoster extends Lambda implements Function1 {
   public static final SearchDataPoster instance = new SearchDataPoster();

   SearchDataPoster() {
      super(1);
   }

   @Override
   public Object invoke(Object value) {
      postSearchData((SearchData) value);
      return Unit.INSTANCE;
   }

   /**
    * Sends the same event as the presenter's postSearchRequest, so data that arrives here reaches
    * the store as a search request.
    */
   public final void postSearchData(SearchData searchData) {
      Intrinsics.checkNotNullParameter(searchData, "searchData");
      EventBus.getStore().dispatch(new SearchDataEvent(searchData));
   }
}
