/*
 * Forwards each check-state change of the attached button to the data presenter's round-trip flag,
 * unchanged.
 */
package app.search.page

import android.widget.CompoundButton
import app.searchpage.listeners.SearchPageInterface

internal class RoundTripCheckListener(
    private val pageInterface: SearchPageInterface
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        pageInterface.getDataPresenter().setRoundTripChecked(isChecked)
    }
}
