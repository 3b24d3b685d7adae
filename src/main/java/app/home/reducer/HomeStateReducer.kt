@file:JvmName("HomeStateReducer")

package app.home.reducer

import app.client.common.feature.event.types.LocationDeniedEvent
import app.client.common.feature.event.types.LocationEnabledEvent
import app.home.state.HomeState
import app.store.redux.actions.StaticCardsEvent
import app.store.redux.actions.WelcomeEvent
import mobile.app.common.feature.event.home.CarouselsEvent
import mobile.app.common.feature.model.card.CustomCardData

/**
 * The home page: the welcome line, the static cards, the dynamic home sections and whether location
 * may be used.
 */
fun reduce(action: n.d.a, state: HomeState?): HomeState? {
    val current = state ?: HomeState()
    return when (action) {
        is WelcomeEvent -> current.copy(welcomeString = welcome(action))
        is StaticCardsEvent -> current.copy(customCards = staticCards(action))
        is CarouselsEvent -> current.copy(dynamicViewList = ArrayList(action.carousels), isDynamicViewListUpdated = true)
        is LocationEnabledEvent -> current.copy(isLocationEnabled = true)
        is LocationDeniedEvent -> current.copy(isLocationEnabled = false)
        else -> state
    }
}

/** The greeting with the member's first name when signed in, otherwise the welcome text. */
private fun welcome(event: WelcomeEvent): String {
    val firstName = event.profileData?.firstName
    return if (firstName.isNullOrBlank()) event.welcomeText else "${event.welcomeTitle} $firstName".trim()
}

/** Card i takes entry i of each list; a card missing a title is left out. */
private fun staticCards(event: StaticCardsEvent): List<CustomCardData> =
    event.titles.indices.mapNotNull { i ->
        val title = event.titles[i]
        if (title.isBlank()) null
        else CustomCardData(
            id = (i + 1).toString(),
            title = title,
            description = event.descriptions.getOrNull(i),
            buttonText = event.buttons.getOrNull(i),
            flow = event.actions.getOrNull(i),
            priority = i + 1,
            position = i + 1
        )
    }
