/*
 * Hosts the boarding pass screen: a header plus a tab pager holding an upcoming and a past trip
 * fragment, or only the upcoming one when the arguments carry a list under
 * "boardingPassIntermediateData". onCreateView reads the arguments into fields, and onViewCreated
 * either restarts the activity when LocalizationCache asks for it or builds the header and pager
 * from those fields. A BoardingPassService, made in init with a weak reference to this fragment,
 * is started on resume and stopped on pause. scheduleTabShow and runPendingTabUpdate work as a
 * pair over pagerReady and tabAnimationPending, posting resetTabs first and clearTabs later.
 */
package app.boardingpass.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.boardingpass.service.BoardingPassService
import app.cabin.BoardingPassEvent
import app.bus.EventBus
import app.localization.LocalizationCache
import f.a.b.loyalty.ActivityRestarter
import app.booking.boardingpass.BoardingPass
import app.core.navigation.FragmentCallbacks
import app.progress.ProgressDialogHelper
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.ui.style.ViewStyler
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.tabview.TabView
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager
import java.lang.ref.WeakReference

class BoardingPassFragment : Fragment(){

    /**
     * Read by setupHeader, so it must be set in onCreateView before onViewCreated runs; false when
     * there are no arguments.
     */
    private var showBackButton = false

    lateinit var pageHeader: PageHeader
    private var fragmentCallbacks: FragmentCallbacks? = null

    private lateinit var safeActivity: AppCompatActivity

    /**
     * Assigned in init at construction, before any lifecycle callback, so onResume and onPause can
     * use it without a check.
     */
    private var boardingPassService: BoardingPassService

    /**
     * Only assigned in onCreateView, so every resume hands the service the same list and flag;
     * empty and false when the argument key is absent.
     */
    private var intermediateData: ArrayList<BoardingPass> = arrayListOf()
    private var hasIntermediateData = false

    /**
     * pagerReady is set only by setupTabs and cleared by scheduleTabShow, so scheduleTabShow acts
     * once per setupTabs and never in upcoming-only mode.
     */
    private var tabAnimationPending = false
    private var pagerReady = false

    // setup header
    private fun setupHeader()
    {
        // requireView throws without a view, so this runs only from onViewCreated.
        pageHeader = requireView().findViewById(ViewIds.boarding_pass_header)

        pageHeader.pageHeaderText.text = LocalizationCache.getString("tx_merciapps_label_boarding_passes")
        ViewStyler.applyTextStyle(pageHeader.pageHeaderText, "headerText", pageHeader.context)

        // When false the icon keeps whatever visibility the layout gives it.
        if (showBackButton)
        {
            val icon = pageHeader.pageHeaderIcon

            icon.visibility = View.VISIBLE
            icon.setImageDrawable(
                ContextCompat.getDrawable(icon.context, DrawableRes.img_page_back)
            )

            icon.setOnClickListener {
                // If the fragment is detached, activity is null and the click does nothing.
                activity?.onBackPressed()
            }
        }
    }

    private fun showUpcomingOnly() {

        val viewPager =
            requireView().findViewById<TabViewPager>(ViewIds.boardingPassViewPager)

        // A single tab with an empty title list; pagerReady stays false here.
        viewPager.setupTabs(
            childFragmentManager,
            listOf(UpcomingTripFragment()),
            mutableListOf(),
            false
        )
    }

    private fun setupTabs() {

        val viewPager =
            requireView().findViewById<TabViewPager>(ViewIds.boardingPassViewPager)

        val fragments = listOf(
            UpcomingTripFragment(),
            PastTripFragment()
        )

        val titles = listOf(
            LocalizationCache.getString("tx_merci_upcoming_trips"),
            LocalizationCache.getString("tx_merciapps_past_trips")
        )

        viewPager.setupTabs(childFragmentManager, fragments, titles)

        pagerReady = true
    }

    override fun onResume() {
        super.onResume()
        boardingPassService.start()
        boardingPassService.start(intermediateData,hasIntermediateData)
        }

    override fun onPause() {
        super.onPause()
        boardingPassService.stop()
        // Any tab update left pending by scheduleTabShow is posted when the screen pauses.
        runPendingTabUpdate()
    }

    companion object {
        /**
         * Only fragments built here get fragmentCallbacks; one recreated through the no-argument
         * constructor has none, and the ?. calls are skipped.
         */
        fun create(fragmentCallbacks: FragmentCallbacks): BoardingPassFragment {
            val fragment = BoardingPassFragment()
            fragment.fragmentCallbacks=fragmentCallbacks
            return fragment
        }
    }

    init {
        // The weak reference does not keep this fragment from being garbage collected.
        boardingPassService = BoardingPassService(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentCallbacks?.onFragmentCreated("BOARDING_PASS_FRAGMENT")
    }

    /**
     * Returns at once unless scheduleTabShow left an update pending; posting queues clearTabs to
     * run later on the UI thread.
     */
    fun runPendingTabUpdate() {
        if (!tabAnimationPending) return

        val viewPager =
            requireView().findViewById<TabViewPager>(ViewIds.boardingPassViewPager)

        val tabView = viewPager.tabView as TabView
        tabView.post(ShowTabsRunnable(tabView))

        tabAnimationPending = false
    }

    /**
     * Example: after setupTabs pagerReady is true, so this sets the pending flag, clears
     * pagerReady and posts resetTabs; a later pause then posts clearTabs and clears the flag.
     */
    fun scheduleTabShow() {
        if (!pagerReady) return
        tabAnimationPending = true
        pagerReady = false

        val viewPager =
            requireView().findViewById<TabViewPager>(ViewIds.boardingPassViewPager)

        val tabView = viewPager.tabView as TabView
        tabView.post(HideTabsRunnable(tabView))
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val bundle= arguments
        // The == true check treats null arguments like a missing key; the !! throws if the key
        // maps to null.
        if (bundle?.containsKey("boardingPassIntermediateData") == true) {
            intermediateData = bundle.getParcelableArrayList("boardingPassIntermediateData")!!
            hasIntermediateData = true
            // Posted on every onCreateView that finds the key, including when the view is rebuilt.
            EventBus.getInstance().post(BoardingPassEvent(false))
        }

        // Left unassigned when no activity is attached; it is read only on the restart path.
        this.activity?.let { this.safeActivity= it as AppCompatActivity }

        showBackButton = arguments?.getBoolean("DISPLAY_BACK") ?: false

        return inflater.inflate(LayoutIds.fragment_boardingpasspage, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returning here skips header and pager setup, so pagerReady stays false.
        if(LocalizationCache.needsRestart())
        {
            ActivityRestarter.INSTANCE.restartActivity(safeActivity)
            return
        }
        setupHeader()

        if (hasIntermediateData) {
            showUpcomingOnly()
        } else {
            setupTabs()
        }
        ProgressDialogHelper(activity!!)

        fragmentCallbacks?.onFragmentViewCreated("BOARDING_PASS_FRAGMENT")
    }
}
