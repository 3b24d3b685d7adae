/*
 * Presenter for the flight search form that turns view actions into store events and reacts to the
 * SearchState the store sends back. Most post methods dispatch a single event to
 * EventBus.getStore(). registerEvents subscribes the presenter so newState gets each SearchState,
 * keeps a local copy and notifies the view's listeners. One of setDeal, setRecentSearch,
 * setChatSearch, setMilesSearch or setCurrentFlow must run before updateCurrentFlow or the first
 * initialized state, because updateCurrentFlow picks which search data to post for that flow.
 * Route restrictions parsed from JSON live in the shared RouteRestrictionCache and drive the date
 * window that submitSearch sets.
 */
package app.search.presenter;

import android.content.Context;

import app.localization.LocalizationCache;
import app.ui.snackbar.StringUtils;
import app.search.management.SearchDataUtils;
import app.search.management.SearchManager;
import app.mobile.booking.flight.model.deal.DealObject;
import app.mobile.booking.flight.model.route.AirportEntry;
import flight.booking.model.AirportItem;
import flight.booking.model.MilesAndCashData;
import flight.booking.model.PaxInfoType;
import flight.booking.model.PaxObject;
import flight.booking.model.SearchData;
import flight.booking.model.SearchPageRes;
import flight.booking.model.TabViewObject;
import travel.airline.app.booking.model.webview.TimeTableResult;
import app.mobile.booking.flight.redux.action.ClearSearchEvent;
import app.mobile.booking.flight.redux.action.CompareRequestEvent;
import app.mobile.booking.flight.redux.action.HideDialogEvent;
import app.mobile.booking.flight.redux.action.NavigateBackEvent;
import app.mobile.booking.flight.redux.action.PageChangedEvent;
import app.mobile.booking.flight.redux.action.RecentSearchEvent;
import app.mobile.booking.flight.redux.action.ResetEvent;
import app.mobile.booking.flight.redux.action.ResetSearchEvent;
import app.mobile.booking.flight.redux.action.SaveRecentSearchAddedEvent;
import app.mobile.booking.flight.redux.action.SaveRecentSearchEvent;
import app.mobile.booking.flight.redux.action.SearchDataEvent;
import app.mobile.booking.flight.redux.action.SearchDataSetEvent;
import app.mobile.booking.flight.redux.action.SearchLoadingEvent;
import app.mobile.booking.flight.redux.action.SetAirportEvent;
import app.mobile.booking.flight.redux.action.SetAirportSelectedEvent;
import app.mobile.booking.flight.redux.action.SetAirportSwapEvent;
import app.mobile.booking.flight.redux.action.SetCabinEvent;
import app.mobile.booking.flight.redux.action.SetDateEvent;
import app.mobile.booking.flight.redux.action.SetDateRangeEvent;
import app.mobile.booking.flight.redux.action.SetDateSelectionEvent;
import app.mobile.booking.flight.redux.action.SetFlightChangeEvent;
import app.mobile.booking.flight.redux.action.SetMilesAndCashListEvent;
import app.mobile.booking.flight.redux.action.SetMilesAndCashObjectEvent;
import app.mobile.booking.flight.redux.action.SetNonStopEvent;
import app.mobile.booking.flight.redux.action.SetOneWayEvent;
import app.mobile.booking.flight.redux.action.SetPassengersEvent;
import app.mobile.booking.flight.redux.action.SetPaxCabinFilterEvent;
import app.mobile.booking.flight.redux.action.SetPaxCabinListsEvent;
import app.mobile.booking.flight.redux.action.SetRouteSelectEvent;
import app.mobile.booking.flight.redux.action.SetSeatCountEvent;
import app.mobile.booking.flight.redux.action.SetTabViewEvent;
import app.mobile.booking.flight.redux.action.ShowLoadingEvent;
import app.home.state.FlowProvider;
import app.home.state.RecentSearchOutcome;
import app.home.state.SearchFlow;
import app.home.state.SearchState;
import app.bus.EventBus;
import app.search.params.SearchController;
import app.state2.StateSubscriber;
import app.searchpage.listeners.ResultListener;
import app.searchpage.listeners.StringListener;
import f.a.b.y.h.route.RouteRestrictionHelper;
import app.mobile.booking.ui.search.worker.RecentSearchDbWorker;
import app.mobile.booking.ui.search.worker.SearchDataDbWorker;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import n.a.a.f;
import n.d.f_2;

public final class FlightSearchPresenter implements f_2<SearchState> {
  /**
   * Set by setDeal or setDealApplied; while it is true, newState does not save updated search
   * data.
   */
  private boolean dealApplied;
  /**
   * Receives the search data on the first matching state and on every later state flagged as
   * updated.
   */
  private Function1<? super SearchData, Unit> searchDataListener;
  /**
   * Called from newState with each non-null state's loading flag.
   */
  private Function1<? super Boolean, Unit> loadingListener;

  private Function1<? super RecentSearchOutcome, Unit> errorListener;

  /**
   * Both callbacks run at most once, from the first state newState receives; see newState for when
   * that happens.
   */
  private Function0<Unit> onInitialLoad;
  private Function0<Unit> onReadyCallback;

  private DealObject deal;
  /**
   * updateCurrentFlow uses the first non-null of recentSearch, chatSearch and milesSearch, in that
   * order, and loads saved data when all are null.
   */
  private SearchData recentSearch;
  private SearchData chatSearch;
  private SearchData milesSearch;

  private final StringListener recentSearchDb;
  /**
   * Parses route restriction JSON and holds the selected departure and return data that
   * submitSearch reads.
   */
  private RouteRestrictionHelper restrictionParser;
  /**
   * Built once in the constructor; supplies the return-day range, the site search count and the
   * input to SearchDataUtils.
   */
  private SearchPageRes searchPageRes;
  /**
   * True until the first newState call ends, whatever that first state holds.
   */
  private boolean isFirstState;
  /**
   * Replaced by each loadSearchData call that has a context; cancelLoading and unregisterEvents
   * unsubscribe it.
   */
  private SearchController searchLoader;

  private StateSubscriber searchEventRegistrar;

  /**
   * Written only by newState; until then getLocalCopyOfSearchState, onSearchClick and
   * postLoadingFinished throw UninitializedPropertyAccessException.
   */
  public SearchState localCopyOfSearchState;

  /**
   * Must be set before updateCurrentFlow runs or newState gets initialized data, or
   * UninitializedPropertyAccessException is thrown; newState compares it with FlowProvider's flow.
   */
  public SearchFlow currentFlow;
  private final ResultListener searchDataDb;

  /**
   * Static accessor so SaveSearchLambda can reach the private database listener.
   */
  public static final ResultListener getSearchDataDb(FlightSearchPresenter presenter) {
    return presenter.searchDataDb;
  }

  public final void setSearchDataListener(Function1<? super SearchData, Unit> listener) {
    this.searchDataListener = listener;
  }

  public final void setErrorListener(Function1<? super RecentSearchOutcome, Unit> listener) {
    this.errorListener = listener;
  }

  public final void setLoadingListener(Function1<? super Boolean, Unit> listener) {
    this.loadingListener = listener;
  }

  /**
   * Marking the deal applied also stops newState from saving updated search data.
   */
  public final void setDeal(DealObject dealObject) {
    Intrinsics.checkNotNullParameter(dealObject, "dealObject");
    this.deal = dealObject;
    this.dealApplied = true;
    this.currentFlow = new SearchFlow.Deal(dealObject);
  }

  /**
   * Only stored here, with initialized cleared; updateCurrentFlow later sets it back to true and
   * posts it as a search request.
   */
  public final void setRecentSearch(SearchData recentSearchData) {
    Intrinsics.checkNotNullParameter(recentSearchData, "recentSearchData");
    recentSearchData.setInitialized(false);
    this.recentSearch = recentSearchData;
    this.currentFlow = new SearchFlow.Recent(recentSearchData);
  }

  /**
   * Unlike setRecentSearch, the data is dispatched at once as a SearchDataSetEvent, and
   * updateCurrentFlow posts it again as a search request.
   */
  public final void setChatSearch(SearchData chatSearchData) {
    Intrinsics.checkNotNullParameter(chatSearchData, "chatSearchData");
    this.postSearchData(chatSearchData);
    this.chatSearch = chatSearchData;
    this.currentFlow = new SearchFlow.Chat(chatSearchData);
  }

  /**
   * The data is dispatched at once as a SearchDataSetEvent; the miles branch of updateCurrentFlow
   * builds its own data from searchPageRes.
   */
  public final void setMilesSearch(SearchData milesSearchData) {
    Intrinsics.checkNotNullParameter(milesSearchData, "milesSearchData");
    this.postSearchData(milesSearchData);
    this.milesSearch = milesSearchData;
    this.currentFlow = new SearchFlow.Miles(milesSearchData);
  }

  public final void setCurrentFlow(SearchFlow flow) {
    Intrinsics.checkNotNullParameter(flow, "<set-?>");
    this.currentFlow = flow;
  }

  public final void setOnInitialLoad(Function0<Unit> callback) {
    this.onInitialLoad = callback;
  }

  public final void setOnReadyCallback(Function0<Unit> callback) {
    this.onReadyCallback = callback;
  }

  public final void setOnRouteChange(Function2<? super String, ? super String, Unit> callback) {
    // The callback is intentionally ignored.
  }

  public final void setDealApplied(boolean applied) {
    this.dealApplied = applied;
  }

  /**
   * Casts the stored listener to the narrower type; returns null when none was set.
   */
  public final Function1<RecentSearchOutcome, Unit> getErrorListener() {
    return (Function1<RecentSearchOutcome, Unit>) this.errorListener;
  }

  public final DealObject getDeal() {
    return this.deal;
  }

  public final SearchState getLocalCopyOfSearchState() {
    SearchState state = this.localCopyOfSearchState;
    if (state != null) {
      return state;
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("localCopyOfSearchState");
      throw null;
    }
  }

  /**
   * An actionType of -1 sets the airport and saves it as a recent search, which also updates
   * restrictionParser; any other value dispatches SetAirportSelectedEvent with actionType as its
   * second argument, and searchTextType is then not used.
   */
  public final void selectAirport(final String airportData, final int searchTextType, final int actionType) {
    Intrinsics.checkNotNullParameter(airportData, "airportData");
    if (actionType == -1) {
      EventBus.getStore().dispatch(new SetAirportEvent(airportData));
      this.saveRecentSearch(airportData, searchTextType);
    } else {
      this.postAirportSelected(airportData, actionType);
    }

  }

  /**
   * With -1 the two dates form a range carrying the configured return-day range; any other
   * dateRangeType goes to SetDateEvent with departureDate alone and returnDate is ignored, e.g. 1
   * dispatches SetDateEvent(1, departureDate).
   */
  public final void postDateRange(long departureDate, long returnDate, int dateRangeType) {
    if (dateRangeType == -1) {
      // The range ends at the last millisecond of the return day.
      EventBus.getStore().dispatch(new SetDateRangeEvent(departureDate, returnDate + 86400000L - 1L, this.searchPageRes.getReturnDayRange()));
    } else {
      EventBus.getStore().dispatch(new SetDateEvent(dateRangeType, departureDate));
    }

  }

  public final void postRouteSelection(String departureCode, String arrivalCode) {
    Intrinsics.checkNotNullParameter(departureCode, "departureCode");
    Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
    EventBus.getStore().dispatch(new SetRouteSelectEvent(departureCode, arrivalCode));
  }

  public final void postFlightChange(int flightIndex, String departureCode, String arrivalCode) {
    Intrinsics.checkNotNullParameter(departureCode, "departureCode");
    Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
    EventBus.getStore().dispatch(new SetFlightChangeEvent(flightIndex, departureCode, arrivalCode));
  }

  public final void postAirportSwap(String departureCode, String arrivalCode) {
    Intrinsics.checkNotNullParameter(departureCode, "departureCode");
    Intrinsics.checkNotNullParameter(arrivalCode, "arrivalCode");
    EventBus.getStore().dispatch(new SetAirportSwapEvent(departureCode, arrivalCode));
  }

  public final void postSetCabinClass(int cabinClass) {
    EventBus.getStore().dispatch(new SetCabinEvent(cabinClass));
  }

  /**
   * The cabin lists are dispatched before the passenger filter, so the store handles them in that
   * order; the pax lists go only to the second event and the cabin lists only to the first.
   */
  public final void postPaxCabinFilters(LinkedHashSet<String> disabledPaxList, LinkedHashSet<String> enabledPaxList, LinkedHashSet<String> disabledCabinList, LinkedHashSet<String> enabledCabinList) {
    Intrinsics.checkNotNullParameter(disabledPaxList, "disabledPaxList");
    Intrinsics.checkNotNullParameter(enabledPaxList, "enabledPaxList");
    Intrinsics.checkNotNullParameter(disabledCabinList, "disabledCabinList");
    Intrinsics.checkNotNullParameter(enabledCabinList, "enabledCabinList");
    EventBus.getStore().dispatch(new SetPaxCabinListsEvent(disabledCabinList, enabledCabinList));
    EventBus.getStore().dispatch(new SetPaxCabinFilterEvent(disabledPaxList, enabledPaxList));
  }

  public final void postSetOneWay(boolean oneWaySet) {
    EventBus.getStore().dispatch(new SetOneWayEvent(oneWaySet));
  }

  /** One-way checked selects the "O" trip type, unchecked the round trip. */
  public final void setOneWayChecked(boolean checked) {
    this.postSetOneWay(checked);
  }

  /**
   * Round trip is the inverse of one-way, so checking it dispatches SetOneWayEvent(false).
   */
  public final void setRoundTripChecked(boolean checked) {
    this.postSetOneWay(!checked);
  }

  /** Posts the search as it stands in the store as the search request. */
  public final void onSearchClick() {
    this.postSearchRequest(this.getLocalCopyOfSearchState().getSearchData());
  }

  /** Re-applies the selectable date window of the selected route (see submitSearch) once a state is held. */
  public final void refresh() {
    if (this.localCopyOfSearchState != null) {
      this.submitSearch();
    }
  }

  /** The deal the search was opened with, or null. */
  public final DealObject getSelection() {
    return this.deal;
  }

  public final void postSetNonStop(boolean value) {
    EventBus.getStore().dispatch(new SetNonStopEvent(value));
  }

  public final void postSearchData(SearchData searchData) {
    Intrinsics.checkNotNullParameter(searchData, "searchData");
    EventBus.getStore().dispatch(new SearchDataSetEvent(searchData));
  }

  public final void postHideDialog() {
    EventBus.getStore().dispatch(new HideDialogEvent());
  }

  public final void postPassengers(ArrayList<PaxObject> paxList, ArrayList<PaxInfoType> paxInfoTypes) {
    Intrinsics.checkNotNullParameter(paxList, "paxList");
    Intrinsics.checkNotNullParameter(paxInfoTypes, "paxInfoTypes");
    EventBus.getStore().dispatch(new SetPassengersEvent(paxList, paxInfoTypes));
  }

  public final void postResetSearchForm() {
    EventBus.getStore().dispatch(new ResetEvent());
  }

  public final void postSearchRequest(SearchData searchData) {
    Intrinsics.checkNotNullParameter(searchData, "searchData");
    EventBus.getStore().dispatch(new SearchDataEvent(searchData));
  }

  public final void postShowLoading() {
    EventBus.getStore().dispatch(new ShowLoadingEvent(true));
  }

  /**
   * Carries the site search count taken from searchPageRes.
   */
  public final void postPageChanged() {
    EventBus.getStore().dispatch(new PageChangedEvent(this.searchPageRes.getSiteSearchCount()));
  }

  public final void postCompareRequest() {
    EventBus.getStore().dispatch(new CompareRequestEvent());
  }

  public final void postNavigateBack() {
    EventBus.getStore().dispatch(new NavigateBackEvent());
  }

  public final void postClearSearch() {
    EventBus.getStore().dispatch(new ClearSearchEvent());
  }

  /**
   * A null and an empty string both give Empty; Absent comes only from postRecentSearchNull.
   */
  public final void handleRecentSearch(String recentSearch) {
    if (recentSearch != null && recentSearch.length() != 0) {
      EventBus.getStore().dispatch(new RecentSearchEvent("RECENT_SEARCH_EXISTS", new RecentSearchOutcome.Exists()));
    } else {
      EventBus.getStore().dispatch(new RecentSearchEvent("RECENT_SEARCH_EMPTY", new RecentSearchOutcome.Empty()));
    }

  }

  public final void postRecentSearchNull() {
    EventBus.getStore().dispatch(new RecentSearchEvent("RECENT_SEARCH_NULL", new RecentSearchOutcome.Absent()));
  }

  public final void postMilesAndCashList(ArrayList<MilesAndCashData> milesAndCashList, ArrayList<String> restrictedPaxTypes) {
    Intrinsics.checkNotNullParameter(milesAndCashList, "milesAndCashList");
    Intrinsics.checkNotNullParameter(restrictedPaxTypes, "restrictedPaxTypes");
    EventBus.getStore().dispatch(new SetMilesAndCashListEvent(milesAndCashList, restrictedPaxTypes));
  }

  public final void postMilesAndCashObject(MilesAndCashData milesAndCashObject, ArrayList<String> restrictedPaxTypes) {
    Intrinsics.checkNotNullParameter(milesAndCashObject, "milesAndCashObject");
    Intrinsics.checkNotNullParameter(restrictedPaxTypes, "restrictedPaxTypes");
    EventBus.getStore().dispatch(new SetMilesAndCashObjectEvent(milesAndCashObject, restrictedPaxTypes));
  }

  public final void postTabView(TabViewObject tabViewObject) {
    Intrinsics.checkNotNullParameter(tabViewObject, "tabViewObject");
    EventBus.getStore().dispatch(new SetTabViewEvent(tabViewObject));
  }

  public final void postSetSeatCount(int seatCount) {
    EventBus.getStore().dispatch(new SetSeatCountEvent(seatCount));
  }

  public final void postResetEvent() {
    EventBus.getStore().dispatch(new ResetSearchEvent());
  }

  public final void postLoadingFinished() {
    // Throws if no state has arrived; SearchLoadingEvent(false) is sent only while the held state
    // is loading, so repeated calls add no further events.
    SearchState state = this.localCopyOfSearchState;
    if (state == null) {
      Intrinsics.throwUninitializedPropertyAccessException("localCopyOfSearchState");
      throw null;
    }

    if (state.isLoading()) {
      EventBus.getStore().dispatch(new SearchLoadingEvent(false));
    }

  }

  private final void postRecentSearchAdded(String voiceSearchData, int searchState) {
    EventBus.getStore().dispatch(new SaveRecentSearchAddedEvent(voiceSearchData, searchState));
  }

  private final void postAirportSelected(String selectedAirportData, int airportSearchTextType) {
    EventBus.getStore().dispatch(new SetAirportSelectedEvent(selectedAirportData, airportSearchTextType));
  }

  /**
   * Updates restrictionParser's selected airport before dispatching, so its selection follows each
   * airport saved here.
   */
  private final void saveRecentSearch(String travelTypeView, int searchTextType) {
    this.restrictionParser.setSelectedAirport(searchTextType, travelTypeView);
    EventBus.getStore().dispatch(new SaveRecentSearchEvent(travelTypeView, searchTextType));
  }

  /**
   * A viewTransitionFrom of -1 saves the airport as a recent search; any other value dispatches
   * SaveRecentSearchAddedEvent with that value as the second argument.
   */
  public final void handleRecentSearchSelection(String airportData, int searchTextType, int viewTransitionFrom) {
    Intrinsics.checkNotNullParameter(airportData, "airportData");
    if (viewTransitionFrom == -1) {
      this.saveRecentSearch(airportData, searchTextType);
    } else {
      this.postRecentSearchAdded(airportData, viewTransitionFrom);
    }

  }

  /**
   * Publishes currentFlow to FlowProvider, then posts search data for it: a stored recent search
   * first, then a chat search, then a miles search, or else data loaded by
   * SearchDataUtils.loadSearchData. The presenter's lock keeps concurrent calls from interleaving.
   */
  public final void updateCurrentFlow(boolean isFromDeeplink) {
    synchronized (this) {
      SearchFlow flow = this.currentFlow;
      if (flow != null) {
        FlowProvider.setFlow(flow);
        // Each branch marks its data initialized before posting, because newState calls this
        // method again whenever the state's search data is not initialized.
        if (this.recentSearch != null) {
          SearchData recentSearchResult = this.recentSearch;
          if (recentSearchResult != null) {
            recentSearchResult.setInitialized(true);
            this.postSearchRequest(recentSearchResult);
            // Route selection is not posted for the "M" trip type.
            if (!Intrinsics.areEqual(recentSearchResult.getTripData().getSelectedTripType().getCode(), "M")) {
              this.postRouteSelection(recentSearchResult.getAirportData().getDepartureCode(), recentSearchResult.getAirportData().getArrivalCode());
            }
          }
        } else if (this.chatSearch != null) {
          SearchData chatSearchResult = this.chatSearch;
          if (chatSearchResult != null) {
            chatSearchResult.setInitialized(true);
            this.postSearchRequest(chatSearchResult);
          }
        } else if (this.milesSearch != null) {
          // Builds fresh data from searchPageRes instead of using milesSearch, then flags cabin
          // classes loaded and pay-with-miles checked before posting.
          SearchData milesSearchResult = SearchDataUtils.parseSearchData(null, this.searchPageRes, isFromDeeplink);
          SearchManager.INSTANCE.setCabinClassesLoaded(true);
          milesSearchResult.setPayWithMilesChecked(true);
          milesSearchResult.setInitialized(true);
          this.postSearchRequest(milesSearchResult);
        } else {
          // SearchDataPoster is passed as the callback, and it dispatches any data it receives as
          // a search request.
          SearchDataUtils.loadSearchData(this.searchPageRes, isFromDeeplink, this.deal, SearchDataPoster.instance);
        }
      } else {
        Intrinsics.throwUninitializedPropertyAccessException("currentFlow");
        throw null;
      }
    }
  }

  @Override
  public void newState(SearchState state) {
    // A null state skips all work but still clears isFirstState below.
    if (state != null) {
      this.localCopyOfSearchState = state;
      Function1<? super Boolean, Unit> loading = this.loadingListener;
      if (loading != null) {
        loading.invoke(state.isLoading());
      }

      // Uninitialized search data, or a FlowProvider flow that differs from currentFlow, sends
      // control to updateCurrentFlow, which republishes currentFlow and posts its data.
      if (state.getSearchData().isInitialized()) {
        SearchFlow activeFlow = FlowProvider.getFlow();
        SearchFlow flow = this.currentFlow;
        if (flow == null) {
          Intrinsics.throwUninitializedPropertyAccessException("currentFlow");
          throw null;
        }

        if (Intrinsics.areEqual(activeFlow, flow)) {
          // The listener also fires on the first state when the data is not flagged updated, so
          // the view is filled once when it opens.
          if (state.isSearchDataUpdated() || this.isFirstState) {
            Function1<? super SearchData, Unit> listener = this.searchDataListener;
            if (listener != null) {
              listener.invoke(state.getSearchData());
            }
          }

          // isFirstState is cleared at the end of every call, so these run only if the very first
          // state is already initialized and matches the flow; if that first state goes to
          // updateCurrentFlow instead, they never run.
          if (this.isFirstState) {
            Function0<Unit> callback = this.onInitialLoad;
            if (callback != null) {
              callback.invoke();
            }

            callback = this.onReadyCallback;
            if (callback != null) {
              callback.invoke();
            }
          }

          // Updated search data is stored in the background unless a deal is applied.
          if (state.isSearchDataUpdated() && !this.dealApplied) {
            f.a(state, null, new SaveSearchLambda(state, this, state));
          }
        } else {
          this.updateCurrentFlow(false);
        }
      } else {
        this.updateCurrentFlow(false);
      }
    }

    this.isFirstState = false;
  }

  public final void subscribeRecentSearch() {
    // Wraps handleRecentSearch in a function reference, so each string the recent-search worker
    // delivers becomes a RecentSearchEvent.
    final class RecentSearchReference extends FunctionReferenceImpl implements Function1 {
      @Override
      public Object invoke(Object value) {
        onRecentSearch((String) value);
        return Unit.INSTANCE;
      }

      public final void onRecentSearch(String recentSearch) {
        ((FlightSearchPresenter) this.receiver).handleRecentSearch(recentSearch);
      }

      RecentSearchReference(FlightSearchPresenter presenter) {
        super(1, presenter, FlightSearchPresenter.class, "handleRecentSearch", "handleRecentSearch(Ljava/lang/String;)V", 0);
      }
    }

    this.recentSearchDb.onString(new RecentSearchReference(this));
  }

  /**
   * Skips parsing when both caches already hold entries; otherwise it parses the JSON with
   * restrictionParser and adds the enabled list entries and all map entries to the shared caches.
   * callBack runs synchronously on both paths.
   */
  public final void loadRouteRestrictions(String routeRestrictionJson, Function0<Unit> callBack) {
    Intrinsics.checkNotNullParameter(routeRestrictionJson, "routeRestrictionJson");
    Intrinsics.checkNotNullParameter(callBack, "callBack");
    if (!RouteRestrictionCache.getRestrictionList().isEmpty() && !RouteRestrictionCache.getRestrictionMap().isEmpty()) {
      callBack.invoke();
    } else {
      Pair<List<AirportEntry>, Map<String, List<AirportItem>>> restrictionData = this.restrictionParser.parseRouteRestrictions(routeRestrictionJson);
      List<AirportEntry> restrictionList = restrictionData.getFirst();
      Map<String, List<AirportItem>> restrictionMap = restrictionData.getSecond();
      // Only enabled entries are copied into the cache.
      SequencesKt.toCollection(SequencesKt.filter(CollectionsKt.asSequence((Iterable) restrictionList), RestrictionFilterLambda.instance), RouteRestrictionCache.getRestrictionList());
      // toMap with a destination copies every entry into the cache map, replacing any existing
      // value for the same key.
      MapsKt.toMap(restrictionMap, RouteRestrictionCache.getRestrictionMap());
      callBack.invoke();
    }
  }

  /**
   * Default wiring with the database workers; the two-argument constructor accepts other
   * listeners.
   */
  public FlightSearchPresenter() {
    this(new SearchDataDbWorker(), new RecentSearchDbWorker());
  }

  public FlightSearchPresenter(ResultListener searchDataDbWorker, StringListener recentSearchDbWorker) {
    Intrinsics.checkNotNullParameter(searchDataDbWorker, "searchDataDbWorker");
    Intrinsics.checkNotNullParameter(recentSearchDbWorker, "recentSearchDbWorker");
    this.searchDataDb = searchDataDbWorker;
    this.recentSearchDb = recentSearchDbWorker;
    // The subscriber holds the presenter only through a WeakReference.
    this.searchEventRegistrar = new StateSubscriber(new WeakReference<>(this));
    this.restrictionParser = new RouteRestrictionHelper();
    this.isFirstState = true;
    // searchPageRes exists from construction on, before any state arrives.
    this.searchPageRes = this.restrictionParser.buildTripTypeConfig();
  }

  /**
   * Undoes registerEvents: hands the presenter to the store's a, stops any running loader, then
   * unregisters the StateSubscriber.
   */
  public final void unregisterEvents() {
    EventBus.getStore().a(this);
    SearchController localLoader = this.searchLoader;
    if (localLoader != null) {
      localLoader.unsubscribe();
    }

    this.searchEventRegistrar.unregister();
  }

  public final void registerEvents() {
    // Subscribes through MapSearchStateLambda, so newState receives SearchState values rather than
    // the whole AppState.
    EventBus.getStore().subscribe(this, MapSearchStateLambda.instance);
    this.searchEventRegistrar.registerFiltered();
  }

  public final void cancelLoading() {
    SearchController localLoader = this.searchLoader;
    if (localLoader != null) {
      localLoader.unsubscribe();
    }

  }

  /**
   * A null appContext makes this a no-op, and neither onSuccess nor onError is called. Otherwise
   * the previous loader is unsubscribed first, so only the newest stays subscribed, and the
   * localized allowCustomMkt flag goes to launchSearch.
   */
  public final void loadSearchData(SearchData searchData, Context appContext, Function1<? super TimeTableResult, Unit> onSuccess, Function1<? super String, Unit> onError) {
    Intrinsics.checkNotNullParameter(searchData, "searchData");
    Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
    if (appContext != null) {
      this.cancelLoading();
      this.searchLoader = new SearchController(EventBus.getStore(), appContext);
      SearchController loader = this.searchLoader;
      if (loader != null) {
        loader.subscribeToState();
      }

      loader = this.searchLoader;
      if (loader != null) {
        loader.launchSearch(searchData, StringUtils.toBoolean(LocalizationCache.instance.getString("allowCustomMkt")), onSuccess, onError);
      }
    }

  }

  /**
   * Dispatches the selectable date window. Calendar field 6 is DAY_OF_YEAR, so the default window
   * runs from now to 361 days ahead. With flightRouteSaleEnabled on, the departure's restriction
   * items are searched for the one whose code equals the return data: items [A, B] with return
   * data B use B's start and end times, or the default window if either is null.
   */
  public final void submitSearch() {
    Calendar instance = Calendar.getInstance();
    Calendar instanceOneYearAdded = Calendar.getInstance();
    instanceOneYearAdded.add(6, 361);
    if (StringUtils.toBoolean(LocalizationCache.instance.getString("flightRouteSaleEnabled"))) {
      List<AirportItem> airportItems = RouteRestrictionCache.getRestrictionMap().get(this.restrictionParser.getDepartureData());
      if (airportItems != null) {
        for (AirportItem item : airportItems) {
          if (Intrinsics.areEqual(item.getCode(), this.restrictionParser.getReturnData())) {
            if (item.getFlightStartTime() != null && item.getFlightEndTime() != null) {
              EventBus.getStore().dispatch(new SetDateSelectionEvent(item.getFlightStartTime(), item.getFlightEndTime(), this.searchPageRes.getReturnDayRange()));
            } else {
              EventBus.getStore().dispatch(new SetDateSelectionEvent(instance.getTimeInMillis(), instanceOneYearAdded.getTimeInMillis(), this.searchPageRes.getReturnDayRange()));
            }
            return;
          }
        }
      }

      // No entry for the departure, or no matching item, dispatches no date selection and only
      // ends any loading state.
      this.postLoadingFinished();
    } else {
      // With route sale off, the default window is always used.
      EventBus.getStore().dispatch(new SetDateSelectionEvent(instance.getTimeInMillis(), instanceOneYearAdded.getTimeInMillis(), this.searchPageRes.getReturnDayRange()));
    }
  }

}
