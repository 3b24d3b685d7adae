/*
 * Sends a timetable search built from TimeTableData and site settings, then passes the next
 * WebViewState result to a one-shot callback. RoutePresenter creates one launcher per
 * showTimeTable call.
 */
package f.a.b.c0.timetable;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import n.d.e_2;
import n.d.f_2;
import app.trip2.AppInfo;
import app.booking.url.AppConfig.SiteCodeProvider;
import travel.airline.app.booking.model.timetable.TimeTableData;
import travel.airline.app.booking.model.timetable.TimeTableRequest;
import travel.airline.app.booking.model.webview.TimeTableResult;
import travel.airline.app.booking.store.action.TimeTableSearchEvent;
import app.home.state.WebViewState;
import app.bus.EventBus;
import app.localization.LocalizationCache;
import app.state.model.AppState;

public final class TimeTableLauncher implements f_2<WebViewState> {
    private Function1<? super TimeTableResult, Unit> callback;
    /**
     * Used only for the site name and site code lookups in openTimeTable.
     */
    private Context context;

    public TimeTableLauncher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final void unregister() {
        EventBus.getInstance().a(this);
    }

    @Override
    public void a(WebViewState webViewState) {
        if (webViewState != null) {
            Function1<? super TimeTableResult, Unit> callback = this.callback;
            if (callback != null) {
                // The callback runs once with the state's result and is then cleared, so later
                // states reach nothing until openTimeTable sets a new one. A state that arrives
                // while no callback is set is dropped.
                callback.invoke(webViewState.getResult());
            }
            this.callback = null;
        }
    }

    public final void register() {
        EventBus.getInstance().a(this, subscription -> subscription
                .a(state -> state.getWebViewState())
                .b((previous, current) -> previous != null ? previous.equals(current) : current == null));
    }

    public final void openTimeTable(TimeTableData timeTableData, Function1<? super TimeTableResult, Unit> callback) {
        Intrinsics.checkNotNullParameter(timeTableData, "timeTableData");
        Intrinsics.checkNotNullParameter(callback, "timeTableWebView");
        // A second call made before any state arrives replaces the earlier callback, which is then
        // never invoked.
        this.callback = callback;
        String host = LocalizationCache.INSTANCE.getString("host");
        String siteName = SiteCodeProvider.INSTANCE.get(this.context, "DX_SITE_NAME");
        String protocol = LocalizationCache.INSTANCE.getString("protocol");
        String country = LocalizationCache.INSTANCE.getParameter("countrySite");
        String siteCode = SiteCodeProvider.INSTANCE.get(this.context, "DX_SITE_CODE");
        String language = LocalizationCache.INSTANCE.getParameter("language");
        String externalId = LocalizationCache.INSTANCE.getParameter("externalId");
        String officeId = LocalizationCache.INSTANCE.getParameter("siteOfficeID");
        e_2<AppState> eventBus = EventBus.getInstance();
        // The request pairs the departure and arrival codes, the selected trip type code and both
        // calendar times in milliseconds with the eight site settings read above and the user
        // label. The event also carries the search label and the fixed code DX.
        eventBus.b(new TimeTableSearchEvent(LocalizationCache.INSTANCE.getLabel("tx_merciapps_timetable_search"), "DX", new TimeTableRequest(timeTableData.getAirportData().getDepartureCode(), timeTableData.getAirportData().getArrivalCode(), timeTableData.getTripData().getSelectedTripType().getCode(), timeTableData.getCalendarData().getDepartureTimeInMillis(), timeTableData.getCalendarData().getArrivalTimeInMillis(), host, siteName, protocol, country, siteCode, language, externalId, officeId, AppInfo.getUserLabel())));
    }
}
