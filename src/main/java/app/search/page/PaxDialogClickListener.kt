/*
 * On click, opens the passenger dialog through the presenter, passing the passenger list, the
 * passenger info types, the tag "pax_dialog", the value 2 and the page's fragment callbacks.
 */
package app.search.page

import androidx.fragment.app.Fragment
import app.searchpage.listeners.SearchPageInterface
import flight.booking.model.PassengerData
import flight.booking.model.PaxInfoType
import flight.booking.model.SearchData
import java.util.ArrayList

internal class PaxDialogClickListener(
    private val passengerData: PassengerData,
    pageInterface: SearchPageInterface,
    private val presenter: SearchPagePresenter,
    searchData: SearchData
) : android.view.View.OnClickListener {
    override fun onClick(view: android.view.View) {
        // Returns without opening anything when the presenter's fragment reference yields null.
        val fragment = presenter.getFragmentRef().get() as Fragment? ?: return
        // The info types must be an ArrayList at runtime and the fragment callbacks non-null, or
        // this call throws.
        presenter.showPaxDialog(
            fragment,
            passengerData.paxList,
            passengerData.paxInfoTypes as ArrayList<PaxInfoType>,
            "pax_dialog",
            2,
            presenter.getPageInterface().getFragmentCallbacks()!!
        )
    }
}
