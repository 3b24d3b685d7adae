/*
 * Builds the dynamic home-page sections from a list of DhpCarousel entries: a swipeable pager of
 * upcoming-trip cards, a horizontal list of recent searches and a pager of deal cards. Section
 * data comes in through setupCards, which passes dynamic lists to renderDynamicViews; that method
 * clears the container and builds one section per carousel in list order. The recent-search and
 * deal sections read the recentSearches, recentSearchDetails and tripCards fields, so loadCardData
 * has to fill them before those sections are built. Auto-scroll uses one Timer per card kind, and
 * each timer posts a shared Runnable through a Handler. The image-map callback routes loaded
 * images both to the recent-search adapter and to the trip pager.
 */
package app.home.cards

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import mobile.app.common.feature.event.home.DealCardAction
import app.shared.events.navigation.WebViewEvent
import app.analytics.AnalyticsData
import app.booking.model.TripInfo
import app.booking.model.TripSegment
import app.bus.EventBus
import app.card.CustomCardView
import app.cards.trip.CardImageLoader
import app.dhp.view.TripCardView
import mobile.app.common.feature.model.card.CustomCardData
import app.customcard.model.PartnerData
import app.dhp.recentsearch.card.CustomCardBinder
import app.dhp.recentsearch.card.FlightStatusHandler
import app.dhp.recentsearch.card.bindCheckinState
import app.dhp.recentsearch.card.bindSegmentCard
import app.dhp.recentsearch.card.bindTripCard as bindTripCardContent
import mobile.app.common.feature.model.carousel.DhpCarousel
import app.home.cards2.CardPagerAdapter
import app.home.cards2.DepthPageTransformer
import app.home.cards2.RecentSearchAdapter
import app.home.cards2.WrapHeightViewPager
import f.a.b.r.contract.ItemsCallback
import f.a.b.r.contract.PageLayoutViews
import app.home.data.CardImageManager
import app.localization.LocalizationCache
import app.partner.PartnerRepository
import flight.booking.model.PriceModel
import flight.booking.model.SearchData
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.trip.card2.CardJson
import app.trip.refresh.TripDetailsNavigator
import app.trip2.AppInfo
import app.ui.snackbar.DimensionUtils
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.ui.snackbar.TripParamsFactory
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.instanceId
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.DynamicHomeManager
import com.dalrotia.mdp.dhpPage.dynamicviewbuilder.NearbyPartnerDataFetchService
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * Extends HomePresenter and overrides its page lifecycle hooks and card setup, keeping per-screen
 * view and timer state in the fields below.
 */
open class HomePageCards(private val context: Context, fragment: Fragment, private val activity: AppCompatActivity, private val homePageInterface: PageLayoutViews): HomePresenter(context, fragment, activity, homePageInterface)
{
    /**
     * Holds the pager built by the last addUpcomingTripCards call; applyCardImages searches only
     * this pager for tagged trip cards.
     */
    private var viewPagerForCards: WrapHeightViewPager? = null
    /**
     * Lateinit because it is created only when a recent-search section is built;
     * applyRecentSearchImages checks isInitialized before using it.
     */
    private lateinit var recentSearchAdapter: RecentSearchAdapter
    private var recentSearches: ArrayList<SearchData>? = null
    /**
     * Price details that go with recentSearches; they are filled from element 1 of the same
     * carousel data.
     */
    private var recentSearchDetails: ArrayList<LinkedHashMap<String, PriceModel>>?=null
    /**
     * Deal cards already sorted by CustomCardComparator, with position set from 1 upward.
     */
    private var tripCards: List<CustomCardData>? = null
    /**
     * Each timer slot holds at most one pending auto-scroll; a reschedule cancels the old timer
     * first, and onDestroyView cancels all three.
     */
    private var tripCardTimer: Timer?=null
    private var customCardTimer: Timer?=null
    private var recentSearchTimer: Timer?=null
    /**
     * The Runnables that the timers post; the timers post nothing while these are null.
     */
    private var customCardScrollTask: Runnable?=null
    private var tripCardScrollTask: Runnable?=null


    private val airportCodesKey = "AIRPORT_CODES_FOR_IMAGE"
    private val searchDataType = "SearchData"
    private val customCardType = "CustomCardData"
    private val mapsType = "maps"
    private val cityCodeKey = "cityCode"
    private val cityNameKey = "cityName"
    private val carouselType = "carousel"
    private val listType = "list"
    private val stackType = "stack"
    /**
     * Cached city used by the maps action and by partner lookup; an empty value blocks the maps
     * action.
     */
    private var cityName = ""
    private val nearbyPartnerDataKey = "NEARBY_PARTNER_DATA"
    private var cardDataLoader: ItemsCallback = CardImageManager()

    /**
     * DynamicHomeManager is started only when the dynamicHomeCard config is non-empty. The content
     * adapter's mapCallback is pointed at subscribeImageManagerObservable so image maps reach both
     * card kinds.
     */
    override fun refreshHomePage() {
        super.refreshHomePage()
        if (LocalizationCache.instance.getConfig("dynamicHomeCard").isNotEmpty())
        {
            DynamicHomeManager.INSTANCE.start(context)
            EventBus.getInstance().b(DealCardAction())
        }
        homePageInterface.getContentAdapter().mapCallback = ::subscribeImageManagerObservable
    }

    override fun onPageResumed() {
        super.onPageResumed()
        DynamicHomeManager.INSTANCE.stop()
    }

    /**
     * Cancelling the timers stops their TimerTasks from posting scroll Runnables against views
     * that have been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        tripCardTimer?.cancel()
        customCardTimer?.cancel()
        recentSearchTimer?.cancel()
    }

    /**
     * Builds the section only when tripCards yields at least one view. The header layout is
     * created first but is added to the container only in that case.
     */
    open fun buildDealsSection() {
        val sectionLayout=createSectionLayout(LocalizationCache.instance.getLabel("tx_merciapps_deals_for_you"))
        var customCards : MutableList<CustomCardView> = mutableListOf()
        tripCards?.forEach{
            customCards.add(createCustomCardView(it))
        }

        if(!customCards.isEmpty()){
            val viewPagerForDealsCard = WrapHeightViewPager(context)
            val vpAdapter = CardPagerAdapter(customCards)
            viewPagerForDealsCard.adapter = vpAdapter
            viewPagerForDealsCard.setPageTransformer(true, DepthPageTransformer())
            viewPagerForDealsCard.isFocusable = true
            viewPagerForDealsCard.isFocusableInTouchMode = true
            // In RTL the pages are reversed and the pager starts on the last index, so the first
            // card still shows first. For example, three cards become [c3, c2, c1] and currentItem
            // 2 shows c1.
            if(CustomCardBinder.isRtl()) {
                vpAdapter.setCards(customCards.reversed())
                viewPagerForDealsCard.currentItem=customCards.size-1
            }
            // Passing true routes this pager through the custom-card auto-scroll and
            // impression-tracking path.
            setupCardScrolling(customCards,viewPagerForDealsCard,true)
            sectionLayout.addView(viewPagerForDealsCard,sectionLayout.layoutParams)

            // Page indicators are added only when there is more than one card to swipe between.
            if(customCards.size>1) {
                val indicators = createIndicatorLayout(viewPagerForDealsCard, customCards.size)
                indicators.isFocusable = false
                indicators.isFocusableInTouchMode = false
                sectionLayout.addView(indicators)
            }
            val sectionLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )

            sectionLayoutParams.bottomMargin = DimensionUtils.dpToPx(10).toInt()
            sectionLayout.layoutParams = sectionLayoutParams
            homePageInterface.getContainerLayout().addView(sectionLayout)
        }

    }

    /**
     * Skips the section when no recent searches have been loaded. LinearSnapHelper makes the
     * horizontal list settle with one item aligned after each fling.
     */
    open fun buildRecentSearchSection(){
        if(recentSearches != null) {
            val sectionLayout=createSectionLayout(LocalizationCache.instance.getLabel("tx_merci_recent_srch"))

            val recentSearchRecycler = createRecentSearchRecycler(sectionLayout)
            homePageInterface.getContainerLayout().addView(sectionLayout)
            val snapHelper = androidx.recyclerview.widget.LinearSnapHelper()
            snapHelper.attachToRecyclerView(recentSearchRecycler)
            attachScrollListener(recentSearchRecycler)
        }

    }

    /**
     * A blank city value falls back to loadCityName instead of overwriting the cache with blanks.
     */
    private fun updateCityName(city: String) {
        if (!city.isBlank()) {
            cityName = city
        } else {
            loadCityName()
        }
    }

    /**
     * Does nothing until AppInfo is initialized. Otherwise it takes the city from the first loaded
     * item's homeCardAction, storing an empty string when that action is null.
     */
    private fun loadCityName() {
        if(AppInfo.isInitialized()) {
            cardDataLoader.loadItems { data ->
                if (data.isNotEmpty())
                    cityName = data[0].homeCardAction?.cityName.orEmpty()
            }
        }
    }

    /**
     * Returns a vertical, full-width section. With a header it adds a styled title with 20dp top,
     * 15dp bottom and 11dp side margins. With an empty header the 20dp top margin moves onto the
     * section itself.
     */
    private fun createSectionLayout(sectionHeader:String): LinearLayout {
        val sectionLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )

        val sectionLayout = LinearLayout(context)
        sectionLayout.layoutParams = sectionLayoutParams
        sectionLayout.orientation = LinearLayout.VERTICAL

        if(sectionHeader.isNotEmpty()) {
            val sectionTitle = TextView(context)
            sectionTitle.text = sectionHeader
            val titleLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )

            ViewStyler.applyStyle(sectionTitle, "dhpSectionHeading", sectionTitle.context)
            titleLayoutParams.topMargin = DimensionUtils.dpToPx(20).toInt()
            titleLayoutParams.bottomMargin = DimensionUtils.dpToPx(15).toInt()
            titleLayoutParams.leftMargin = DimensionUtils.dpToPx(11).toInt()
            titleLayoutParams.rightMargin = DimensionUtils.dpToPx(11).toInt()
            sectionTitle.layoutParams = titleLayoutParams
            sectionLayout.addView(sectionTitle)
        }
        else{
            sectionLayoutParams.topMargin = DimensionUtils.dpToPx(20).toInt()
            sectionLayout.layoutParams= sectionLayoutParams
        }
        return sectionLayout
    }

    /**
     * Expects a "cityName=<value>" string. For example, "cityName=Paris" splits to ["cityName",
     * "Paris"] and passes "Paris" on, while "cityName=" passes an empty string and triggers
     * loadCityName.
     */
    override fun onCityNameReceived(onNext: String) {
        super.onCityNameReceived(onNext)
        if (onNext.contains("cityName=")) {
            val parsedCityName = onNext.split("=")[1]
            updateCityName(parsedCityName)
        }
    }

    /**
     * An empty list adds nothing. Otherwise it replaces viewPagerForCards and appends the header,
     * pager and indicators, in that order, to the container.
     */
    fun addUpcomingTripCards(cardsToInject: List<Any>) {
        if (cardsToInject.isNotEmpty()) {
            viewPagerForCards = WrapHeightViewPager(context)
            val sectionLayout = createSectionLayout(LocalizationCache.instance.getLabel("tx_merciapps_your_upcoming_trips"))
            val stockAdapter = CardPagerAdapter(cardsToInject)
            viewPagerForCards!!.also {
                it.adapter = stockAdapter
                it.setPageTransformer(true, DepthPageTransformer())
                it.isFocusable = true
                it.isFocusableInTouchMode = true
                if (CustomCardBinder.isRtl()) {
                    stockAdapter.setCards(cardsToInject.reversed())
                    it.currentItem = cardsToInject.size - 1
                }
            }
            val indicatorLayout = createIndicatorLayout(
                    viewPagerForCards!!,
                    cardsToInject.size
            ).also {
                it.isFocusable = false
                it.isFocusableInTouchMode = false
            }
            homePageInterface.getContainerLayout().let {
                it.addView(sectionLayout)
                it.addView(viewPagerForCards)
                it.addView(indicatorLayout)
            }
        }
    }

    /**
     * Null input is ignored. CARD_TYPE_DYNAMIC input is cast unchecked to a DhpCarousel list,
     * CARD_TYPE_STATIC goes to the parent, and any other type is dropped.
     */
    override fun setupCards(type: String, cardsToInject: Any?) {
        if (cardsToInject != null) {
            when (type) {
                "CARD_TYPE_DYNAMIC" -> {
                    renderDynamicViews(cardsToInject as List<DhpCarousel>)
                }
                "CARD_TYPE_STATIC" -> {
                    super.setupCards(type, cardsToInject)
                }
                else -> {}
            }
        }
    }

    /**
     * removeAllViews runs first, so each call replaces every previously rendered section. A list
     * or stack carousel with shouldLoad false reuses the fields from an earlier loadCardData.
     */
    open fun renderDynamicViews(dynamicViewList: List<DhpCarousel>) {
        if (homePageInterface.getContainerLayout() != null && dynamicViewList.isNotEmpty()) {
            homePageInterface.getContainerLayout().removeAllViews()
            dynamicViewList.forEach {
                when (it.type) {
                    carouselType -> {
                        addUpcomingTripCards(buildUpcomingTripViews(it))
                    }
                    listType -> {
                        if (it.shouldLoad) loadCardData(it)
                        buildRecentSearchSection()
                    }
                    stackType -> {
                        if (it.shouldLoad) loadCardData(it)
                        buildDealsSection()
                    }
                }

            }
        }
    }

    /**
     * A card with a null action does nothing on click. A card with an action sends a CARD_ACTION
     * analytics event first; id, title and action must then be non-null because they are
     * force-unwrapped.
     */
    fun bindCustomCardClick(customCard: CustomCardView, customCardObject: CustomCardData) {
        customCard.setOnClickListener {
            val action = customCardObject.action
            if (action != null) {
                val actionCardJson = CardJson.INSTANCE.buildCardJson(customCardObject.id!!, customCardObject.title!!, "DHP CUSTOM CARD", customCardObject.action!!, customCardObject.extra)
                homePageInterface.getContentAdapter().sendEvent("CARD_ACTION", actionCardJson)
                // For bookaflight, a deal that is present must be valid before search opens.
                // Without a deal, search still opens, with a null customDealData entry.
                if (action == "bookaflight") {
                    if (customCardObject.deal != null) {
                        customCardObject.deal?.let {
                            if(it.isValid) {
                                val customCardData = bundleOf("customDealData" to customCardObject.deal)
                                homePageInterface.getContentAdapter().openSearch(activity, customCardData)
                            } else {
                                g.a.a.d.a(context, LocalizationCache.instance.getLabel("tx_merciapps_deal_expired"), 1, true).show()
                            }
                        }
                    } else {
                        val customCardData = bundleOf("customDealData" to customCardObject.deal)
                        homePageInterface.getContentAdapter().openSearch(activity, customCardData)
                    }
                }
                else
                    navigateCustomCard(action,customCardObject)
            }
        }
    }

    /**
     * Open hook so subclasses can add more binding; the default only wires the click handling.
     */
    open fun bindCustomCard(customCard: CustomCardView, customCardObject: CustomCardData) {
        bindCustomCardClick(customCard,customCardObject)
    }

    /**
     * Matches image-map values against the tags that buildTripCards and addTripCard set, so a card
     * is reloaded only when its airport or city code is a value in the map.
     */
    open fun applyCardImages(imagesMap: Map<Int, String>) {
        viewPagerForCards?.let { pager: ViewPager? ->
            val airportCodes = imagesMap.values
            for (airportCode in airportCodes) {
                val tripCardView = pager?.findViewWithTag<TripCardView>(airportCode)
                if (tripCardView != null) {
                    CardImageLoader.loadImage(tripCardView, airportCode)
                }
            }
        }
    }

    /**
     * browser opens a custom tab in the primaryColor style; maps needs a cached cityName; webview
     * casts context to AppCompatActivity, so it fails if context is any other type. Any other
     * action is only logged.
     */
    private fun navigateCustomCard(action: String, customCardObject:CustomCardData) {
        if(action == "browser"){
            DrawableLoader.openCustomTab(context, customCardObject.url,TextStyler.parseColor("primaryColor"))
        }
        else if(action == mapsType){
            if (cityName.isEmpty()) {
                g.a.a.d.a(context, LocalizationCache.instance.getLabel("tx_merciapps_loyalty_nearby_partner_unavailable")
                ).show()
            } else {
                openNearbyPartner(customCardObject)
            }
        }
        else if(action == "webview") {
            val webViewEntryParams = bundleOf(
                    "WV_TITLE" to customCardObject.title,
                    "WV_REQ_URL" to customCardObject.url,
                    "WV_TYPE" to ""
            )
            val activityRef: WeakReference<AppCompatActivity?>? = WeakReference(context as AppCompatActivity)
            EventBus.getInstance().b(WebViewEvent("HOME", "WEB_VIEW", activityRef, webViewEntryParams))
        }else{
            Timber.d("Unable to navigate from custom card")
        }
    }

    /**
     * Matching ignores case. cityCodeKey compares against partner city codes and any other key
     * compares against partner city names; the first match wins.
     */
    private fun findPartner(byKey: String, partnerArrayList: List<PartnerData>): PartnerData? {
        return if(byKey == cityCodeKey)
            partnerArrayList.firstOrNull { it.cityCode?.uppercase(Locale.getDefault()) ==  cityName.uppercase(Locale.getDefault()) }
        else
        partnerArrayList.firstOrNull { it.cityName?.lowercase(Locale.getDefault()) ==  cityName.lowercase(Locale.getDefault()) }
    }

    /**
     * Reads stored partner data asynchronously by key. A three-letter cityName such as "NCE" is
     * matched as a city code, and a longer one such as "Nice" as a city name. A matched partner
     * URL is opened with ACTION_VIEW. Blank stored data triggers a fetch from the card URL
     * instead.
     */
    private fun openNearbyPartner(item: CustomCardData) = EntryStore.fetch(nearbyPartnerDataKey) {
        if (!it.isNullOrBlank()) {
            PartnerRepository.parsePartners(it).also { partnerList ->
                val partner = if (cityName.length == 3) findPartner(cityCodeKey, partnerList) else findPartner(cityNameKey, partnerList)
                if (partner == null) {
                    g.a.a.d.a(
                        context,
                        LocalizationCache.instance.getLabel("tx_merciapps_loyalty_nearby_partner_unavailable")
                    ).show()
                }
                else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(partner.url))
                    context.startActivity(intent)
                }
            }
        }else{
            NearbyPartnerDataFetchService.fetch(item.url, context, "customCard")
            g.a.a.d.a(
                context,
                LocalizationCache.instance.getLabel("tx_merciapps_loyalty_nearby_partner_unavailable")
            ).show()
        }

    }

    /**
     * Passes a null Runnable and false, so the registered listener never schedules a scroll
     * through this path.
     */
    private fun attachScrollListener(recyclerView: RecyclerView?) {
        attachAutoScroll(recyclerView, null,false)
    }
    /**
     * Needs recentSearches to be non-null, which buildRecentSearchSection checks before calling.
     * It also initializes the lateinit recentSearchAdapter that image loading later depends on.
     */
    open fun createRecentSearchRecycler(sectionLayout:LinearLayout):RecyclerView{
        val activityRef = WeakReference(activity)
        recentSearchAdapter = RecentSearchAdapter(this.recentSearches!!,this.recentSearchDetails,activityRef)
        recentSearchAdapter.showRecentCardsDialog()
        val recyclerView = RecyclerView(context)
        val layoutManager = LinearLayoutManager(recyclerView.context,LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = recentSearchAdapter
        recyclerView.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        )
        sectionLayout.addView(recyclerView)
        return recyclerView
    }

    /**
     * Scheduling on scroll happens only when includeTimer is true and a Runnable is given; in that
     * case every scroll event restarts the countdown.
     */
    private fun attachAutoScroll(recyclerView: RecyclerView?, runnable: Runnable?,includeTimer: Boolean) {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (includeTimer && runnable != null) {
                    val handler = Handler()
                    scheduleRecentScroll(handler,runnable)
                }
            }
        })
    }
    /**
     * The config value is in seconds, so "5" gives 5000 ms. Cancelling the old timer leaves only
     * one pending post. The Timer fires on its own thread, and the Handler moves the Runnable back
     * to the looper it was created on.
     */
    private fun scheduleRecentScroll(handler: Handler,runnable: Runnable){
        val delay = LocalizationCache.instance.getConfig("dhpRecentSearchAutoScrollRefreshInterval").toLong()
        recentSearchTimer?.cancel()
        recentSearchTimer = Timer()
        recentSearchTimer?.schedule(object : TimerTask() {
            override fun run() {
                handler.post(runnable)
            }
        }, delay * 1000)
    }

    /**
     * Classifies only by the first element of a non-empty ArrayList. A nested ArrayList means
     * search data and a CustomCardData means custom cards; an empty list, any other element or a
     * non-list all give "".
     */
    fun getDataType(data: Any): String {
        if(data is ArrayList<*>) {
            return if (data.isNotEmpty()) {
                if (data[0] is ArrayList<*>) searchDataType
                else if (data[0] is CustomCardData) customCardType
                else ""
            } else ""
        }
        else
            return ""
    }

    /**
     * Force-unwraps carousel.data, so a carousel with null data throws. Search data is expected as
     * element 0 holding the SearchData list and element 1 holding the price details.
     */
    open fun loadCardData(carousel: DhpCarousel) {
        val cardData = carousel.data!!
        val cardDataType = getDataType(cardData)
        if(cardDataType.isNotEmpty()) {
            when (cardDataType) {
                searchDataType -> {
                    val recentSearchData = cardData as ArrayList<*>
                    if (listType.isNotEmpty()) {
                        if (recentSearchData.isNotEmpty()) {
                            recentSearches = recentSearchData[0] as ArrayList<SearchData>
                            recentSearchDetails = recentSearchData[1] as ArrayList<LinkedHashMap<String, PriceModel>>?
                        }
                    }
                }
                customCardType -> {
                    if ((cardData as List<CustomCardData>).isNotEmpty()) {
                        // After sorting, positions are numbered from 1. For example, three sorted
                        // cards get positions 1, 2 and 3.
                        var customCards = cardData.sortedWith(CustomCardComparator())
                        var index = 1
                        customCards.forEach {
                            it.position = index++
                        }
                        tripCards = customCards
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The middle and bottom containers share one analytics payload and open the same booking,
     * using empty strings when the reference or last name is null.
     */
    open fun bindTripCard(tripCard: TripCardView, trip: TripInfo){
        val tripCardObject = CardJson.INSTANCE.buildCardJson("UPCOMING_TRIP", "UPCOMING_TRIP", "CARD_CATEGORY_STANDARD", "ACTION_CARD", 0)
        tripCard.dhpTripCardMiddleContainer.setOnClickListener {
            homePageInterface.getContentAdapter()
                    .sendEvent("CARD_ACTION", tripCardObject)

            val tripNavigator = TripDetailsNavigator(WeakReference(context))
            tripNavigator.openTripWithSource(trip.bookingRef ?: "", trip.lastName ?: "", "", "HOME")
        }
        tripCard.dhpTripCardBottomContainer.setOnClickListener {
            homePageInterface.getContentAdapter()
                    .sendEvent("CARD_ACTION", tripCardObject)

            val tripNavigator = TripDetailsNavigator(WeakReference(context))
            tripNavigator.openTripWithSource(trip.bookingRef ?: "", trip.lastName ?: "", "", "HOME")
        }
    }


    /**
     * Clears the stored airport-code list before building new cards. Segment cards are built only
     * when the trip has segments and either check-in is open or checkInClosesCounter is below
     * zero; otherwise a single trip card is built.
     */
    private fun buildTripCards(ti: TripInfo): List<TripCardView> {
        PreferenceStore.preferences.edit {
            putString(airportCodesKey, "")
        }
        val cardViews = mutableListOf<TripCardView>()

        if (ti.segments.isNotEmpty() && (ti.isCheckInOpen || ti.checkInClosesCounter < 0)) {
            val segmentToViewMap: HashMap<TripSegment,TripCardView> = hashMapOf()
            var itineraryIndex = -1
            ti.segments.forEach { segment ->
                if (!segment.isPastSegment) {
                    val cardView = TripCardView(context, null).also {
                        // The tag falls back to the arrival city code and is what applyCardImages
                        // later matches. When no image loads, the segment's own binding is
                        // applied.
                        it.tag = segment.arrivalAirportCode ?: segment.arrivalCityCode
                        if (CardImageLoader.loadImage(it.topLayoutImage, segment.arrivalAirportCode
                                        ?: segment.arrivalCityCode, context).not()) {
                            it.bindSegment(segment)
                        }
                    }.apply {
                        bindSegmentCard(this, segment)
                        bindCheckinState(this, ti, segment,context)
                    }
                    // The first non-past segment fixes the itinerary index while cardViews is
                    // still empty. For example, upcoming segments with itineraries 0, 0 and 1
                    // yield two cards.
                    itineraryIndex = if (cardViews.isEmpty()) segment.itineraryIndex
                    else itineraryIndex
                    if (itineraryIndex == segment.itineraryIndex) {
                        // Only segments of the first upcoming itinerary get a card,
                        // e.g. for a round trip only the cards of the first itinerary are added
                        bindTripCard(cardView,ti)
                        segmentToViewMap[segment] = cardView
                        cardViews.add(cardView)
                    }
                    // This check looks at the list index of the segment, so the last segment gets
                    // the default binding even when it was not added as a card.
                    if (ti.segments.indexOf(segment) == ti.segments.lastIndex) {
                        // The card of the last segment gets the default binding
                        cardView.bindDefault()
                    }
                }
            }
            // Flight status is requested only for the segment cards that were added, and only when
            // flightStatusWindow parses to a non-zero value.
            if (StringUtils.parseInt(LocalizationCache.instance.getConfig("flightStatusWindow")) != 0) {
                FlightStatusHandler().requestFlightStatus(context, segmentToViewMap, ti)
            }
        } else {
            addTripCard(cardViews,ti)
        }
        if (cardViews.isEmpty()) {
            // If no segment card has been bound then bind a single trip card
            addTripCard(cardViews,ti)
        }
        return cardViews
    }

    /**
     * The card is tagged and gets an image only when arrAirportIATA is non-null. The trip fallback
     * binding applies only when the image load reports failure. Click handling is attached last.
     */
    private fun addTripCard(cardViews:MutableList<TripCardView>,ti:TripInfo) {
        val cardView = TripCardView(context, null).also {
            val tag = ti.arrAirportIATA
            if (tag != null) {
                it.tag = tag
                if (CardImageLoader.loadImage(it.topLayoutImage, tag, context).not()) {
                    it.bindTrip(ti)
                }
            }
        }.apply {
            bindTripCardContent(this, ti)
            bindCheckinState(this, ti,null,context)
        }.apply {
            bindTripCard(this,ti)
        }
        cardViews.add(cardView)
    }

    /**
     * Deal pagers, where the flag is true, get timers and page listeners according to
     * enableCustomCardsScroll; other pagers go through injectCards and setupCardPager with
     * enableStaticCardScroll.
     */
    private fun setupCardScrolling(cardList: List<Any>, pager: WrapHeightViewPager, autoScrollEnabled: Boolean) {
        if(autoScrollEnabled) {
            if (StringUtils.parseBoolean(LocalizationCache.instance.getConfig("enableCustomCardsScroll"))) {
                initializeAutoScrolling(cardList, pager, autoScrollEnabled)
                attachPageListener(pager, true, autoScrollEnabled, cardList.size)
            } else
                attachPageListener(pager,false, autoScrollEnabled, cardList.size)
        }
        else{
            injectCards(cardList,pager)
            setupCardPager(pager, StringUtils.parseBoolean(LocalizationCache.instance.getConfig("enableStaticCardScroll")),cardList.size)
        }
    }

    /**
     * The post reports the initial page once the pager has run, because the pager does not call
     * onPageSelected for the item it starts on.
     */
    private fun attachPageListener(pager: WrapHeightViewPager?, isAutoScrollEnabled: Boolean, autoScrollEnabled: Boolean,cardListSize:Int) {
        pager?.let {
            val pageListener = CardPageChangeListener(autoScrollEnabled,isAutoScrollEnabled,cardListSize)
            it.addOnPageChangeListener(pageListener)
            it.post(PagerSelectRunnable(pageListener, it))
        }
    }

    /**
     * autoScrollEnabled decides whether impressions are tracked and which timer is used;
     * isAutoScrollEnabled decides whether scroll-state changes reschedule.
     */
    inner class CardPageChangeListener(private val autoScrollEnabled:Boolean,private val isAutoScrollEnabled:Boolean,private val cardListSize:Int) :
            ViewPager.OnPageChangeListener {
        /**
         * It is also called once by PagerSelectRunnable for the starting item.
         */
        override fun onPageSelected(position: Int) {
            if (autoScrollEnabled)
                // Pager positions are 0-based but reported 1-based, so page 0 is reported as card
                // 1. This callback fires once per selected page.
                trackCardImpression(position+1,cardListSize)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        /**
         * Any state change, including a manual drag, restarts the countdown, so the next
         * auto-advance waits a full interval after the user's last interaction.
         */
        override fun onPageScrollStateChanged(state: Int) {
            if (isAutoScrollEnabled) {
                val handler = Handler()
                scheduleCardAutoScroll(handler, autoScrollEnabled)
            }
        }
    }

    /**
     * Reads currentItem when it runs, so in RTL it reports the page that the reversed adapter
     * starts on.
     */
    class PagerSelectRunnable(private val pageListener:CardPageChangeListener,private val pager: WrapHeightViewPager) :Runnable{
        override fun run() {
            pageListener.onPageSelected(pager.currentItem)
        }
    }

    /**
     * Sends an analytics event for the shown deal card. For example, the third of five pages sends
     * position "3" and total "5", with card_type "deal card".
     */
    private fun trackCardImpression(position: Int,cardSize: Int) {
        val connectionStatus =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val trackParams: AnalyticsData = TripParamsFactory.create(context, connectionStatus)

        val mapEvent = hashMapOf<String, String>()
        mapEvent[AnalyticsKey.INSTANCE_ID.label] = instanceId
        mapEvent[AnalyticsKey.CARD_POSITION.label] = position.toString()
        mapEvent[AnalyticsKey.TOTAL_CARDS.label] = cardSize.toString()
        mapEvent["card_type"] = "deal card"

        trackParams.setEventSpecificDataMap(mapEvent)
        homePageInterface.getContentAdapter().sendAnalyticsEvent(AnalyticsKey.MAppCustomCard.label,trackParams)
    }

    private fun scheduleCardAutoScroll(handler: Handler,status:Boolean) {

        // The custom-card interval is also read in seconds, so "4" gives 4000 ms. A null scroll
        // task makes the post a no-op.
        if(status) {
            val delayCC =
                    LocalizationCache.instance.getConfig("dhpCustomCardAutoScrollRefreshInterval")
                            .toLong()
            customCardTimer?.cancel()
            customCardTimer = Timer()
            customCardTimer?.schedule(object : TimerTask() {
                override fun run() {
                    customCardScrollTask?.let { handler.post(it) }
                }
            }, delayCC * 1000)
        }
        else {
            // This trip-card interval must be numeric; a non-numeric value makes toLong throw.
            val delay = LocalizationCache.instance.getConfig("dhpTripCardAutoScrollRefreshInterval").toLong()
            tripCardTimer?.cancel()
            tripCardTimer = Timer()
            tripCardTimer?.schedule(object : TimerTask() {
                override fun run() {
                    tripCardScrollTask?.let { handler.post(it) }
                }
            }, delay * 1000)
        }
    }

    /**
     * Stores the Runnable in the slot that matches the flag. A timer is scheduled only when there
     * are at least two cards to rotate between.
     */
    private fun initializeAutoScrolling(cardList: List<Any>, pager: WrapHeightViewPager, autoScrollEnabled:Boolean) {
        val handler = Handler()
        if(autoScrollEnabled) {
            customCardScrollTask = createScrollRunnable(cardList, pager)
        }
        else {
            tripCardScrollTask = createScrollRunnable(cardList, pager)
        }
        if(cardList.size > 1)
            scheduleCardAutoScroll(handler,autoScrollEnabled)
    }

    /**
     * Pager mode advances forward in LTR and backward in RTL. In recycler mode with 5 items, first
     * visible 4 wraps to 0, while first visible 2 scrolls to 3.
     */
    private fun createScrollRunnable(cardList: List<Any>? = null, pager: WrapHeightViewPager? = null, recyclerView: RecyclerView? = null): Runnable {
        return Runnable {
            if (cardList != null && pager != null) {
                if(CustomCardBinder.isRtl())
                    previousCard(pager,cardList)
                else
                    nextCard(pager,cardList)
            }
            if (recyclerView != null) {
                val adapter = recyclerView.adapter as RecentSearchAdapter
                val linearLayoutManager: LinearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                var position = linearLayoutManager.findFirstVisibleItemPosition()
                // Wrap around to the first item after the last one
                if (position == adapter.itemCount - 1) position = -1
                position++
                recyclerView.smoothScrollToPosition(position)
            }
        }
    }
    /**
     * Does nothing until a recent-search section has created the adapter, and passes the adapter a
     * mutable copy of the map.
     */
    open fun applyRecentSearchImages(imagesMap: Map<Int,String>){
        if (::recentSearchAdapter.isInitialized)
            recentSearchAdapter.loadImages(imagesMap.toMutableMap())
    }
    /**
     * Entry point for the content adapter's mapCallback; the same map goes to both the
     * recent-search adapter and the trip pager.
     */
    open fun subscribeImageManagerObservable(imagesMap: Map<Int,String>) {
        applyRecentSearchImages(imagesMap)
        applyCardImages(imagesMap)
    }

    /**
     * Trips are visited in ascending key order through toSortedMap. Values that are not TripInfo
     * are skipped, and each trip adds one or more card views.
     */
    open fun buildUpcomingTripViews(carousel: DhpCarousel): List<Any> {
        val mutableList = mutableListOf<Any>()
        if(carousel.hasTrips) {
            carousel.trips.toSortedMap().forEach {
                if (it.value is TripInfo) {
                    val tripInfo = it.value as TripInfo
                    mutableList.addAll(buildTripCards(tripInfo))
                }
            }
        }
        return mutableList
    }

    // Orders by category descending, then by priority ascending
    class CustomCardComparator : Comparator<CustomCardData> {
        /**
         * For example, categories "B" and "A" put the "B" card first, and equal categories with
         * priorities 1 and 3 put priority 1 first. A lower category returns 1 through the final
         * branch.
         */
        override fun compare(d1: CustomCardData, d2: CustomCardData): Int {
            val order = if ((d1.category.compareTo(d2.category) > 0)
                    || (d1.category == d2.category && d1.priority < d2.priority))
                -1
            else if (d1.category == d2.category && d1.priority == d2.priority)
                0
            else if (d1.category == d2.category && d1.priority > d2.priority)
                1
            else
                1
            return order
        }

    }

    /**
     * Sets the top image only when its URL is non-empty. It also starts a city lookup when none is
     * cached, so the maps action has a city by the time the card is clicked. Shared binding is
     * applied before the overridable bindCustomCard.
     */
    private fun createCustomCardView(customCardObject: CustomCardData): CustomCardView {
        val customCard = CustomCardView(context)
        (customCardObject.topImage ?: "").let {
            if(it.isNotEmpty()) customCard.setTopImage(it)
        }
        if(cityName.isEmpty())
            loadCityName()
        return customCard.apply {
            CustomCardBinder.bindCustomCard(this, customCardObject)
            bindCustomCard(this,customCardObject)
        }
    }
}
