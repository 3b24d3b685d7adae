package app.store.redux.actions

/** The static home cards: entry i of each list makes card i. */
class StaticCardsEvent(val titles: List<String>, val descriptions: List<String>, val buttons: List<String>, val actions: List<String>) : n.d.a
