package app.mobile.client.morepage.service

import app.bus.EventBus
import app.home.state.CustomButtonState
import app.mobile.client.cards.domain.model.CustomButton
import app.morepage.MorePageFragment
import n.d.f_2
import java.lang.ref.WeakReference

/**
 * Feeds the More page with the configured buttons that do not fit in the bottom tab bar (the
 * store's More-tab buttons, posted by MainActivity with MoreTabsEvent). Buttons whose flow is
 * SOCIAL_MEDIA go to the social media sheet, the others to the menu grid.
 */
class MorePageService(private val fragmentRef: WeakReference<MorePageFragment>) : f_2<CustomButtonState?> {

    private var onButtons: ((List<CustomButton>) -> Unit)? = null

    /** [callback] gets the More-tab buttons once started, and on each change until stopped. */
    fun fetchButtons(callback: (List<CustomButton>) -> Unit) {
        onButtons = callback
    }

    /** Subscribes to the store; the current buttons are delivered at once. */
    fun start() {
        EventBus.getInstance().subscribe(this) { states -> states.select { it.customButtonState }.skipRepeats() }
    }

    fun stop() {
        EventBus.getInstance().unsubscribe(this)
    }

    override fun newState(state: CustomButtonState?) {
        if (state == null || fragmentRef.get() == null) return
        onButtons?.invoke(state.cards.filterIsInstance<CustomButton>())
    }

    /** The menu buttons first, the social media buttons second, each in position order. */
    fun splitButtons(buttons: List<CustomButton>): Pair<List<CustomButton>, List<CustomButton>> {
        val (social, menu) = buttons.sortedBy { it.position }.partition { it.flow.equals("SOCIAL_MEDIA", ignoreCase = true) }
        return Pair(menu, social)
    }
}
