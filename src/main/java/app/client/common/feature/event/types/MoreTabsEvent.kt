package app.client.common.feature.event.types

import app.mobile.client.cards.domain.model.CustomButton

/** The custom buttons that do not fit the bottom bar and go to the More tab. */
class MoreTabsEvent(val items: List<CustomButton>) : n.d.a
