/*
 * Turns home actions into a new screen state for the header. A value action copies its value into
 * the first constructor property of the state, and a flag action sets header visibility. A data
 * action parses a JSON header payload into title, button labels, navigation key, visibility and
 * the feedback icon. Three localization settings pick which of two response shapes the JSON is
 * read as. Malformed JSON is logged and treated as no header, so the result has no title, blank
 * buttons and a visible header.
 */
@file:JvmName("HomeReducer")

package app.home.reducer

import app.home.actions.ActionWithData
import app.home.actions.ActionWithFlag
import app.home.actions.ActionWithValue
import app.home.header.FlowHeaderDataResponse
import app.home.header.HeaderDataResponse
import app.home.header.HeaderInfo
import app.home.state.ScreenState
import app.localization.LocalizationCache
import com.google.gson.GsonBuilder
import java.util.Locale
import timber.log.Timber

fun reduce(action: n.d.a, state: ScreenState?): ScreenState? {

    // A null incoming state is replaced by a default ScreenState, so every branch has a base to
    // copy from.
    val screenState = state ?: ScreenState()

    // Any action that is not one of the three handled types yields null, not the unchanged state.
    return when (action) {
        is ActionWithValue -> screenState.copy(action.value)
        is ActionWithData -> parseHeaderData(screenState.copy(), action.data)
        is ActionWithFlag -> screenState.copy(showHeaderView = action.flag)
        else -> null
    }
}

private fun parseHeaderData(screenState: ScreenState, jsonData: String): ScreenState {

    var headerInfo: HeaderInfo? = null
    try {
        // The flow payload shape is used if any one setting equals "REFX" after uppercasing, so a
        // check-in type of "refx" alone is enough.
        val journeyType = LocalizationCache.getSetting("bookingType").uppercase(Locale.getDefault())
        val checkinJourneyType = LocalizationCache.getSetting("checkinType").uppercase(Locale.getDefault())
        val flowJourneyType = LocalizationCache.getSetting("getTripType").uppercase(Locale.getDefault())
        val gson = GsonBuilder().setLenient().create()

        // REFX flows deliver the header in a different payload shape
        headerInfo = if ((journeyType == "REFX") || (checkinJourneyType == "REFX") || (flowJourneyType == "REFX")) {
            gson.fromJson(jsonData, FlowHeaderDataResponse::class.java)?.data?.headerInfo
        } else {
            gson.fromJson(jsonData, HeaderDataResponse::class.java)?.data?.headerInfo
        }
    } catch (packetException: com.google.gson.JsonSyntaxException) {
        // Only JsonSyntaxException is caught, and headerInfo stays null so the defaults below
        // apply.
        headerInfo = null
        Timber.e(packetException)
    }

    val activitiesNav = headerInfo?.activityNav
    val btnLeft: String = if (headerInfo?.backButton == true) "BACK" else ""

    val btnRight: String
    val showFeedbackIcon: Boolean
    // A null activityNav becomes the string "null" and takes the else branch.
    when (activitiesNav.toString()) {
        "RTPL", "CONF", "CONFIRMATION", "MANAGEBOOKING" -> {
            btnRight = "HOME_NAV"
            showFeedbackIcon = true
        }
        else -> {
            btnRight = if (headerInfo?.closeButton == true) "CLOSE" else ""
            showFeedbackIcon = false
        }
    }

    // The header shows unless hideHeader is exactly true, so a missing flag keeps it visible.
    return screenState.copy(
        title = headerInfo?.title,
        btnLeft = btnLeft,
        btnRight = btnRight,
        activityNav = activitiesNav,
        showHeaderView = headerInfo?.hideHeader != true,
        showFeedBackIcon = showFeedbackIcon
    )
}
