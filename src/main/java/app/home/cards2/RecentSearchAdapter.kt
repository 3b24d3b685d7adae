/*
 * RecyclerView adapter that shows each recent SearchData as a DHPRecentCard. Binding fills in trip
 * type, fare styles, background image, passenger count and cabin class. It then shows either the
 * multi-city layout or the route, dates and low fares. Tapping a card posts a card action event,
 * resets a SearchManager loaded flag and localizes the search data. It then posts a WebViewEvent
 * that opens the search page with the SearchData in a bundle. The activity is held only weakly,
 * and steps that need it are skipped once it is gone.
 */
package app.home.cards2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.dhp.recentsearch.card.applyDateParts
import app.dhp.recentsearch.card.isMultiCity
import app.dhp.recentsearch.card.localizeTripTypes
import app.dhp.recentsearch.card.setLowFares
import app.dhp.recentsearch.card.setMultiCityUI
import app.dhp.recentsearch.card.setRecentSearchCabinClass
import app.dhp.recentsearch.card.setRecentSearchPaxCount
import app.dhp.recentsearch.card.setRecentSearchSourceAndDestinationCityCodes
import app.dhp.recentsearch.card.setRecentSearchTravelDates
import app.dhp.recentsearch.card.updateLanguageBasedAirportData
import app.dhp.recentsearch.card.updateLanguageBasedMultiCityData
import app.bus.EventBus
import app.recentsearch.CardListBuilder
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.search.management.SearchManager
import app.home.actions.CardActionEvent
import app.shared.events.navigation.WebViewEvent
import flight.booking.model.PriceModel
import flight.booking.model.SearchData
import app.trip.card2.CardJson
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.DHPRecentCard
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.loadSearchImage
import com.dalrotia.mdp.dhpPage.dhprecentsearchcard.requestDestinationImages
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * cardDetailsMaps may be null and is passed unchanged to setLowFares; the WeakReference keeps the
 * adapter from holding the activity alive.
 */
class RecentSearchAdapter(private val cards: ArrayList<SearchData>,
                          private val cardDetailsMaps: ArrayList<LinkedHashMap<String, PriceModel>>?,
                          private val activityRef: WeakReference<AppCompatActivity>) :
        RecyclerView.Adapter<RecentSearchAdapter.CardViewHolder>() {

    override fun getItemCount(): Int {
        return cards.size;
    }

    fun postCardActionEvent() {
        // Builds a card JSON with fixed "DHP_RECENT_CARD" ids and posts it on the event bus; it
        // runs on every card tap before navigation.
        var cardJsonObject = CardJson.INSTANCE.buildCardJson("DHP_RECENT_CARD", "DHP_RECENT_CARD",
                "CARD_CATEGORY_STANDARD", "ACTION_CARD", 0)
        EventBus.bus().b(CardActionEvent("CARD_ACTION", cardJsonObject));
    }

    fun showRecentCardsDialog() {
        // Does nothing if the activity has been collected; otherwise it builds a card list from
        // every search and requests destination images for it.
        val activity = activityRef.get()
        if(null != activity) {
            requestDestinationImages(CardListBuilder.build(cards, activity), activity)
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {


        val currentCard = cards[position]

        // Called on every bind, so a recycled holder's click listener is replaced and captures the
        // search now at this position.
        holder.bind(currentCard, activityRef)
        val card = holder.card
        card.setTripType(currentCard.tripData.selectedTripType.code)
        card.setRecentFareStyles(currentCard.tripData.selectedTripType.code)
        val imageView = card.cardBackground
        val context = card.context
        loadSearchImage(imageView, currentCard, context)
        card.setRecentSearchPaxCount(currentCard)
        // Multi-city searches get no route codes, travel dates or low fares; all other trip types
        // get all three.
        if (currentCard.isMultiCity()) {
            card.setMultiCityUI(currentCard)
        } else {
            card.setRecentSearchSourceAndDestinationCityCodes(currentCard)
            card.setRecentSearchTravelDates(currentCard)
            card.setLowFares(currentCard, cardDetailsMaps)
        }
        card.setRecentSearchCabinClass(currentCard)

    }

    inner class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: DHPRecentCard = itemView.findViewById(ViewIds.searchCard)
        fun bind(currentCard: SearchData, activityRef: WeakReference<AppCompatActivity>) {
            // The bundle is built at bind time and holds the SearchData itself, which the click
            // handler localizes before the bundle is sent.
            var bundle = bundleOf(
                    "searchData" to currentCard)
            card.dhpRecentCardContainer.setOnClickListener() {
                // Trip type code "M" resets the restrict-calendar flag; any other code resets the
                // route-data flag.
                if (currentCard.tripData.selectedTripType.code == "M") {
                    SearchManager.INSTANCE.setRestrictCalendarLoaded(false)
                } else {
                    SearchManager.INSTANCE.setRouteDataLoaded(false)
                }
                postCardActionEvent()
                // These localization steps run on every tap, before the WebViewEvent is posted.
                localizeTripTypes(currentCard)
                applyDateParts(currentCard)
                currentCard.airportData.updateLanguageBasedAirportData()
                currentCard.multiCityList.updateLanguageBasedMultiCityData()
                // If the activity is gone, navigation is skipped, but the action event and flag
                // reset above have already happened.
                activityRef.get()?.let {
                    // The event source is the simple class name of the activity at runtime.
                    val simpleName = it::class.java.simpleName
                    EventBus.bus().b(WebViewEvent(simpleName, "SEARCH_PAGE",
                            activityRef, bundle)
                    ) }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {

        val infater = LayoutInflater.from(parent.context)
        // Inflated without attaching; the RecyclerView adds the item view itself.
        var view = infater.inflate(LayoutIds.dhp_recent_search, parent, false)
        return CardViewHolder(view)
    }
    fun loadImages(imagesMap: MutableMap<Int, String>) {
        // Only the keys are used, each as an adapter position, and the URLs are ignored; e.g. keys
        // {0, 3} rebind items 0 and 3, so loadSearchImage runs again for them.
        for (number in imagesMap.keys) {
            this.notifyItemChanged(number)
        }
    }
}
