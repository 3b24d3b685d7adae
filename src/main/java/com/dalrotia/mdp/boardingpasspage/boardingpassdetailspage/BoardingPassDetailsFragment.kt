/*
 * Shows a set of boarding passes as swipeable pages with a tab indicator and a header naming the
 * first pass's route, while pushing screen brightness to full. onCreateView reads the passes from
 * the "boardingPassData" argument and caches the activity. onViewCreated then builds one
 * BoardingPassView per pass, wires up the pager, tabs and header, and reports tracking. Brightness
 * is saved and maximized after setup and on resume, and restored on pause, with savedBrightness
 * marking whether a level is held. When the localization cache reports enabled, the activity is
 * restarted instead of the pages being built.
 */
package com.dalrotia.mdp.boardingpasspage.boardingpassdetailspage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.localization.LocalizationCache
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.core.navigation.FragmentCallbacks
import app.core.navigation.NavigationListener as TrackingListener
import app.booking.boardingpass.BoardingPass2 as BoardingPass
import app.boardingpass.view.BoardingPassView
import f.a.b.loyalty.ActivityRestarter
import app.ui.snackbar.isRtl
import app.resources.ids.AttrIds
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.google.android.material.tabs.TabLayout
import timber.log.Timber

class BoardingPassDetailsFragment : Fragment() {
     private lateinit var boardingPasses: List<BoardingPassView>
     private lateinit var boardingPassAdapter: BoardingPassAdapter
     private lateinit var tabLayout: TabLayout
     private lateinit var viewPager: ViewPager
     private lateinit var safeActivity: AppCompatActivity
     /**
      * Brightness in effect before this screen maximized it. Null means no level is held, which
      * lets onResume tell whether it still needs to save and maximize.
      */
     private var savedBrightness: Float? = null
     private lateinit var boardingPassDetailsViews: ArrayList<BoardingPass>
    var trackingListener: TrackingListener? = null
    var screenListener: FragmentCallbacks?=null

    /**
     * The window only picks up the change when the edited attributes are assigned back, so the
     * same object is read, modified and set again.
     */
    private fun saveAndMaximizeBrightness() {
        val activity = activity as? AppCompatActivity
        activity?.let {
            val layoutParams = it.window.attributes
            savedBrightness = layoutParams.screenBrightness
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            it.window.attributes = layoutParams
        }
    }

    private fun setupPageHeader() {
        val download: PageHeader= requireView().findViewById(ViewIds.boardingPassDetailsHeader)
        val headerLayout=download.pageHeaderLayout
        headerLayout.setBackgroundColor(ContextCompat.getColor(safeActivity, AttrIds.transparent))
        // This reads index 0, so the list must hold at least one pass. The label is formatted with
        // the source city first and the destination city second.
        download.pageHeaderText.text = StringUtils.format(LocalizationCache.instance.getLabel("tx_merciapps_mbp_from_to"), listOf(boardingPassDetailsViews[0].sourceCity.toString(),boardingPassDetailsViews[0].destinationCity.toString()))
        ViewStyler.applyTextStyle(
            download.pageHeaderText,"headerText2",
            download.context
        )
        download.pageHeaderIcon.setImageDrawable(ContextCompat.getDrawable(download.context, DrawableRes.img_page_back))
        download.pageHeaderIcon.drawable
            .setTint(TextStyler.parseColor("tintBoardingPassBackArrow"))
        download.pageHeaderIcon.setOnClickListener { activity?.onBackPressed() }
    }

    private fun restoreBrightness() {
        // Does nothing when no level was saved. Clearing the field afterwards lets the next resume
        // save the current level again.
        savedBrightness?.let { brightness ->
            activity?.window?.attributes?.let { layoutParams ->
                layoutParams.screenBrightness = brightness
                activity?.window?.attributes = layoutParams
            }
            savedBrightness = null
        }
    }

    private fun applyStatusBarColor() {
        val color = android.util.TypedValue()
        // Resolves colorPrimaryDark from the theme, following references, and sets the status bar
        // color only when the attribute resolves.
        if (context?.theme?.resolveAttribute(AttrIds.colorPrimaryDark, color, true) == true) activity?.window?.statusBarColor = color.data
    }

    override fun onPause() {
        super.onPause()
        // Brightness is maximized again in onResume, so the restored level lasts only while paused.
        restoreBrightness()
    }
    override fun onResume() {
        super.onResume()
        // onViewCreated has already saved and maximized before the first resume. This guard keeps
        // that first resume from recording the full level as the one to restore. After a pause has
        // cleared the field, the next resume saves and maximizes again.
        if (savedBrightness == null) saveAndMaximizeBrightness()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let { bundle ->
            val boardingPassDetailsViews = bundle.getParcelableArrayList<BoardingPass>("boardingPassData")
            Timber.d("${boardingPassDetailsViews?.size}")
            this.boardingPassDetailsViews = arguments?.getParcelableArrayList<BoardingPass>("boardingPassData")!!
        }
        activity?.let {
            safeActivity = it as AppCompatActivity
        }
        applyStatusBarColor()
        return inflater.inflate(LayoutIds.layout_boardingpass_details, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (LocalizationCache.instance.isEnabled){
            ActivityRestarter.INSTANCE.restartActivity(safeActivity)
        }else {
            boardingPasses = boardingPassDetailsViews.map { BoardingPassView(requireContext(), it) }
            viewPager = view.findViewById(ViewIds.view_pager)
            boardingPassAdapter = BoardingPassAdapter(boardingPasses)
            // In RTL the pages are reversed and the pager starts on the last page, so with three
            // passes, page 2 shows the first pass. Rotating the tabs 180 degrees mirrors the
            // indicator to match.
            if (isRtl()) { boardingPassAdapter = BoardingPassAdapter(boardingPasses.reversed()) }
            viewPager.adapter = boardingPassAdapter
            // Keeps all pass pages attached rather than recreating the ones far from the current
            // page.
            viewPager.offscreenPageLimit = boardingPasses.size
            tabLayout = requireView().findViewById(ViewIds.tab_layout)
            tabLayout.setupWithViewPager(viewPager, true)
            if (isRtl()){
                viewPager.currentItem= boardingPasses.size -1
                tabLayout.rotation=180f
            }
            updateTabVisibility(boardingPasses)
            setupPageHeader()
            screenListener?.trackScreen("BOARDING_PASS_DETAILS")
            // Falls back to an empty source when the argument is missing or is not a String.
            val source = arguments?.get("SOURCE") as? String ?: ""
            trackingListener?.trackSource(source, "BOARDING_PASS_DETAILS")
        }
       // This runs whether or not the activity was restarted above.
       saveAndMaximizeBrightness()
    }
    private fun updateTabVisibility(boardingPasses: List<BoardingPassView>) {
        tabLayout.visibility = if (boardingPasses.isNotEmpty()) View.VISIBLE else View.GONE
    }
    companion object {
        /**
         * Only sets the listeners; the boarding pass data and SOURCE reach the fragment through
         * its arguments.
         */
        fun newInstance(listener: FragmentCallbacks, trackingListener: TrackingListener): BoardingPassDetailsFragment {
            return BoardingPassDetailsFragment().apply {
                this.screenListener = listener
                this.trackingListener = trackingListener
            }
        }
    }
}
