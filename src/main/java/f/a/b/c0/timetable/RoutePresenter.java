/*
 * Gathers three localized values, builds a timetable query from them plus localized labels, and
 * passes loaded timetable data on to a callback and to storage. loadAirportData starts three
 * LocalizationCache lookups, and each callback stores its value and calls tryBuildModel. That
 * method builds the model only on the third arrival and hands the loaded data to the EventBus
 * instance. The method a forwards each TimeTableState to the callback, and showTimeTable swaps in
 * a fresh TimeTableLauncher on every call.
 */
package f.a.b.c0.timetable;

import android.content.Context;

import com.google.gson.Gson;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import n.d.e_2;
import n.d.f_2;
import flight.booking.model.TabViewObject;
import app.mobile.core.flight.booking.model.AirportSearchParams;
import travel.airline.app.booking.model.timetable.TimeTableData;
import travel.airline.app.booking.model.webview.TimeTableResult;
import travel.airline.app.booking.store.action.DateRangeEvent;
import travel.airline.app.booking.store.action.RouteUpdatedEvent;
import travel.airline.app.booking.store.action.TabSelectedEvent;
import travel.airline.app.booking.store.action.TimeTableLoadedEvent;
import app.home.state.TimeTableState;
import app.bus.EventBus;
import app.localization.LocalizationCache;
import app.storage.database.EntryStore;
import app.ui.snackbar.StringUtils;
import app.state.model.AppState;
import app.timetable2.TimeTableRes;
import app.timetable2.TimeTableUtilsKtKt;

import java.util.ArrayList;
import timber.log.Timber;

public final class RoutePresenter implements f_2<TimeTableState> {
    /**
     * Receives each TimeTableData seen in a; it may stay null, in which case valid data is only
     * stored.
     */
    private Function1<? super TimeTableData, Unit> callback;
    private String destination = "";
    /**
     * Counts lookups that have arrived since loadAirportData; it is incremented under the lock in
     * tryBuildModel.
     */
    private int requestCount;
    private String selectedDate = "";

    private final int REQUIRED_COUNT;
    private TimeTableRes model;
    private String origin = "";
    private TimeTableLauncher webView;

    public RoutePresenter() {
        this.REQUIRED_COUNT = 3;
    }

    public final void loadAirportData() {
        // Reset first so that a repeat call needs three fresh arrivals before the model is
        // rebuilt.
        this.requestCount = 0;
        LocalizationCache.INSTANCE.get("airportRoutesMap", obj -> {
            // A null result neither stores a value nor counts, so if any key is missing the count
            // stays below three and the model is never built.
            if (obj != null) {
                this.origin = obj.toString();
                tryBuildModel();
            }
            return Unit.INSTANCE;
        });
        LocalizationCache.INSTANCE.get("airportList", obj -> {
            if (obj != null) {
                this.destination = obj.toString();
                tryBuildModel();
            }
            return Unit.INSTANCE;
        });
        LocalizationCache.INSTANCE.get("favAirportsList", obj -> {
            if (obj != null) {
                this.selectedDate = obj.toString();
                tryBuildModel();
            }
            return Unit.INSTANCE;
        });
    }

    public final void requestRouteSearch(String str, int i) {
        Intrinsics.checkNotNullParameter(str, "airportData");
        EventBus.getInstance().b(new RouteUpdatedEvent(str, i));
    }

    /**
     * Precondition: the model must already be built, otherwise an
     * UninitializedPropertyAccessException naming res is thrown. The event carries both longs plus
     * the model's return day range.
     */
    public final void requestDateRange(long j, long j2) {
        e_2<AppState> instance = EventBus.getInstance();
        TimeTableRes timeTableQuery = this.model;
        if (timeTableQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("res");
            throw null;
        }
        int returnDayRange = timeTableQuery.getReturnDayRange();
        instance.b(new DateRangeEvent(j, j2, returnDayRange));
    }

    public final void selectTab(TabViewObject tabViewObject) {
        Intrinsics.checkNotNullParameter(tabViewObject, "tabViewObject");
        EventBus.getInstance().b(new TabSelectedEvent(tabViewObject));
    }

    private final void storeTimeTableData(TimeTableData timeTableData) {
        EntryStore.EntryStoreCompanion entryStoreCompanion = EntryStore.companion;
        // The stored copy carries empty search params.
        String json = new Gson().toJson(new TimeTableData(timeTableData.isValid(), timeTableData.getTitle(), timeTableData.getTripData(), timeTableData.getAirportData(), new AirportSearchParams(), timeTableData.getCalendarData(), timeTableData.getButtonText()));
        Intrinsics.checkNotNullExpressionValue(json, "Gson().toJson(timeTableDataCopy)");
        // Saved under the TIME_TABLE key; the completion callback ignores the returned id and only
        // logs.
        entryStoreCompanion.insertEntry("TIME_TABLE", json, id -> {
            Timber.d("Time table data stored", new Object[0]);
            return Unit.INSTANCE;
        });
    }

    public final void showTimeTable(Context context, TimeTableData timeTableData, Function1<? super TimeTableResult, Unit> function1) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");
        Intrinsics.checkNotNullParameter(function1, "launchTimeTableWebView");
        // Any previous launcher is unregistered before a new one replaces it in webView.
        if (this.webView != null) {
            this.webView.unregister();
        }
        TimeTableLauncher timeTableLauncher = new TimeTableLauncher(context);
        this.webView = timeTableLauncher;
        timeTableLauncher.register();
        TimeTableLauncher timeTableLauncher2 = this.webView;
        if (timeTableLauncher2 != null) {
            timeTableLauncher2.openTimeTable(timeTableData, function1);
        }
    }

    public final void setCallback(Function1<? super TimeTableData, Unit> function1) {
        this.callback = function1;
    }

    @Override
    public void a(TimeTableState timeTableState) {
        // Null states are ignored. The callback runs before storing, and only data whose isValid
        // is true is persisted, although invalid data still reaches the callback.
        if (timeTableState != null) {
            Function1<? super TimeTableData, Unit> function1 = this.callback;
            if (function1 != null) {
                function1.invoke(timeTableState.getData());
            }
            if (timeTableState.getData().isValid()) {
                storeTimeTableData(timeTableState.getData());
            }
        }
    }

    public final void register() {
        // The selector picks the timetable part of AppState, and the comparator treats two states
        // as equal when both are null or equals holds.
        EventBus.getInstance().a(this, subscription -> subscription
                .a(state -> state.getTimeTableState())
                .b((previous, current) -> previous != null ? previous.equals(current) : current == null));
        // Clearing webView means unregister touches no launcher until showTimeTable creates one.
        this.webView = null;
    }

    public final void unregister() {
        EventBus.getInstance().a(this);
        TimeTableLauncher timeTableLauncher = this.webView;
        if (timeTableLauncher != null) {
            timeTableLauncher.unregister();
        }
    }

    // Builds the query once all localized airport values have arrived
    private final void tryBuildModel() {
        // The lock keeps the increment and the threshold check together. Example: arrivals count
        // 1, 2 and 3, and only the third builds; a fourth arrival without a reset counts 4 and
        // builds nothing.
        synchronized (this) {
            this.requestCount++;
            if (this.requestCount == this.REQUIRED_COUNT) {
                // Two tabs: code R with the round trip label and code O with the one way label.
                ArrayList<TabViewObject> tabs = new ArrayList<>();
                tabs.add(new TabViewObject("R", LocalizationCache.INSTANCE.getLabel("tx_merci_text_tt_round_trip")));
                tabs.add(new TabViewObject("O", LocalizationCache.INSTANCE.getLabel("tx_merci_text_tt_one_way")));
                // The first three values are the stored strings, and the restriction list and both
                // day counts are parsed from JSON values in LocalizationCache.
                this.model = new TimeTableRes(this.origin, this.destination, this.selectedDate, tabs,
                        LocalizationCache.INSTANCE.getLabel("tx_merciapps_departure"),
                        LocalizationCache.INSTANCE.getLabel("tx_merciapps_select"),
                        LocalizationCache.INSTANCE.getLabel("tx_merciapps_arrival"),
                        LocalizationCache.INSTANCE.getLabel("tx_merciapps_select"),
                        StringUtils.parseRestrictionList(LocalizationCache.INSTANCE.getJsonValue("routeRestriction")),
                        StringUtils.parseInt(LocalizationCache.INSTANCE.getJsonValue("departureUIOffsetDate")),
                        StringUtils.parseInt(LocalizationCache.INSTANCE.getJsonValue("returnDayRange")), false, 2048, null);
                TimeTableRes timeTableQuery = this.model;
                if (timeTableQuery == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("res");
                    throw null;
                }
                // The loaded data is wrapped in a TimeTableLoadedEvent and passed to the EventBus
                // instance.
                TimeTableUtilsKtKt.loadTimeTableData(timeTableQuery, timeTableData -> {
                    EventBus.getInstance().b(new TimeTableLoadedEvent(timeTableData));
                    return Unit.INSTANCE;
                });
            }
        }
    }
}
