/*
 * Refreshes the data presenter first, then has the presenter update airports from its current
 * departure and arrival cities.
 */
package app.search.page

import app.searchpage.listeners.SearchPageInterface

private class RefreshSearchAction(
    private val pageInterface: SearchPageInterface,
    private val presenter: SearchPagePresenter
) : Function0<Unit> {
    override fun invoke() {
        pageInterface.getDataPresenter().refresh()
        presenter.updateAirports(presenter.getDepartureCity(), presenter.getArrivalCity())
    }
}
