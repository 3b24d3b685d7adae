package mobile.app.common.feature.event.home

/** The facts behind the home cards changed (trips, push card, home refresh): the cards are to be rebuilt. */
class DealCardAction : n.d.a
