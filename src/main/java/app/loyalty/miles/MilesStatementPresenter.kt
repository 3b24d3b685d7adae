/*
 * Drives the miles statement screen: it fills the balance card from the session, styles the views,
 * and loads the member's miles activities month by month through the sign-in service. `initialize`
 * registers the screen-state observers, binds the summary views (which may start the first fetch)
 * and then applies styles. Each fetch reports its start and finish to `vouchersState`. On success
 * the parsed statement is handed to the event bus as a `MilesActivitiesEvent`, and the grouped
 * activities come back through `onNewVouchers` into `updateMilesUI`. The mutable `calendar` field
 * is shared between the initial fetch, "load more" and "show less", and marks the oldest date
 * fetched so far.
 */
package app.loyalty.miles

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.VectorDrawable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.bus.EventBus
import app.localization.LocalizationCache
import app.ui.styling.applyBackground
import app.ui.styling.applyStyle
import app.ui.drawable.ButtonBackground
import f.a.b.c.font.util.TextStyler.parseColor
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils.Companion.isTrue
import app.ui.snackbar.parseInt
import app.domain.data.parser.ActivitiesParser
import app.search.management.SearchManager
import app.domain.event.common.MilesActivitiesEvent
import app.shared.events.navigation.WebViewEvent
import app.data.model.miles.ActivityCategory
import app.data.model.miles.MilesActivity
import app.domain.model.loyalty.MilesStatementBuilder
import app.data.model.miles.MonthGroup
import flight.booking.model.SearchData
import app.validation.miles.MonthListAdapter
import app.vouchers.contract.SignInService
import app.vouchers.contract.VouchersScreen
import app.validation.FormUtils.decryptStoredCredentials
import app.loyalty.network.ActivitiesService
import app.loyalty.network.PointsExpiryService
import app.resources.R
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The fragment, activity and screen passed in are held for the presenter's lifetime. The open
 * handlers let subclasses replace how loading and fetching are shown or done.
 */
open class MilesStatementPresenter(
    safeContext: Context,
    safeFragment: Fragment,
    safeActivity: AppCompatActivity,
    milesStatementInterface: VouchersScreen
) {
    private val context: Context = safeContext
    private val safeFragment: Fragment = safeFragment
    private val activity = safeActivity
    private val statementView: VouchersScreen = milesStatementInterface
    /**
     * Starts at now. After the first fetch it sits on the first day of the oldest month loaded,
     * and each "load more" moves it back two months; "show less" resets it to now.
     */
    private var calendar: Calendar = Calendar.getInstance()
    private var interactor: SignInService = ActivitiesService(context)
    private val pointsExpiryService = PointsExpiryService(context)

    /**
     * The flag chooses INVISIBLE rather than GONE, so a hidden redeem button still takes up its
     * space in the layout.
     */
    private fun bindRedeemButton() {
        //==logic to check flag===//
        if (isTrue(LocalizationCache.getFlag("enableALMSRedeemMiles"))) {
            statementView.expiringMilesBox.redeemButton.visibility = View.VISIBLE
        } else {
            statementView.expiringMilesBox.redeemButton.visibility = View.INVISIBLE
        }

        statementView.expiringMilesBox.redeemButton.apply {
            text = LocalizationCache.getString("tx_merci_loyalty_sidebar_redeem")
            setOnClickListener {
                // Leaves this screen before the search page is requested, passing a `SearchData`
                // with pay-with-miles pre-checked in the bundle.
                activity.onBackPressed()
                val searchData = SearchData(isPayWithMilesChecked = true)
                val bundle = bundleOf("milesSearchData" to searchData)

                //Pay With Miles can be enabled by flag here when redeem button is clicked
                if (isTrue(LocalizationCache.getFlag("enablePayWithMiles"))) {
                    //Enable Pay with Miles.
                    SearchManager.setPayWithMilesEnabled(true)
                }
                // The activity is wrapped in a WeakReference, so the event does not keep the
                // activity reachable.
                EventBus.getInstance()
                    .b(WebViewEvent(safeFragment::class.java.simpleName, "SEARCH_PAGE", WeakReference(activity), bundle))
            }
        }

    }

    private fun bindShowLessButton() {
        statementView.primaryButton.apply {

            val gradientDrawable = ButtonBackground(
                colorKey = "btnSecondaryBorder",
                cornerRadiusDp = 4,
                backgroundColorKey = "btnSecondaryBg"
            )

            background = gradientDrawable

            applyStyle(this, "btnSecondaryText", context)

            text = LocalizationCache.getString("tx_merciapps_loyalty_loyalty_show_less")
            setOnClickListener {
                // Resetting to now means the next "load more" again counts back from the current
                // month rather than from the oldest month shown.
                calendar = Calendar.getInstance()
                statementView.vouchersState.reload()
            }
        }
    }

    /**
     * Every session value falls back to "-" when the session or that field is null. The activities
     * fetch and the "load more" button are set up only when the session has a `loadMoreDate`.
     */
    private fun bindSummaryViews() {

        statementView.run {

            pageHeader.pageHeaderText.text = LocalizationCache.getString("tx_merciapps_loyalty_miles_activities")

            pageHeader.pageHeaderIcon.apply {
                val sesticon = DrawableLoader.getDrawable(
                    this@MilesStatementPresenter.context,
                    R.drawable.img_page_back
                )
                setImageDrawable(sesticon)
                drawable.setTintList(null)
                setOnClickListener { activity.onBackPressed() }
            }

            //Tint the background of the bottom layout
            val bottomLayoutBackground = bottomLayout.background as VectorDrawable
            bottomLayoutBackground.setTint(parseColor("milesCardHeaderBg"))

            titleView.text = LocalizationCache.getString("tx_merciapps_loyalty_miles_balance")
            labelText.text =
                sessionInfo?.miles ?: "-"
            descriptionText.text = LocalizationCache.getString("tx_merciapps_loyalty_award_miles")
            headingText.text =
                sessionInfo?.miles ?: "-"
            captionText.text = LocalizationCache.getString("tx_merciapps_loyalty_tier_miles")
            amountText.text =
                sessionInfo?.tierMiles ?: "-"
            dateText.text = LocalizationCache.getString("tx_merciapps_loyalty_tier_sector")
            footerText.text =
                sessionInfo?.tierSector ?: "-"
            priceText.text = LocalizationCache.getString("tx_merci_loyalty_activities_tier")
            subtitleView.text =
                sessionInfo?.activitiesTier ?: "-"
            statusText.text = sessionInfo?.activitiesTier ?: "-"
            codeText.text = sessionInfo?.tierCode ?: "-"

            updateProgress()
            nameText.text =
                LocalizationCache.getString("tx_merciapps_loyalty_user_miles_activities")

            bindRedeemButton()

            sessionInfo?.apply {
                // First fetch window: from the first of the current month up to now. For example,
                // on 15 March it covers 1 March to 15 March and leaves `calendar` on 1 March.
                // `calendar.time` returns a separate Date, so `endDate` is unaffected by the later
                // `set`.
                loadMoreDate?.let { loadMoreDate ->
                    val endDate = calendar.time
                    calendar.set(Calendar.DAY_OF_MONTH, 1)
                    val startDate = calendar.time

                    decryptStoredCredentials(context) { userName, password, _ ->
                        fetchActivities(userName, password, startDate, endDate)
                    }
                    bindLoadMoreButton(loadMoreDate)
                }
            }

            bindShowLessButton()
        }
    }

    private fun applyStyles() {
        statementView.run {
            applyBackground(mainLayout, "pageBg")
            applyStyle(pageHeader.pageHeaderText, "headerText", context)

            val containerLayoutDrawable = ButtonBackground(
                colorKey = "milesCardBorder",
                cornerRadiusDp = 1,
                backgroundColorKey = "milesCardBg",
                shadowColorKey = "milesCardShadow"
            ).apply {
                setCornerRadius(10f)
                setStrokeWidth(2f)
            }

            containerLayout.background = containerLayoutDrawable

            applyStyle(titleView, "milesHeading2", context)
            applyStyle(labelText, "milesContent2", context)

            applyStyle(descriptionText, "milesHeading3", context)
            applyStyle(headingText, "milesContent3", context)

            applyStyle(captionText, "milesHeading3", context)
            applyStyle(amountText, "milesContent3", context)

            applyStyle(dateText, "milesHeading3", context)
            applyStyle(footerText, "milesContent3", context)

            applyStyle(priceText, "milesHeading3", context)
            applyStyle(subtitleView, "milesContent4", context)


            applyStyle(statusText, "milesContent5", context)
            applyStyle(codeText, "milesContent5", context)
            progressBar.progressTintList = ColorStateList.valueOf(parseColor("milesStatusHeighlight"))
            progressBar.progressBackgroundTintList = ColorStateList.valueOf(parseColor("milesStatusBg"))

            nameText.background = ButtonBackground("list2TitleBg", 2, shadowColorKey = "")
            applyStyle(nameText, "list2TitleText", context)
        }
    }

    /**
     * Shows tier miles as a share of the tier target. With tierMiles 3000 and remainingMiles 2000,
     * max is 5000 and progress is 3000, a 60% bar. Missing values count as 0, so with no session
     * both max and progress are 0.
     */
    private fun updateProgress() {
        statementView.run {
            val tierMiles = sessionInfo?.tierMiles?.parseInt() ?: 0
            val remainingMiles = sessionInfo?.remainingMiles?.parseInt() ?: 0
            progressBar.max = tierMiles + remainingMiles
            progressBar.progress = tierMiles
        }
    }

    open fun handleShowLoadingDialog() {
        statementView.loadingIndicator.show(LocalizationCache.getString("tx_merci_loading"))
    }

    /**
     * Wires the screen state's callbacks to this presenter's handlers.
     */
    open fun observeViewModel() {
        statementView.vouchersState.run {
            onExpiringMilesTextChanged(::showExpiringMilesText)
            onNewVouchers(::updateMilesUI)
            onLoading(::handleShowLoadingDialog)
            onCompleted(::handleHideLoadingDialog)
            onShowLessVisibilityChanged(::displayShowLessButton)
        }
    }

    fun onStart() {
        statementView.vouchersState.onStart()
    }

    fun onStop() {
        statementView.vouchersState.onStop()
    }

    fun onDestroy() {
        statementView.vouchersState.onDestroy()
    }

    /**
     * Observers are registered first, so the handlers are in place before `bindSummaryViews` can
     * start a fetch. Styles are applied last, over the views and buttons that binding has already
     * set up.
     */
    fun initialize() {
        observeViewModel()
        bindSummaryViews()
        applyStyles()
    }

    /**
     * An empty message hides the whole expiring-miles box with GONE. A non-empty message only
     * replaces the text and does not change the box's visibility.
     */
    private fun showExpiringMilesText(expiringMilesMessage2: String){
        if(expiringMilesMessage2.isEmpty())
            statementView.expiringMilesBox.visibility = View.GONE
        else
            statementView.expiringMilesBox.expiringMilesMessage.text = expiringMilesMessage2
    }

    open fun handleHideLoadingDialog() {
        statementView.loadingIndicator.dismiss()
    }

    private fun bindLoadMoreButton(loadMoreDate: String) {
        statementView.secondaryButton.apply {

            val gradientDrawable = ButtonBackground(
                colorKey = "btnSecondaryBorder",
                cornerRadiusDp = 4,
                backgroundColorKey = "btnSecondaryBg"
            )

            background = gradientDrawable

            applyStyle(this, "btnSecondaryText", context)

            text = LocalizationCache.getString("tx_merciapps_loyalty_loyalty_load_more")
            // Continuing the example with `calendar` on 1 March: stepping back one day gives the
            // end date, 28 or 29 February. Moving to the 1st and back a month gives the start
            // date, 1 January. `calendar` is left there, so the next click fetches 1 November to
            // 31 December.
            setOnClickListener {
                // End on the last day of the previous month, start two months before that
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.DAY_OF_MONTH, -1)
                val endDate = calendar.time
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MONTH, -1)
                val startDate = calendar.time
                decryptStoredCredentials(this@MilesStatementPresenter.context) { userName, password, _ ->
                    fetchActivities(userName, password, startDate, endDate)
                }
            }
        }
    }

    /**
     * Both bounds are sent as yyyyMMdd followed by "0000"; for example, 1 March 2024 becomes
     * "202403010000". Locale.ENGLISH keeps the digits ASCII whatever the device locale.
     */
    open fun fetchActivities(userName: String, password: String, startDate: Date, endDate: Date) {
        val formatter = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
        val start = "${formatter.format(startDate)}0000"
        val end = "${formatter.format(endDate)}0000"

        // `finishFetch` runs in the callback whether or not the call succeeded, so every
        // `startFetch` is matched by a `finishFetch`.
        statementView.vouchersState.startFetch()
        interactor.signIn(userName, password, start, end) { success, data ->
            if (success) {
                // The same start and end strings sent to the service are passed to the parser. The
                // event is sent only when the builder returns a non-null statement.
                val activitiesList = ActivitiesParser.parse(data, start, end)
                val statement = MilesStatementBuilder().run {
                    add(activitiesList)
                    build()
                }
                statement?.let { EventBus.getInstance().b(MilesActivitiesEvent(it)) }
            }
            statementView.vouchersState.finishFetch()
        }
    }

    /**
     * Each update installs a new layout manager and adapter, replacing whatever list was shown
     * before. The map keeps months, and categories within each month, in insertion order.
     */
    private fun updateMilesUI(activitiesList: LinkedHashMap<MonthGroup, LinkedHashMap<ActivityCategory, ArrayList<MilesActivity>>>) {
        statementView.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MilesStatementPresenter.context)
            adapter = MonthListAdapter(activitiesList, this@MilesStatementPresenter.context)
        }
        // With nested scrolling off, the list's scrolling is left to an enclosing scrolling
        // container.
        ViewCompat.setNestedScrollingEnabled(statementView.recyclerView, false)
    }

    /**
     * Hiding uses GONE, so the "show less" button takes no space while it is hidden.
     */
    private fun displayShowLessButton(isVisible: Boolean) {
        if (isVisible) statementView.primaryButton.visibility = View.VISIBLE
        else statementView.primaryButton.visibility = View.GONE
    }
}
