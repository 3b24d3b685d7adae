/*
 * Builds the timetable search data and opens its dialogs and web view. Stored timetable JSON is
 * parsed into TimeTableData, or a default is built with round-trip and one-way tabs, airport
 * search parameters and calendar dates computed from day offsets. loadTimeTableData passes the
 * stored string through parseTimeTableData to its callback. Both parseTimeTableData and
 * buildDefaultTimeTableData go through buildSearchParams, which uses selectAirportList and
 * buildAirportsJson to pick the airport JSON. Two file-level strings hold the last departure and
 * arrival codes; updateAirportHistory writes them and clearLastArrivalAirport empties the arrival
 * one.
 */
package app.timetable2

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.calendar.cell.CalendarDialogFragment
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.ui.snackbar.StringUtils
import app.bus.EventBus
import app.core.navigation.FragmentCallbacks
import flight.booking.model.AirportData
import app.mobile.core.flight.booking.model.AirportSearchParams
import flight.booking.model.CalendarData
import flight.booking.model.TabViewObject
import flight.booking.model.TripData
import travel.airline.app.booking.model.webview.TimeTableResult
import travel.airline.app.booking.model.timetable.TimeTableData
import app.shared.events.navigation.WebViewEvent
import com.dalrotia.mdp.uikit.airportselector.AirportSelector
import com.dalrotia.mdp.uikit.autocomplete.AirportDialogFragment
import com.dalrotia.mdp.webview.calendar.PageType
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

// Tracks the last selected airports to compare changes
private var lastDepartureAirport: String = ""

/**
 * Replaced by updateAirportHistory for type 5 and reset to empty by clearLastArrivalAirport.
 */
private var lastArrivalAirport: String = ""


// The result of the comparison is not used
private fun assertSameAirport(selectedData: String, airportCode: String): Unit {
	extractAirportCode(selectedData) == airportCode;
}

/**
 * Only the arrival code is cleared; the stored departure code keeps its value.
 */
fun clearLastArrivalAirport(): Unit {
	lastArrivalAirport = "";
}

// Extracts the airport code from a selected airport string
fun extractAirportCode(selectedData: String): String {
	// Expects "CODE#rest", so "ABC#City" gives "ABC". Input with no "#", such as "ABC" or "",
	// splits into one element and returns "".
	val arr = selectedData.split("#").toTypedArray();
	return if (arr.size > 1) arr[0] else "";
}

fun showCalendar(
	fragment: Fragment,
	headerTitle: String,
	calendarData: CalendarData,
	tag: String,
	requestCode: Int,
	fragmentCallbacks: FragmentCallbacks
): Unit {
	// Each active-date bound of 0 becomes null through toDate. The time zone comes from
	// depTimePair's second value, or the device default when that is null.
	val dialog: CalendarDialogFragment = CalendarDialogFragment.Companion.newInstance(
		headerTitle,
		calendarData.depMillis,
		calendarData.arrMillis,
		calendarData.tripType,
		toDate(calendarData.minActiveMillis),
		toDate(calendarData.maxActiveMillis),
		fragmentCallbacks,
		null, false,
		calendarData.depTimePair.second ?: TimeZone.getDefault().id,
		"", "", "", "", false
	);
	// The target fragment and requestCode let the dialog's result be matched to this caller.
	dialog.setTargetFragment(fragment, requestCode);
	dialog.show(fragment.getParentFragmentManager(), tag);
}

/**
 * Zero means no bound; any other value, including negative millis, becomes a Date.
 */
private fun toDate(millis: Long): Date? {
	return if (millis == 0L) null else Date(millis);
}

// Turns an object of airports keyed by code into {"array": [{"name", "code"}, ...]}
private fun buildAirportsJson(json: String): String {
	val arrayObject = JSONObject();
	try {
		val airportArray = JSONArray();
		// For example, {"ABC":{"name":"X","code":"ABC"}} becomes
		// {"array":[{"name":"X","code":"ABC"}]}. Extra fields are dropped, and entries follow the
		// order of keys(). Invalid JSON, a non-object value, or a missing name or code is logged,
		// and the result is then "{}".
		val jsonObject = JSONObject(json);
		val keys = jsonObject.keys();
		while (keys.hasNext()) {
			val key = keys.next();
			val airport = jsonObject.getJSONObject(key);
			val name = airport.getString("name");
			val code = airport.getString("code");
			val airportObject = JSONObject();
			airportObject.put("name", name);
			airportObject.put("code", code);
			airportArray.put(airportObject);
		}
		arrayObject.put("array", airportArray);
	} catch (e: JSONException) {
		Timber.e(e);
	}
	return arrayObject.toString();
}

fun showAirportSearch(
	fragment: Fragment,
	title: String,
	hintText: String,
	emptyTitleText: String,
	emptyDescText: String,
	routeRestrictionList: Any?,
	tag: String,
	requestCode: Int
): Unit {
	// A null list shows no dialog. A String is passed as the first argument. Any other value must
	// be an ArrayList of AirportEntry, otherwise the cast throws.
	if (routeRestrictionList != null) {
		if (routeRestrictionList is String) {
			val dialogFragment =
				AirportDialogFragment.newInstance(
					routeRestrictionList,
					null,
					"AutoComplete",
					title,
					hintText,
					emptyTitleText,
					emptyDescText,
					true,
					false,
					StringUtils.toBoolean(LocalizationCache.getRouteKey("enableGeoLocation")),
					StringUtils.toBoolean(LocalizationCache.getRouteKey("routeRestriction"))
				);
			dialogFragment.setTargetFragment(fragment, requestCode);
			dialogFragment.show(fragment.getParentFragmentManager(), tag);
		} else {
			val dialogFragment =
				AirportDialogFragment.newInstance(
					"",
					null,
					"AutoComplete",
					title,
					hintText,
					emptyTitleText,
					emptyDescText,
					true,
					false,
					StringUtils.toBoolean(LocalizationCache.getRouteKey("enableGeoLocation")),
					StringUtils.toBoolean(LocalizationCache.getRouteKey("routeRestriction")),
					routeRestrictionList as ArrayList<app.mobile.booking.flight.model.route.AirportEntry>
				);
			dialogFragment.setTargetFragment(fragment, requestCode);
			dialogFragment.show(fragment.getParentFragmentManager(), tag);
		}
	}
}

fun launchTimeTableWebView(
	context: Context?,
	timeTableResult: TimeTableResult?
): Unit {
	// Needs a non-empty url and a non-null context, and the context must be an AppCompatActivity
	// for the cast. The WeakReference keeps the event from holding the activity in memory.
	if (timeTableResult != null && !timeTableResult.url.isNullOrEmpty() && context != null && timeTableResult != null) {
		val bundle = bundleOf(
			"WV_TITLE" to timeTableResult.title,
			"WV_REQ_URL" to timeTableResult.url,
			"WV_TYPE" to timeTableResult.type,
			"WV_SOURCE" to PageType.TIME_TABLE.value,
			"WV_REQ_PARAMS" to timeTableResult.params
		);
		EventBus.getInstance().post(
			WebViewEvent(
				"TIME_TABLE",
				"WEB_VIEW",
				WeakReference<AppCompatActivity>(context as AppCompatActivity),
				bundle
			)
		);
	}
}

fun loadTimeTableData(
	res: TimeTableRes,
	onTimeTableDataInitialized: (TimeTableData) -> Unit
): Unit {
	// Each value the store delivers for "TIME_TABLE" is parsed before the callback receives it.
	EntryStore.observe("TIME_TABLE", { timeTableData ->
		onTimeTableDataInitialized(parseTimeTableData(timeTableData, res));
	});
}

fun parseTimeTableData(
	timeTableData: String?,
	res: TimeTableRes
): TimeTableData {
	val result: TimeTableData
	// A null or empty string falls back to the default built from res.
	if (timeTableData != null && !timeTableData.isEmpty()) {
		result = Gson().fromJson(
			timeTableData,
			TimeTableData::class.java
		);
		// If either the arrival description or the arrival code is empty, only searchParams is
		// rebuilt from res. Every other parsed field is kept.
		if (result.airportData.arrDesc.isEmpty() || result.airportData
				.arrCode.isEmpty()
		) {
			result.searchParams = buildSearchParams(res);
		}
	} else {
		result = buildDefaultTimeTableData(res);
	}

	return result;
}

fun buildDefaultTimeTableData(res: TimeTableRes): TimeTableData {
	// Tabs are added in order: round trip "R", then one-way "O".
	val tabList = ArrayList<TabViewObject>();
	tabList.add(
		TabViewObject(
			"R",
			LocalizationCache.getLabel("tx_merci_text_tt_round_trip")
		)
	);
	tabList.add(
		TabViewObject(
			"O",
			LocalizationCache.getLabel("tx_merci_text_tt_one_way")
		)
	);
	val tripData =
		TripData(tabList);
	val searchParams = buildSearchParams(res);
	val airportData =
		AirportData(
			departureCode = res.depCode, departureName = res.depDesc, arrivalCode = res.arrCode,
			arrivalName = res.arrDesc
		);
	return TimeTableData(
		true,
		LocalizationCache.getLabel("tx_merciapps_timetable_search"),
		tripData,
		airportData,
		searchParams,
		buildCalendarData(
			tripData.selectedTab.code,
			res.departureUIOffsetDate,
			res.returnDayRange
		),
		LocalizationCache.getLabel("tx_merci_showtimetable")
	);
}

fun buildSearchParams(res: TimeTableRes): AirportSearchParams {
	val airportList =
		selectAirportList(
			res.allAirportList,
			res.routeRestrictionList,
			res.routeRestrictionEnabled
		)
	// routeRestrictionList fills both the first and third positions. The airport list is whichever
	// JSON selectAirportList picked.
	return AirportSearchParams(
		res.routeRestrictionList,
		airportList,
		res.routeRestrictionList,
		res.favAirportList,
		"AutoComplete",
		true,
		res.favAirportsAvailable,
		false,
		true
	);
}

fun selectAirportList(
	airportList: String,
	routeRestrictionList: String,
	enabled: Boolean
): String {
	// When enabled, the restriction JSON is reshaped into the {"array": [...]} form. Otherwise the
	// full list is returned unchanged.
	return if (enabled) buildAirportsJson(routeRestrictionList) else airportList;
}

fun buildCalendarData(
	tripType: String,
	deptOffset: Int,
	retnOffset: Int
): CalendarData {
	// Each Calendar starts at the current moment in the default time zone, so the time of day is
	// kept.
	val depDate = Calendar.getInstance();
	val arrDate = Calendar.getInstance();
	val fmtMonth = SimpleDateFormat("MMM", Locale.getDefault());
	val fmtDay = SimpleDateFormat("dd", Locale.getDefault());
	val fmtYear = SimpleDateFormat("yyyy", Locale.getDefault());
	val minActiveDate = Calendar.getInstance();
	val maxActiveDate = Calendar.getInstance();
	// The last active date is 361 days from now; the first active date stays at now.
	maxActiveDate.add(Calendar.DAY_OF_YEAR, 361);
	depDate.add(Calendar.DATE, deptOffset);
	// The return date is measured from the departure date. With today on 10 Mar, deptOffset 2 and
	// retnOffset 5, departure is 12 Mar and return is 17 Mar.
	arrDate.add(Calendar.DATE, deptOffset);
	arrDate.add(Calendar.DATE, retnOffset);
	val depMillis = depDate.getTimeInMillis();
	val depDateStr = fmtDay.format(depDate.getTime());
	val depMonthStr = fmtMonth.format(depDate.getTime());
	val depYearStr = fmtYear.format(depDate.getTime());
	// Full weekday name in the device locale, such as "Monday" in English.
	val depDayOfWeekStr = depDate.getDisplayName(
		Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()
	);
	val arrMillis = arrDate.getTimeInMillis();
	val arrDateStr = fmtDay.format(arrDate.getTime());
	val arrMonthStr = fmtMonth.format(arrDate.getTime());
	val arrYearStr = fmtYear.format(arrDate.getTime());
	val arrDayOfWeekStr = arrDate.getDisplayName(
		Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault()
	);
	// Both pairs carry the default time zone id. showCalendar later reads it back from
	// depTimePair.
	val depTimePair = Pair(
		depMillis,
		TimeZone.getDefault().id
	);
	val arrTimePair =
		Pair(arrMillis, TimeZone.getDefault().id);
	return CalendarData(
		depDateStr, depMonthStr, depYearStr,
		depDayOfWeekStr, arrDateStr, arrMonthStr, arrYearStr, arrDayOfWeekStr, depMillis,
		arrMillis, tripType, minActiveDate.getTimeInMillis(),
		maxActiveDate.getTimeInMillis(), depTimePair, arrTimePair
	);
}

// type 4 is the departure airport, type 5 the arrival airport
fun updateAirportHistory(type: Int, airportData: String): Unit {
	// Any type other than 4 or 5 changes nothing. The stored code becomes "" when the selection
	// has no "#".
	if (type != 4) {
		if (type == 5) {
			assertSameAirport(airportData, lastArrivalAirport);
			lastArrivalAirport = extractAirportCode(airportData);
			return;
		}
		return;
	}
	assertSameAirport(airportData, lastDepartureAirport);
	lastDepartureAirport = extractAirportCode(airportData);
}

fun isDifferent(depDesc: String, defaultString: String): Boolean {
	// A plain string inequality, so strings differing only in case count as different.
	return depDesc != defaultString;
}

fun updateAirportSelector(
	airportData: AirportData,
	airportSelector: AirportSelector
): Unit {
	// A description containing a comma is shown as the code, " - ", then the trimmed text after
	// the first comma. With depCode "ABC" and depDesc "XYZ, Paris", this gives "ABC - Paris".
	val depDesc =
		if (airportData.depDesc.contains(",")) airportData.depCode + " - " + airportData.depDesc.substring(
			airportData.depDesc.indexOf(",") + 1,
			airportData.depDesc.length
		).trim() else airportData.depDesc;
	val arrDesc =
		if (airportData.arrDesc.contains(",")) airportData.arrCode + " - " + airportData.arrDesc.substring(
			airportData.arrDesc.indexOf(",") + 1,
			airportData.arrDesc.length
		).trim() else airportData.arrDesc;
	// The code label then takes the text before the first comma ("XYZ" above) instead of the
	// stored code. With no comma, the stored code and description are shown as they are.
	val depCode =
		if (airportData.depDesc.contains(",")) airportData.depDesc.split(",").toTypedArray()[0] else airportData.depCode;
	val arrCode =
		if (airportData.arrDesc.contains(",")) airportData.arrDesc.split(",").toTypedArray()[0] else airportData.arrCode;
	airportSelector.departureAirportCode.setText(depCode);
	airportSelector.departureAirportCity.setText(depDesc);
	airportSelector.arrivalAirportCode.setText(arrCode);
	airportSelector.arrivalAirportCity.setText(arrDesc);
}
