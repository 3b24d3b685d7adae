/*
 * Connects the home screen to shared app state and turns its user actions into bus events. After
 * subscribe, each distinct home state reaches newState, which passes the title, emptiness, card
 * lists and location status to whichever callbacks the view has set. Image maps from the store go
 * to mapCallback. unsubscribe removes both registrations and pairs with subscribe. The remaining
 * methods post events on the event bus for welcome taps, profile, search, card actions and static
 * cards, with texts from the localization cache.
 */
package app.home.presenter

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.bus.EventBus
import app.cache.store.Store
import app.localization.LocalizationCache
import f.a.b.r.contract.ItemsCallback
import app.home.data.CardImageManager
import app.home.cards2.HomeFragment
import app.state.model.AppState
import app.trip2.AppInfo
import app.analytics.AnalyticsData
import mobile.app.common.feature.model.carousel.DhpCarousel
import app.profile.model.ProfileData
import app.home.actions.CardActionEvent
import app.store.redux.actions.StaticCardsEvent
import app.shared.events.navigation.WebViewEvent
import app.store.redux.actions.WelcomeEvent
import app.home.state.HomeState
import org.json.JSONObject
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import n.d.h_2 as CardSpec
import n.d.f_2 as Subscriber
import java.lang.ref.WeakReference

class HomePresenter(homePageFragment: Fragment, private val profileDbWorker: ItemsCallback = CardImageManager()
) : Subscriber<HomeState> {

    /**
     * All callbacks are optional and a null one is skipped, so the view sets only the ones it
     * handles.
     */
    var emptyCallback: (() -> Unit)? = null
    var successCallback: (() -> Unit)? = null
    var failureCallback: (() -> Unit)? = null
    var titleCallback: ((String) -> Unit)? = null
    var mapCallback: ((Map<Int, String>) -> Unit)? = null
    var cardCallback: ((String, Any) -> Unit)? = null
    /**
     * Held so that unsubscribe can dispose the store subscription created in subscribe.
     */
    private var imagesSubscription: Disposable? = null

    init {
        val ref = WeakReference(homePageFragment)
    }

    fun subscribe() {
        // Only the home state is observed, and repeated equal states are skipped
        EventBus.getInstance().register(this) { states: CardSpec<AppState> ->
            states.select { it.homeState }.skipRepeats { currentState, newState -> currentState == newState }
        }
        imagesSubscription = Store.getInstance().subscribe(object : Consumer<Map<Int, String>> {
            override fun accept(obj: Map<Int, String>) {
                handleMap(obj)
            }

            private fun handleMap(map: Map<Int, String>) {
                mapCallback?.invoke(map)
            }
        })
    }

    fun unsubscribe() {
        EventBus.getInstance().unregister(this)
        imagesSubscription?.dispose()
    }

    /**
     * Dynamic cards are used only when the dynamicHomeCard config is non-empty and the state marks
     * the dynamic list as updated; otherwise static cards are used. An empty customCards list
     * triggers emptyCallback. A null customCards or isLocationEnabled triggers nothing. The title
     * can be sent twice, here and again in dispatchCards.
     */
    override fun newState(state: HomeState?) {
        state?.apply {
            titleCallback?.invoke(welcomeString)
            customCards?.let {
                if (it.isEmpty()) emptyCallback?.invoke()
            }
            val cardConfig = "dynamicHomeCard"
            val cardConfigLength = LocalizationCache.instance.getConfig(cardConfig).length
            if (cardConfigLength > 0 && isDynamicViewListUpdated) dispatchDhpCards(this) else dispatchCards(this)
            isLocationEnabled?.let {
                if (it) {
                    successCallback?.invoke()
                } else {
                    failureCallback?.invoke()
                }
            }
        }
    }

    /**
     * Orders cards by ascending position; for example, positions 3, 1, 2 become 1, 2, 3.
     */
    class CardComparator : Comparator<DhpCarousel> {
        override fun compare(o1: DhpCarousel, o2: DhpCarousel): Int {
            return o1.position.compareTo(o2.position)
        }
    }

    /**
     * Sends the custom cards tagged CARD_TYPE_STATIC only when the list is non-empty, then sends
     * the title again.
     */
    private fun dispatchCards(state: HomeState?) {
        state?.apply {
            customCards?.let {
                if (it.isNotEmpty()) {
                    (cardCallback?.invoke("CARD_TYPE_STATIC", it))
                }
            }
            titleCallback?.invoke(welcomeString)
        }
    }

    // Dynamic cards are shown sorted by position; without any, the static cards are used
    private fun dispatchDhpCards(state: HomeState?) {
        state?.apply {
            if (dynamicViewList.isNullOrEmpty()) {
                dispatchCards(this)
            } else {
                // emptyCallback fires before the dynamic cards are sent, even though the dynamic
                // list is non-empty.
                emptyCallback?.invoke()
                // The cast keeps the same list object, so sorting reorders the state's own list in
                // place. The list must be an ArrayList at runtime, or the cast throws.
                val comparable = dynamicViewList!! as ArrayList<DhpCarousel>
                if (comparable.size > 1) {
                    comparable.sortWith(CardComparator())
                }
                cardCallback?.invoke("CARD_TYPE_DYNAMIC", comparable)
            }
        }
    }

    /**
     * When AppInfo is initialized, the welcome event carries the first loaded profile and two
     * greeting texts, and nothing is posted if no profile loads. Otherwise the event carries only
     * the generic welcome text.
     */
    fun onWelcomeClick() {
        if (AppInfo.isInitialized) {
            profileDbWorker.loadItems { profileObjects: ArrayList<ProfileData> ->
                if (profileObjects.size > 0) {
                    EventBus.getInstance().post(WelcomeEvent(profileObjects[0], LocalizationCache.instance.getText("tx_merci_text_booking_home_welcome"), LocalizationCache.instance.getText("tx_merciapps_welcome_text_1")))
                }
            }
        } else {
            EventBus.getInstance().post(WelcomeEvent(
                    welcomeText = LocalizationCache.instance.getText("tx_merciapps_welcome_text_1")))
        }
    }

    fun openProfile(activity: AppCompatActivity) {
        EventBus.getInstance().post(WebViewEvent("HOME", "PROFILE_CLICK", WeakReference(activity)))
    }

    fun openSearch(activity: AppCompatActivity, bundle: Bundle) {
        EventBus.getInstance().post(WebViewEvent(HomeFragment::class.java.simpleName, "SEARCH_PAGE", WeakReference(activity), bundle))
    }

    /**
     * This method and sendAnalyticsEvent both post a CardActionEvent under the given key; this one
     * carries a JSON action and the other carries analytics data.
     */
    fun sendEvent(key: String, actionEvent: JSONObject) {
        EventBus.getInstance().post(CardActionEvent(key, actionEvent))
    }

    fun sendAnalyticsEvent(key: String, analyticsData: AnalyticsData) {
        EventBus.getInstance().post(CardActionEvent(key, analyticsData))
    }

    /**
     * Builds three cards; entry i of each of the four lists (title, description, button label,
     * action config) belongs to card i.
     */
    fun loadStaticCards() {
        EventBus.getInstance().post(StaticCardsEvent(
                listOf(
                        LocalizationCache.instance.getText("tx_merciapps_card_title_1"),
                        LocalizationCache.instance.getText("tx_merciapps_card_title_2"),
                        LocalizationCache.instance.getText("tx_merciapps_card_title_3")
                ), listOf(
                LocalizationCache.instance.getText("tx_merciapps_card_description_1"),
                LocalizationCache.instance.getText("tx_merciapps_card_description_2"),
                LocalizationCache.instance.getText("tx_merciapps_card_description_3")
        ), listOf(
                LocalizationCache.instance.getText("tx_merciapps_card_button_1"),
                LocalizationCache.instance.getText("tx_merciapps_card_button_2"),
                LocalizationCache.instance.getText("tx_merciapps_card_button_3")
        ), listOf(
                LocalizationCache.instance.getConfig("staticCardAction1"),
                LocalizationCache.instance.getConfig("staticCardAction2"),
                LocalizationCache.instance.getConfig("staticCardAction3")
        )
        ))
    }
}
