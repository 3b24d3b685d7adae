/*
 * Runnable that calls resetTabs on the given tab view when run.
 */
package app.boardingpass.list

import com.dalrotia.mdp.uikit.tabview.TabView

internal class HideTabsRunnable(
    private val tabView: TabView
) : Runnable {
    override fun run() {
        tabView.resetTabs()
    }
}
