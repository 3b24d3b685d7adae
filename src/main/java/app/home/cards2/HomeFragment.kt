/*
 * Home screen fragment. When its view is created, it picks one of two presenters from a localized
 * flag, inflates the layout, caches its views and exposes them through PageLayoutViews, then
 * starts the presenter. Lifecycle callbacks are forwarded to the presenter. The location flow runs
 * from a granted permission result to requestLocation, then handleLocation, which starts geocoder
 * lookups. Their string results come back on the main thread through this fragment's Observer
 * methods and go to the presenter. onCreateView must set safeContext, safeActivity and the
 * presenter before onViewCreated reads them.
 */
package app.home.cards2

import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.localization.LocalizationCache
import f.a.b.r.contract.PageLayoutViews
import app.home.cards.HomePageCards
import app.home.cards.HomePresenter as HomePagePresenter
import app.home.presenter.HomePresenter
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import mobile.app.common.feature.model.card.CustomCardData as CardActionData
import app.core.navigation.FragmentCallbacks
import app.booking.url.AppConfig as FCL
import app.storage.database.prefs.AppPrefsHolder
import app.ui.snackbar.StringUtils
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.GeoCoderIntentService
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.startLocationUpdates
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.HashMap
import timber.log.Timber

class HomeFragment : Fragment(), PageLayoutViews, Observer<String> {
    companion object FACTORY {
        /**
         * The callbacks are kept only in fields, not in the arguments Bundle, so an instance built
         * any other way has fragmentCallbacks null and cardActionButtonListener uninitialised.
         */
        fun create(fragmentCallbacks: FragmentCallbacks, cardActionButtonListener: (CardActionData) -> Unit): HomeFragment {
            val fragment = HomeFragment()
            fragment.fragmentCallbacks = fragmentCallbacks
            fragment.cardActionButtonListener = cardActionButtonListener
            return fragment
        }
    }

    /**
     * safeContext and safeActivity are assigned in onCreateView, and the views below in
     * onViewCreated; reading any of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var safeContext: Context
    lateinit var safeActivity: AppCompatActivity
    lateinit var header: PageHeader
    lateinit var layoutForInjection: LinearLayout
    lateinit var welcomeText1: TextView
    lateinit var welcomeText2: TextView
    lateinit var pageContainer: ScrollView
    lateinit var airlineImage: ImageView
    lateinit var homePageStateHandler: HomePresenter
    /**
     * These PageLayoutViews getters return the lateinit fields, so they can only be called after
     * onViewCreated has assigned them.
     */
    override fun getContentAdapter() = homePageStateHandler
    override fun getContainerLayout() = layoutForInjection
    override fun getPageHeader() = header
    override fun getScrollView() = pageContainer
    override fun getTitleView() = welcomeText1
    override fun getSubtitleView() = welcomeText2
    lateinit var cardActionButtonListener: (CardActionData) -> Unit
    /**
     * Stays null until onCreateView; every lifecycle and observer forward uses a safe call, so
     * events that arrive earlier are dropped.
     */
    private var presenter: HomePagePresenter? = null
    private lateinit var location: Location
    var fragmentCallbacks: FragmentCallbacks? = null
    private val pageName = "nearbypartner"
    /**
     * Created lazily by findCachedViewById and keyed by view id; emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun onResume() {
        super.onResume()
        presenter?.refreshHomePage()
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPageResumed()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val stringHelper: String = "home_page_fragment"
        fragmentCallbacks?.onFragmentCreated(stringHelper)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Assumes the fragment is attached here; if context or activity were null, these fields
        // stay unset and constructing the presenter below throws.
        context?.let { safeContext = it }
        activity?.let { safeActivity = it as AppCompatActivity }
        // Any non-empty "dynamicHomeCard" string selects HomePageCards; otherwise it uses
        // HomePagePresenter, the aliased app.home.cards.HomePresenter, which differs from
        // app.home.presenter.HomePresenter used for homePageStateHandler.
        presenter = if (LocalizationCache.instance.getString("dynamicHomeCard").isNotEmpty())
            HomePageCards(safeContext, this@HomeFragment, safeActivity, this@HomeFragment)
        else HomePagePresenter(safeContext, this@HomeFragment, safeActivity, this@HomeFragment)

        presenter?.clearBackgroundCache()


        return inflater.inflate(LayoutIds.fragment_home, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findCachedViewById needs the fragment's view, which exists only once onCreateView has
        // returned, so these lookups belong here; a missing id gives null and the non-null cast
        // throws.
        header = findCachedViewById(ViewIds.homeHeader) as PageHeader
        pageContainer = findCachedViewById(ViewIds.parent_view) as ScrollView
        layoutForInjection = findCachedViewById(ViewIds.layout_for_injection) as LinearLayout
        welcomeText1 = findCachedViewById(ViewIds.welcome_text1) as TextView
        welcomeText2 = findCachedViewById(ViewIds.welcome_text2) as TextView
        airlineImage = findCachedViewById(ViewIds.airlineLogo) as ImageView
        // With the designer border flag enabled, the logo replaces both greeting texts.
        if (StringUtils.isEnabled(FCL.getValue(safeContext, "MC_DESIGNER_BORDER"))) {
            airlineImage.visibility = View.VISIBLE
            welcomeText1.visibility = View.GONE
            welcomeText2.visibility = View.GONE
        }

        // Built after the views are assigned and before initHomePage, so getContentAdapter already
        // returns it when the presenter starts.
        homePageStateHandler = HomePresenter(this@HomeFragment)

        presenter?.initHomePage()
        val stringHelper : String = "home_page_fragment"
        fragmentCallbacks?.onFragmentViewCreated(stringHelper)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.onDestroyView()
        // Without clearing, the next onViewCreated would get the cached views of the destroyed
        // hierarchy, because a non-null entry skips the lookup.
        clearViewCache()
    }

    fun handleLocation(location: Location) {
        // The country code lookup is skipped when the background URL contains "nearbypartner" in
        // any case, e.g. ".../NearbyPartner/bg.jpg". The city lookup runs only when a dynamic home
        // card is configured.
        if (!LocalizationCache.instance.getString("dhpBackgroundImageUrl").lowercase().contains(pageName)) {
            GeoCoderIntentService.startCountryCodeLookup(safeContext, location)
        }
        if (LocalizationCache.instance.getString("dynamicHomeCard").isNotEmpty()) {
            GeoCoderIntentService.startCityNameLookup(safeContext, location)
        }
        // The subject is subscribed again on every call, and results are delivered to onNext on
        // the main thread.
        GeoCoderIntentService.getResultSubject().observeOn(AndroidSchedulers.mainThread()).subscribe(this)
    }

    override fun onSubscribe(d: Disposable) {
        // The Disposable goes only to the presenter; this fragment keeps no reference to it.
        presenter?.onSubscribe(d)
    }

    override fun onError(e: Throwable) {
        presenter?.onError(e)
    }

    override fun onNext(t: String) {
        // Every emitted string is handed to the presenter as a city name.
        presenter?.onCityNameReceived(t)
    }

    override fun onComplete() {
        // Nothing to do when the lookups end.
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 5 is the location permission request
        if (requestCode == 5) {
            // An empty grantResults, as with a cancelled request, takes the denial branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppPrefsHolder.prefRef.getPreferences().edit().putBoolean("ALLOW_ACCESS_LOCATION", true).apply()
                requestLocation()
                Timber.d("Permission Granted")
            } else {
                // On denial the greeting is set without any location, and both preference flags
                // record the refusal.
                updateGreeting()
                AppPrefsHolder.prefRef.getPreferences().edit().putBoolean("ALLOW_ACCESS_LOCATION", false).apply()
                AppPrefsHolder.prefRef.getPreferences().edit().putBoolean("LOCATION_PERMISSION_DENIED", true).apply()
                Timber.e("Permission Not Granted")
            }
        }
    }

    fun requestLocation() {
        startLocationUpdates { locationResult ->
            location = locationResult.lastLocation ?: return@startLocationUpdates
            handleLocation(location)
        }
    }

    fun updateGreeting() {
        val welcomeCharSequence = LocalizationCache.getLabel("tx_merciapps_welcome_text_1")
        presenter?.setWelcomeText(welcomeCharSequence)
    }

    // Views are looked up once and kept until the view is destroyed
    fun findCachedViewById(id: Int): View? {
        // A null entry counts as a miss, so ids not found are looked up again on every call; with
        // no view it returns null and caches nothing.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        if (cachedView == null) {
            val rootView = view ?: return null
            cachedView = rootView.findViewById(id)
            viewCache!![id] = cachedView
        }
        return cachedView
    }

    fun clearViewCache() {
        // Empties the map but keeps it, so later lookups reuse the same instance.
        viewCache?.clear()
    }

}
