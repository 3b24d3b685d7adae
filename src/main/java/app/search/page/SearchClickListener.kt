/*
 * Sends every click on the attached view to the data presenter's onSearchClick, whichever view was
 * clicked.
 */
package app.search.page

import app.searchpage.listeners.SearchPageInterface

internal class SearchClickListener(
    private val pageInterface: SearchPageInterface
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        pageInterface.getDataPresenter().onSearchClick()
    }
}
