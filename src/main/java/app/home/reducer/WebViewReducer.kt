@file:JvmName("WebViewReducer")

package app.home.reducer

import app.client.mobile.booking.feature.event.BookFlightEvent
import app.home.state.WebViewState
import com.dalrotia.mdp.reduxAppStore.actions.timetable.TimeTableRefreshEvent
import timetable.links.TimeTableUtils
import travel.airline.app.booking.model.webview.TimeTableResult
import travel.airline.app.booking.store.action.TimeTableSearchEvent

/**
 * The web page to open next: the booking engine page of a submitted flight search, or the time-table
 * page built from its request (availability url and post data), dropped once handed to the web view.
 */
fun reduce(action: n.d.a, state: WebViewState?): WebViewState? = when (action) {
    is TimeTableSearchEvent -> WebViewState(TimeTableUtils.buildWebViewData(action.title, action.type, action.request))
    is BookFlightEvent -> WebViewState(TimeTableResult(action.title, action.url, action.postData, action.type))
    is TimeTableRefreshEvent -> null
    else -> state
}
