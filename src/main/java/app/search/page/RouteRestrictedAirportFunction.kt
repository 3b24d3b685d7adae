/*
 * Passes each received list unchanged to the presenter's getRouteRestrictedAirportList.
 */
package app.search.page

import java.util.ArrayList

private class RouteRestrictedAirportFunction(
    private val presenter: SearchPagePresenter
) : Function1<ArrayList<Any>, Unit> {
    override fun invoke(value: ArrayList<Any>) {
        presenter.getRouteRestrictedAirportList(value)
    }
}
