/*
 * Drives the home screen: it fills the header, welcome texts and their alignment from
 * LocalizationCache parameters, picks and loads the page background, and renders custom cards in a
 * paging strip with an indicator, auto-scroll and impression analytics. initHomePage wires the
 * content adapter's callbacks to this presenter, then either reuses a bitmap held weakly by
 * AppInfo or resolves a background URL. That choice depends on network state, the stored
 * location-permission answer and the refresh interval. Background loading goes through Picasso: a
 * fetch warms the cache, then a Target held in a field paints the scroll view and records the
 * IS_IMAGE_CACHED flag and the last-refresh time in PreferenceStore. Card auto-scroll uses a
 * one-shot Timer whose task posts the stored scroll runnable to a Handler, and each page selection
 * re-arms it.
 */
package app.home.cards

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Handler
import android.view.Gravity.CENTER
import android.view.Gravity.END
import android.view.Gravity.START
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.R
import app.bus.EventBus
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.ui.snackbar.TripParamsFactory
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.localization.LocalizationCache
import app.ui.styling.applyBackground as styleBackground
import app.ui.styling.applyTextStyle as styleText
import app.style.ThemeColorProvider
import f.a.b.r.contract.PageLayoutViews
import app.home.cards2.CardPagerAdapter
import app.home.cards2.DepthPageTransformer
import app.home.cards2.HomeFragment
import app.home.cards2.WrapHeightViewPager
import app.dhp.recentsearch.card.CustomCardBinder
import app.client.common.feature.event.types.LocationEnabledEvent
import mobile.app.common.feature.model.card.CustomCardData as CustomCardObject
import app.trip2.AppInfo.appVersion
import app.trip2.AppInfo
import app.booking.url.PermissionHelper
import app.card.CustomCardView
import app.progress.ProgressDialogHelper
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.initialize
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.instanceId
import com.rd.PageIndicatorView
import com.rd.animation.type.AnimationType
import com.squareup.picasso.Callback
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import com.squareup.picasso.Target
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import n.a.a.c
import timber.log.Timber

/**
 * The class is open so its methods can be overridden; fragment is cast to HomeFragment in several
 * places, so it must be one.
 */
open class HomePresenter(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: AppCompatActivity,
    private val homePageInterface: PageLayoutViews
) {
    /**
     * Holds the last background URL applied by updateBackgroundForCountry, which compares against
     * it to skip reloading the same image. As a lateinit it must be assigned before
     * updateBackgroundForCountry reads it, or Kotlin throws UninitializedPropertyAccessException;
     * clearBackgroundCache sets it to empty.
     */
    lateinit var oldBgImageUrl: String

    /**
     * In-memory copy of the IS_IMAGE_CACHED preference; the Picasso target writes this value back
     * to preferences after each load or failure.
     */
    private var isImageCached = false
    private var locationDialog: AlertDialog? = null
    /**
     * Set only by loadDhpBackground when a background URL is configured; together with fragment
     * attachment it gates recording the last-refresh time.
     */
    private var isBackgroundRequested = false // tracks whether a remote background was requested
    /**
     * Replaced by injectCards for each card set and read by the timer task through
     * getScrollRunnable, so a tick always moves the most recently rendered pager.
     */
    private var cardsRunnable : Runnable? = null
    /**
     * At most one tick is pending: startAutoScroll cancels the old timer before creating another,
     * and onDestroyView cancels it.
     */
    private var autoScrollTimer: Timer? = null
    /**
     * Picasso holds targets only weakly, so keeping the latest one here stops it from being
     * collected before the bitmap arrives.
     */
    private var backgroundTarget: Target? = null

    init {
        ProgressDialogHelper(context)
    }

    /**
     * Refreshed from the alignWelcomeMessage parameter each time alignWelcomeText runs.
     */
    private var alignWelcomeMessage: String = "LEFT"
    private val PREFS_IMAGE_CACHED_KEY = "IS_IMAGE_CACHED"
    /**
     * Matched case-insensitively against the configured URL template; a match means the bundled
     * default drawable is shown instead of a remote image.
     */
    private val NEARBY_PARTNER = "nearbypartner"

    fun setBackgroundLoaded(loaded: Boolean) {
        isImageCached = loaded
    }

    fun isImageCached(): Boolean {
        return isImageCached
    }


    fun isBackgroundRequested(): Boolean {
        return isBackgroundRequested
    }
     fun getScrollRunnable() : Runnable? {
         return  cardsRunnable
     }


    /**
     * Only a non-empty dhpBackgroundImageUrl marks the background as requested. Without a
     * ConnectivityManager the network callback never runs, and the background is left unchanged.
     */
    open fun loadDhpBackground() {


        val dhpBackgroundUrl = LocalizationCache
            .getParameter("dhpBackgroundImageUrl")

        if (dhpBackgroundUrl.isNotEmpty()) {
            isBackgroundRequested = true
            checkNetworkConnection { isNetworkUnavailable ->
                checkLocationPermission(isNetworkUnavailable)
            }
        } else {
            showDefaultBackground()
        }
    }

        /**
         * Called both from the content adapter's failure callback and when the stored answer says
         * location permission was denied.
         */
        open fun handleLocationPermissionDenied() {
        (fragment as HomeFragment)
            .updateGreeting()

    }

        /**
         * Invoked from the adapter's success callback and from checkLocationPermission once the
         * permission is granted.
         */
        open fun handleLocationPermissionGranted() {
        (fragment as HomeFragment)
            .requestLocation()

    }



    /**
     * Resetting oldBgImageUrl to empty means the next country URL always differs, so
     * updateBackgroundForCountry reloads it.
     */
    open fun clearBackgroundCache() {
        initialize(activity)
        oldBgImageUrl = ""
    }

    /**
     * bindPresenterCallbacks should already have run, so that results delivered through the
     * adapter's callbacks reach this presenter.
     */
    open fun refreshHomePage() {
        setupHeader()
        setupWelcomeText()
        homePageInterface.contentAdapter.subscribe()
        homePageInterface.contentAdapter.onWelcomeClick()
        alignWelcomeText()
        homePageInterface.contentAdapter.loadStaticCards()

        // When the refresh interval has passed, the cached flag is cleared synchronously. The next
        // initHomePage then skips the in-memory bitmap and resolves a fresh background through
        // loadDhpBackground.
        if(isBackgroundRefreshDue()){
            val editor = PreferenceStore.preferences.edit()
            editor.putBoolean(PREFS_IMAGE_CACHED_KEY, false) // false
            editor.commit()
        }
    }

    open fun onPageResumed() {
        homePageInterface.contentAdapter.unsubscribe()
    }



    /**
     * Order matters here. Callbacks are bound before any adapter work, and the cached flag is read
     * from preferences before choosing between the in-memory bitmap and a fresh load.
     */
    open fun initHomePage() {
        bindPresenterCallbacks()
        applyTextStyles()
         isImageCached = PreferenceStore.preferences.getBoolean(PREFS_IMAGE_CACHED_KEY, false) // false: initial state

        if(isImageCached){
            applyCachedBackground()
        }else {
            loadDhpBackground()
        }

    }



    open fun hideMessageText() {
        homePageInterface.subtitleView.visibility = View.GONE
    }

    /**
     * Routes each adapter result to a presenter method: card data to setupCards, a title to
     * setWelcomeText, an empty result to hiding the subtitle, and failure and success to the two
     * location-permission handlers.
     */
    open fun bindPresenterCallbacks() {
        val contentAdapter = homePageInterface.contentAdapter
        contentAdapter.cardCallback =
            { type: String, cardObjects: Any? ->
                setupCards(
                    type,
                    cardObjects
                )
            }
        contentAdapter.titleCallback = { title: String -> setWelcomeText(title) }
        contentAdapter.emptyCallback = { hideMessageText() }
        contentAdapter.failureCallback = { handleLocationPermissionDenied() }
        contentAdapter.successCallback = { handleLocationPermissionGranted() }
    }

    /**
     * Reads the interval, in hours, from the dhpBackgroundImageRefreshInterval parameter.
     */
    fun isBackgroundRefreshDue(): Boolean {
        return isRefreshIntervalElapsed(StringUtils.parseLong(LocalizationCache
            .getParameter("dhpBackgroundImageRefreshInterval")))
    }

    /**
     * The text header with the app name is used only when no img_logo drawable exists; otherwise
     * the logo replaces it. The header background style is applied in both cases.
     */
    open fun setupHeader() {
        homePageInterface.pageHeader.apply {
            if (StringUtils.getDrawable("img_logo", context) == null) {
                pageHeaderText.styleText("homeHeaderText",context)
                pageHeaderText.text = context.getString(R.string.app_name)
                pageHeaderText.visibility = View.VISIBLE
                pageHeaderLogo.visibility = View.GONE
            } else {
                pageHeaderLogo.setImageDrawable(StringUtils.getDrawable("img_logo", context))
                pageHeaderText.visibility = View.GONE
                pageHeaderLogo.visibility = View.VISIBLE
            }
            pageHeaderLayout.styleBackground("homeHeaderBg")
        }
        setupHeaderIcon()
    }

    /**
     * The profile icon is shown and clickable only when the enableLogin parameter parses as true.
     */
    private fun setupHeaderIcon() {
        val header = homePageInterface.pageHeader
        if (StringUtils.parseBoolean(LocalizationCache.getParameter("enableLogin"))) {
            header.pageHeaderIcon.visibility = View.VISIBLE
            header.pageHeaderIcon.setImageDrawable(
                DrawableLoader.getDrawable(header.context, R.drawable.img_user)
            )
            header.pageHeaderIcon.setOnClickListener {
                homePageInterface.contentAdapter.openProfile(activity)
            }
        } else {
            header.pageHeaderIcon.visibility = View.GONE
        }
    }

       open fun setupWelcomeText() {
        homePageInterface.subtitleView.text =
            LocalizationCache.getLabel("tx_merciapps_welcome_text_2")
       }



        /**
         * The log line prints the value kept from the previous call (LEFT on the first call),
         * because the parameter is read after it. START is used for LEFT and for any unrecognised
         * value, including an empty one.
         */
        open fun alignWelcomeText() {
        Timber.d("The value of alignWelcome is = %s", alignWelcomeMessage)
            alignWelcomeMessage =LocalizationCache
                .getParameter("alignWelcomeMessage")
        val textGravity = when (alignWelcomeMessage) {
            "LEFT" -> START
            "CENTER" -> CENTER
            "RIGHT" -> END
            else -> START // Default alignment if the value is unrecognized
        }
        homePageInterface.titleView.gravity = textGravity
        homePageInterface.subtitleView.gravity = textGravity
    }



        open fun showDefaultBackground() {
        homePageInterface.scrollView.background = ContextCompat.getDrawable(context,
            R.drawable.img_home_bg
        )
    }

    open fun applyTextStyles() {
        homePageInterface.titleView.styleText("homeWelcomeText",context)
        homePageInterface.subtitleView.styleText("homeMessageText",context)
    }

    /**
     * An empty code falls back to appVersion as the value substituted into the URL template. The
     * image is reloaded only when the built URL differs from oldBgImageUrl: FR after FR does
     * nothing, while DE after FR loads the new image.
     */
    private fun updateBackgroundForCountry(countryCode: String) {
        var code = countryCode
        if (code.isEmpty()) {
            Timber.e("Unable to get country code")
            code = appVersion
        } else {
            Timber.e("Country code obtained : $code")
        }

        val newUrl = buildBackgroundUrl(context, code)

        if (oldBgImageUrl != newUrl) {
            oldBgImageUrl = newUrl
            loadBackgroundImage(newUrl)
        }
    }

    /**
     * Does nothing once the fragment is detached, so no views are touched after it leaves. When a
     * background was requested, the refresh interval has not passed and both the URL and
     * appVersion are non-empty, the URL is loaded once with its Picasso cache entry invalidated.
     * Any non-empty URL is then loaded with default options, and an empty URL shows the bundled
     * img_home_bg.
     */
    private fun createSectionLayout(backgroundImageUrl: String) {
        if (!fragment.isAdded()) return

        if (isBackgroundRequested && !isBackgroundRefreshDue() && backgroundImageUrl.length > 0 && appVersion.length > 0) {
            loadImageWithPicasso(backgroundImageUrl,true)
        }

        if (backgroundImageUrl.length > 0) {
            loadImageWithPicasso(backgroundImageUrl)
        }

        if (backgroundImageUrl.length == 0) {
            homePageInterface.scrollView.background = ContextCompat.getDrawable(
                context,
                R.drawable.img_home_bg
            )
        }
    }

    /**
     * Builds the same template-substituted URL used elsewhere, without loading it.
     */
    open fun getCountryBackgroundUrl(countryCode: String): String {
        var url = buildBackgroundUrl(context, countryCode)
        return url
    }


    /**
     * The direction follows the layout. In right-to-left layouts each tick steps back, wrapping
     * from the first card to the last; otherwise it steps forward and wraps to the first.
     */
    private fun createScrollRunnable(
        cardsToInjected: List<Any?>,
        viewPagerForCards: WrapHeightViewPager
    ): Runnable {
        return Runnable {

            if (CustomCardBinder.isRtl()) {
                previousCard(viewPagerForCards, cardsToInjected)
            } else {
                nextCard(viewPagerForCards, cardsToInjected)
            }
        }
    }

    open fun setWelcomeText(message: String) {
        homePageInterface.titleView.text = message
    }

    /**
     * Schedules one tick, not a repeating one. The delay is seconds times 1000, so "5" gives 5000
     * ms, and the next tick comes from onPageSelected re-arming it. The TimerTask runs on the
     * timer's own thread, so it only posts the runnable to handler, which changes the page on the
     * handler's thread.
     */
    private fun startAutoScroll( handler: Handler) {
        // Both parameters are parsed before the enabled check. A non-numeric interval leaves
        // auto-scrolling off.
        val enableStaticCardScroll = LocalizationCache.getParameter("enableStaticCardScroll").toBoolean()
        val cardScrollInterval = LocalizationCache.getParameter("staticCardAutoScrollRefreshInterval").toLongOrNull()


        // Check if auto-scrolling is enabled via localization parameters
        if (enableStaticCardScroll && cardScrollInterval != null) {
            // Cancelling first keeps a single pending tick even when pages change quickly.
            autoScrollTimer?.cancel()
            autoScrollTimer = Timer()
            autoScrollTimer?.schedule(object : TimerTask() {
                override fun run() {
                    getScrollRunnable()?.let { handler.post(it) }
                }
            }, cardScrollInterval * 1000)
        }
    }

    /**
     * The bitmap is held only through a WeakReference, so garbage collection can clear it. In that
     * case, or when no reference was ever stored, the background is resolved again through
     * loadDhpBackground.
     */
    open fun applyCachedBackground() {
        val bitmapRef = AppInfo.getBitmapRef()
        if (bitmapRef != null) {
            val bitmap = bitmapRef.get()
            if (bitmap != null) {
                homePageInterface.scrollView.background = BitmapDrawable(
                    context.resources,
                    bitmap
                )
            } else {
                loadDhpBackground()
            }
        } else {
            loadDhpBackground()
        }
    }

/**
 * Messages containing cityName= are ignored; any other string, including an empty one, is treated
 * as a country code.
 */
open fun onCityNameReceived(onNext: String) {
        onNext.let { code ->
            if (!code.contains("cityName="))
                updateBackgroundForCountry(code)
        }
    }

    open fun onSubscribe(d: Disposable) {

    }

    open fun onError(throwable: Throwable) {

    }

    /**
     * Cancelling the timer stops pending ticks from posting page changes to a pager whose view is
     * being destroyed.
     */
    open fun onDestroyView() {
        autoScrollTimer?.cancel()
        autoScrollTimer = null
    }

    /**
     * The partner check runs on the configured template, not on finalUrl, so a nearbypartner
     * template always gives the default drawable.
     */
    open fun loadBackgroundImage(finalUrl: String) {
        val dhpBackgroundUrl = LocalizationCache.getParameter(
            "dhpBackgroundImageUrl")
        val checkPartnerUrl = dhpBackgroundUrl.lowercase(Locale.getDefault()).contains(NEARBY_PARTNER)
        if (checkPartnerUrl) {
            showDefaultBackground()
        } else {
            createSectionLayout(finalUrl)
        }
    }

/**
 * The container is cleared even when no cards are created, so an empty list removes the previous
 * pager. In right-to-left layouts the pager starts on the last card, for example index 3 of four,
 * and createIndicatorLayout selects the same index.
 */
open fun renderCustomCards(customCardObjects: List<CustomCardObject>) {
    val createdCards = customCardObjects.createCards()
    homePageInterface.containerLayout.removeAllViews()

    if (createdCards.isNotEmpty()) {
        val viewPagerForCards = WrapHeightViewPager(context)
        val cardPagerAdapter = CardPagerAdapter(createdCards)
        viewPagerForCards.adapter = cardPagerAdapter
        viewPagerForCards.setPageTransformer(true, DepthPageTransformer())
        viewPagerForCards.isFocusable = true
        viewPagerForCards.isFocusableInTouchMode = true

        if (CustomCardBinder.isRtl()) {
            cardPagerAdapter.setCards(createdCards.toList())
            viewPagerForCards.currentItem = createdCards.size - 1
        }

        val indicatorLayout = createIndicatorLayout(viewPagerForCards, createdCards.size)
        indicatorLayout.isFocusable = false
        indicatorLayout.isFocusableInTouchMode = false

        homePageInterface.containerLayout.addView(viewPagerForCards)
        homePageInterface.containerLayout.addView(indicatorLayout)

        setupCardScrolling(createdCards, viewPagerForCards)
    }
}

    /**
     * cardObjects is cast unchecked to a list of custom card data. The type argument is not used,
     * and null input renders nothing.
     */
    @Suppress("UNCHECKED_CAST")
    open fun setupCards(type: String, cardObjects: Any?) {
        if (cardObjects != null) {
            renderCustomCards(cardObjects as List<CustomCardObject>)
        }
    }



    /**
     * Binding the indicator to the pager lets it follow page changes, and the explicit selection
     * keeps it aligned with the right-to-left start position set in renderCustomCards.
     */
    open fun createIndicatorLayout(
        viewPagerForCards: WrapHeightViewPager,
        size: Int
    ): LinearLayout {
        val layout = LinearLayout(context)
        layout.gravity = CENTER
        layout.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        val pageIndicatorView = PageIndicatorView(context)
        pageIndicatorView.setViewPager(viewPagerForCards)

        if (CustomCardBinder.isRtl()) {
            pageIndicatorView.setSelected(size - 1)
        }

        pageIndicatorView.setPadding(10)
        styleCardIndicator(pageIndicatorView)
        pageIndicatorView.setAnimationType(AnimationType.THIN_WORM)
        layout.addView(pageIndicatorView)
        return layout
    }

    // === Helper Methods ===
    private fun setupCardScrolling(
        cardsToInject: List<View>,
        viewPagerForCards: WrapHeightViewPager
    ) {
        // The scroll runnable must exist before setupCardPager adds its listener, because each
        // page selection may re-arm the timer that runs it.
        injectCards(cardsToInject, viewPagerForCards)
        val enableScroll = StringUtils.parseBoolean(LocalizationCache.getParameter("enableStaticCardScroll"))
        setupCardPager(viewPagerForCards, enableScroll, cardsToInject.size)
    }



    /**
     * Color.parseColor throws IllegalArgumentException for an unparseable string, which switches
     * both colours to the color23 and color3 theme entries.
     */
    open fun styleCardIndicator(pageIndicatorView: PageIndicatorView) {
        try {
            pageIndicatorView.setSelectedColor(
                Color.parseColor(
                    ThemeColorProvider
                        .getColor("sliderActiveState")
                )
            )
            pageIndicatorView.setUnselectedColor(
                Color.parseColor(
                    ThemeColorProvider
                        .getColor("sliderInactiveState")
                )
            )
        } catch (e: IllegalArgumentException) {
            pageIndicatorView.setSelectedColor(Color.parseColor(ThemeColorProvider.getColor("color23")))
            pageIndicatorView.setUnselectedColor(Color.parseColor(ThemeColorProvider.getColor("color3")))
        }
    }

    /**
     * Wraps around: with three cards, index 0 moves to 2 and index 2 moves to 1.
     */
    fun previousCard(
        viewPagerForCards: WrapHeightViewPager,
        cardsToInject: List<Any?>
    ) {
        val currentIndex = viewPagerForCards.currentItem
        if (currentIndex > 0) {
            viewPagerForCards.currentItem = currentIndex - 1
        } else {
            viewPagerForCards.currentItem = cardsToInject.size - 1
        }
    }

    /**
     * There are three outcomes. Offline, it loads the appVersion-substituted URL from Picasso's
     * cache only, unless that URL is empty or a partner URL. With the permission granted, it
     * requests the location, clears the stored denial and posts LocationEnabledEvent. Otherwise
     * the stored denial, or the permission state and refresh interval, decide between a greeting
     * update, a prompt and a direct image load.
     */
    private fun checkLocationPermission(isNetworkUnavailable: Boolean) {
        val imageUrl = buildBackgroundUrl(context, appVersion)

        if (isNetworkUnavailable) {
            // Offline: load only from the cache
            if (imageUrl.length > 0 && !imageUrl.contains(NEARBY_PARTNER)) {
                loadImageWithPicasso(imageUrl, false, true)
            } else {
                showDefaultBackground()
            }
        } else {
            if (PermissionHelper.isPermissionGranted(context)) {
                handleLocationPermissionGranted()
                val editor = PreferenceStore.preferences.edit()
                editor.putBoolean("LOCATION_PERMISSION_DENIED", false)
                editor.apply()
                EventBus.getBus().post(LocationEnabledEvent())
            } else {
                val permissionDenied = PreferenceStore.preferences.getBoolean("LOCATION_PERMISSION_DENIED", false)

                if (permissionDenied) {
                    handleLocationPermissionDenied()
                } else {
                    // The prompt is shown only when getPermissionState returns 1 and either the
                    // refresh interval has passed or the template is a partner URL, and only while
                    // the fragment is attached. Every other case loads the image directly.
                    val permissionStatus = PermissionHelper.getPermissionState(activity, Manifest.permission.ACCESS_FINE_LOCATION, 0)
                    val dhpBackgroundUrl = LocalizationCache.getParameter("dhpBackgroundImageUrl")
                    val checkPartnerUrl = dhpBackgroundUrl.lowercase(Locale.getDefault()).contains(NEARBY_PARTNER)

                    if (permissionStatus == 1 && (isBackgroundRefreshDue() || checkPartnerUrl)) {
                        if (fragment.isAdded()) {
                            showLocationPrompt()
                        }
                    } else {
                        loadBackgroundImage(imageUrl)
                    }
                }
            }
        }
    }



    /**
     * Builds one CustomCardView per data item, in list order. The image is set only when
     * StringUtils finds a drawable for the name, and each button passes its own data item to the
     * HomeFragment listener.
     */
    open fun List<CustomCardObject>.createCards(): List<CustomCardView> {
        val cardViews = mutableListOf<CustomCardView>()

        for (data in this) {
            val cardView = CustomCardView(context, null)
            cardView.title.text = data.title
            cardView.description.text = data.description

            val drawable = StringUtils.getDrawable(data.image, cardView.context)
            if (drawable != null) {
                cardView.image.setImageDrawable(drawable)
            }

            cardView.actionButton.text = data.buttonText

           cardView.actionButton.setOnClickListener {
                (fragment as HomeFragment)
                .cardActionButtonListener.invoke(data)
            }

            cardViews.add(cardView)
        }

        return cardViews
    }



    open fun showLocationPrompt() {
        buildLocationDialog()
    }

    /**
     * Always replaces cardsRunnable for the new pager, but auto-scroll starts here only when there
     * is more than one card. Handler() binds to the calling thread's Looper, so this must run on a
     * thread that has one.
     */
    fun injectCards(

        cardsToInject: List<Any?>,
        viewPagerForCards: WrapHeightViewPager
    ) {
        val handler = Handler()
        cardsRunnable = createScrollRunnable(cardsToInject, viewPagerForCards)
        if (cardsToInject.size > 1) {
            startAutoScroll(handler)
        }
    }

    /**
     * A missing timestamp (default -1) counts as due. Otherwise hours become milliseconds: 24
     * gives 86,400,000 ms, so a refresh stored 10 hours ago (36,000,000 ms) is not yet due.
     */
    private fun isRefreshIntervalElapsed(intervalHours: Long): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val lastRefreshTime = PreferenceStore.preferences.getLong("DHP_LAST_BG_REFRESH", -1)

        if (lastRefreshTime == -1L) {
            return true
        }

        val intervalMillis = intervalHours * 60 * 60 * 1000
        return currentTimeMillis - lastRefreshTime > intervalMillis
    }

   /**
    * Wraps forward: with three cards, index 2 goes back to 0.
    */
   fun nextCard(viewPagerForCards: WrapHeightViewPager, cardsToInject: List<Any?>) {
        val currentItem = viewPagerForCards.currentItem
        if (currentItem < cardsToInject.size - 1) {
            viewPagerForCards.currentItem = currentItem + 1
        } else {
            viewPagerForCards.currentItem = 0
        }
    }

    /**
     * The listener is added after the starting item was set, so the starting page's impression is
     * sent from a post after layout. Each later selection sends its own impression and, when
     * autoScroll is on, re-arms the timer.
     */
    fun setupCardPager(
        viewPagerForCards: WrapHeightViewPager,
        autoScroll: Boolean,
        cardCount: Int
    ) {
        val pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                if (autoScroll) {
                    val handler = Handler()
                    startAutoScroll(handler)
                }
                trackCardImpression(position + 1, cardCount)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(position: Int) {}
        }

        viewPagerForCards.addOnPageChangeListener(pageChangeListener)
        viewPagerForCards.post { trackCardImpression(viewPagerForCards.currentItem + 1, cardCount) }
    }


    /**
     * Positions are reported 1-based, for example the first of four cards as 1 and 4, with
     * card_type fixed to static card.
     */
    private fun trackCardImpression(position: Int, cardCount: Int) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val params = TripParamsFactory.create(context, connectivityManager)
        val paramMap = HashMap<String, String>().apply {
            put(AnalyticsKey.INSTANCE_ID.label, instanceId)
            put(AnalyticsKey.CARD_POSITION.label, position.toString())
            put(AnalyticsKey.TOTAL_CARDS.label, cardCount.toString())
            put("card_type", "static card")
        }
        params.setEventSpecificDataMap(paramMap)
        homePageInterface.contentAdapter
            .sendAnalyticsEvent(AnalyticsKey.MAppCustomCard.label, params)
    }

    /**
     * Reports true when there is no active network or the active one is not connected. Without a
     * ConnectivityManager the callback is not called at all.
     */
    private fun checkNetworkConnection(callback: (Boolean) -> Unit) {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (connectivityManager != null) {
            val activeNetwork = connectivityManager.activeNetworkInfo
            val isNetworkUnavailable = activeNetwork == null || !activeNetwork.isConnected
            callback(isNetworkUnavailable)
        }
    }

    // === Background & Images ===

    private fun buildBackgroundUrl(context: Context, countryCode: String): String {
        // Substitutes every {COUNTRY_CODE} placeholder, so a template ending in
        // /{COUNTRY_CODE}/bg.jpg with FR gives /FR/bg.jpg. A template without the placeholder is
        // returned unchanged.
        val urlTemplate = LocalizationCache.getParameter(
            "dhpBackgroundImageUrl")
        return urlTemplate.replace("{COUNTRY_CODE}", countryCode)
    }




    /**
     * Runs on a Handler post to the calling thread's Looper. invalidate drops Picasso's cached
     * copy before the fetch, OFFLINE restricts the request to cached data, and fetch only warms
     * the cache. Both success and failure then hand the same request to attachImageCallback, so a
     * failed fetch still shows the placeholder or error drawable.
     */
    private fun loadImageWithPicasso(urlBgIcon: String, invalidateCache: Boolean = false, enableOfflineCache: Boolean = false) {
        Handler().post {
            var requestCreator = Picasso.get().load(urlBgIcon)
            if (invalidateCache) {
                Picasso.get().invalidate(urlBgIcon)
            }
            if (enableOfflineCache) {
                requestCreator = requestCreator.networkPolicy(NetworkPolicy.OFFLINE)
            }
            requestCreator.fetch(
                object : Callback {
                    override fun onSuccess() {
                        attachImageCallback(requestCreator)
                    }

                    override fun onError(e: Exception?) {
                        Timber.e("Filed to fetch image $e")
                        attachImageCallback(requestCreator)
                    }
                }
            )
        }
    }

    /**
     * Both the placeholder and the error drawable are img_home_bg. A failure paints the error
     * drawable and stores IS_IMAGE_CACHED as false. A successful load stores the bitmap weakly in
     * AppInfo, paints it and stores true. While the fragment is attached and a background was
     * requested, it also records DHP_LAST_BG_REFRESH, which isRefreshIntervalElapsed measures
     * from.
     */
    private fun attachImageCallback(requestCreator: RequestCreator) {
        requestCreator.placeholder(R.drawable.img_home_bg)
        requestCreator.error(R.drawable.img_home_bg)
        val target = object : Target {
            override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                Timber.e("Failed$e")
                homePageInterface.scrollView.background = errorDrawable
                setBackgroundLoaded(false)

                val editor = PreferenceStore.preferences.edit()
                editor.putBoolean(PREFS_IMAGE_CACHED_KEY, isImageCached) // false
                editor.apply()
            }

            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                homePageInterface.scrollView.background = placeHolderDrawable
            }

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                AppInfo.setBitmapRef(WeakReference(bitmap))
                val bitmapRef = AppInfo.getBitmapRef()
                if (bitmapRef != null) {
                    val cachedBitmap = bitmapRef.get()
                    if (cachedBitmap != null) {
                        homePageInterface.scrollView.background =
                            BitmapDrawable(context.resources, cachedBitmap)
                        setBackgroundLoaded(true)

                        val editor = PreferenceStore.preferences.edit()
                        editor.putBoolean(PREFS_IMAGE_CACHED_KEY, isImageCached) // true only if image is loaded
                        editor.apply()
                    }
                }


                if (fragment.isAdded() && isBackgroundRequested) {
                    val refreshEditor = PreferenceStore.preferences.edit()
                    refreshEditor.putLong("DHP_LAST_BG_REFRESH", System.currentTimeMillis())
                    refreshEditor.commit()
                }
            }
        }
        // Stored before into is called, so the weakly held target survives until Picasso calls it.
        backgroundTarget = target
        requestCreator.into(target)
    }


    /**
     * The fallback URL uses appVersion as the country code and is built before the dialog, so the
     * Don't allow choice loads that URL.
     */
    private fun buildLocationDialog() {
        val backgroundUrl = buildBackgroundUrl(context, appVersion)

        locationDialog = c.a(
            context,
            LocalizationCache.getLabel("tx_merciapps_location_permission_description"),
            StringUtils.format(
                LocalizationCache.getLabel("tx_merciapps_allow_location"),
                listOf(LocalizationCache.getLabel("tx_merciapps_company"))
            )
        ) {
            // "Allow" option
            b(
                LocalizationCache.getLabel("tx_merciapps_allow")
            ) {
                locationDialog?.dismiss()

                run {
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                        5
                    )
                }
                // Clearing the stored denial lets later checkLocationPermission calls reach the
                // permission-state path again instead of handleLocationPermissionDenied.
                val editor = PreferenceStore.preferences.edit()
                editor.putBoolean("LOCATION_PERMISSION_DENIED", false)
                editor.apply()

                EventBus.getBus().post(LocationEnabledEvent())

            }

            // "Don't allow" option
            a(
                LocalizationCache.getLabel("tx_merciapps_dont_allow")
            ) {
                locationDialog?.dismiss()
                // Storing true makes later checkLocationPermission calls go straight to
                // handleLocationPermissionDenied without prompting.
                val editor = PreferenceStore.preferences.edit()
                editor.putBoolean("LOCATION_PERMISSION_DENIED", true)
                editor.apply()

                loadBackgroundImage(backgroundUrl)
            }

            a(false)

        }.a() as AlertDialog

    }
}
