/*
 * Binds a mutable list of TripInfo objects to MyTripsCard rows in a RecyclerView, and runs the
 * refresh, delete and image-request flows for those trips. onBindViewHolder wires click listeners,
 * fills the text fields, picks a button and overflow-menu layout for the trip's state, and loads
 * the card image. Each state branch stores a TripButtonType in the primary and secondary button
 * tags, and the click listeners read that tag back when a button is tapped. Refresh state is
 * shared through each trip's isRefreshing flag, the TRIP_REFRESH_START_TIME preference and
 * FlagStore, and bindClickListeners reads all three to decide whether the refresh animation plays.
 * Deleting a trip removes it from tripObjects, then updates stored booking references and the
 * stored upcoming-trip count.
 */
package app.trip.ui2

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.JobIntentService
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.mdp.R
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.AnalyticsKey
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.LocalizedDateFormatter
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.filterMatchingCorners
import app.ui.snackbar.CalendarUtils2
import app.ui.snackbar.DateFormatter
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.ui.snackbar.hideViews
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder
import f.a.b.c.font.util.TextStyler.parseColor
import app.style.ThemeColorProvider
import app.bus.EventBus
import app.trip2.AppInfo
import app.state.FlagStore
import app.search.management.SearchManager
import app.home.event.TripListEvent
import app.home.event.TripsRemovedEvent
import app.shared.events.navigation.WebViewEvent
import app.booking.model.BookingReference
import app.booking.model.TripInfo
import app.trip.airparser.TripListStore
import com.dalrotia.mdp.triplistpage.tripcard.ui.MyTripsCard
import trip.tags.TripFragmentTags
import app.trip.action.TripActionListener
import app.trip.action.TripButton
import app.trip.action.TripButtonType
import app.trips.nav.CemTripRequests
import app.trip.refresh.TripListDeleter
import app.trip.refresh.TripRefreshService
import app.trip.cem.CemRegistrationManager
import app.trips.nav.TripNavigator
import app.ui.drawable.ButtonBackground
import com.dalrotia.mdp.uiKitCommon.imagemanager.ImageResolver
import com.dalrotia.mdp.uiKitCommon.imagemanager.service.DestinationImageIntentService
import com.google.gson.Gson
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import com.shehabic.droppy.DroppyClickCallbackInterface
import com.shehabic.droppy.DroppyMenuItem
import com.shehabic.droppy.DroppyMenuPopup
import com.shehabic.droppy.animations.DroppyFadeInAnimation
import n.a.a.alert
import n.a.a.bundleOf
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale
import timber.log.Timber

/**
 * tripObjects is changed in place: deletes remove rows from it and refreshes set isRefreshing on
 * its items, so the caller's list and the adapter stay in step. fragmentName is compared with
 * TripFragmentTags to choose which event to post once the list becomes empty. The refresh and
 * delete flows cast context to AppCompatActivity, so they need an activity context.
 */
class TripListAdapter(
        var tripObjects: MutableList<TripInfo>,
        private val context: Context,
        private val tripCardListener: TripActionListener,
        private val fragmentName: String
) : RecyclerView.Adapter<TripListAdapter.TripViewHolder>() {

    /**
     * Runs the REFX refresh call on the IO dispatcher so the service call stays off the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Holds the delete confirmation dialog last shown by showDeleteDialog, so dismissAlertDialog
     * can close it from outside the adapter.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Counts the trips that are neither past nor pay-later-expired and saves that count as a
     * string under the analytics key label. For example, three trips of which one is past store
     * "2".
     */
    private fun saveUpcomingTripCount(){
        var editor = AppPrefsHolder.PreferenceStore.sharedPreferences().edit()
        var upcomingTripList = tripObjects.filter {
            !(it.isPastTrip || it.isPayLaterExpired)
        }
        editor.putString(AnalyticsKey.NUMBEROF_UPCOMINGTRIPS.getLabel(), upcomingTripList.size.toString())
        editor.apply()
    }

    // Clears the global refresh flag once the last refresh started more than 30 seconds ago
    private fun refreshIfStale() {
        // A start time stored 45 000 ms ago gives a difference above 30000 and turns the flag off.
        // If the key was never written it reads as 0L, the difference becomes the whole epoch
        // time, and the flag is cleared as well.
        if (System.currentTimeMillis() - AppPrefsHolder.PreferenceStore.sharedPreferences().getLong(
                        "TRIP_REFRESH_START_TIME",
                        0L
                ) > 30000) {
            FlagStore.setEnabled(false)
        }
    }

    /**
     * Asks the background image service to fetch arrival-airport images that are not yet
     * available. When every trip already has an image the map is empty and no work is enqueued.
     */
    fun requestTripImages() {
        val missingAirportCodes = collectImageUrls()
        if (missingAirportCodes.isNotEmpty()) {
            // 654 is passed as the JobIntentService job id. The request carries the
            // position-to-airport-code map under "imagesRequested", and setImageMap later uses the
            // same positions to rebind rows.
            JobIntentService.enqueueWork(
                    context,
                    DestinationImageIntentService::class.java,
                    654,
                    Intent().putExtras(bundleOf("imagesRequested" to missingAirportCodes))
            )
        }
    }

    /**
     * Does nothing when no dialog was ever shown or the dialog is already closed.
     */
    fun dismissAlertDialog() = alertDialog?.let { if (it.isShowing) it.dismiss() }

    /**
     * Starts a refresh of every listed trip and always returns true. The "getTripType" parameter
     * is upper-cased before the comparison, so "refx" also selects the batch path.
     */
    fun refreshAll(): Boolean {
        val refreshType =
                LocalizationCache.instance.getParameter(
                        "getTripType"
                ).uppercase()
        if (refreshType == "REFX") {
            // This marks the cards as refreshing and, like refreshTrip, writes
            // TRIP_REFRESH_START_TIME.
            AppPrefsHolder.PreferenceStore.sharedPreferences().edit()
                    .putLong("TRIP_REFRESH_START_TIME", System.currentTimeMillis()).apply()
            refreshTrips(tripObjects)
            // Only the REFX path clears isRefreshing here: the service callback resets every
            // trip's flag, then rebinds so the refresh animation stops.
            scope.launch {
                TripRefreshService.refreshRefxTrip(context, tripObjects) {
                    tripObjects.forEach { it.isRefreshing = false }
                    // The callback may run off the main thread, so the notify is posted on
                    // Dispatchers.Main, because RecyclerView change notifications must run on the
                    // UI thread.
                    launch(Dispatchers.Main) { notifyDataSetChanged() }
                }
            }
        } else {
            // The non-REFX path refreshes trips one at a time. Each refreshTrip call writes a new
            // start time and starts its own database load.
            tripObjects.forEach { refreshTrip(it) }
        }
        // Runs on both paths and receives the number of trips being refreshed.
        TripNavigator.refreshTrips(context, tripObjects.size)
        return true
    }

    /**
     * Attaches listeners that look up the trip by the holder's current adapter position when
     * tapped, not by the position at bind time. The method also decides whether the refresh
     * animation plays on this card.
     */
    private fun bindClickListeners(holder: TripViewHolder) {
        val card = holder.tripCard

        // A tap on the whole card calls onRemove with only the trip. The buttons instead pass the
        // TripButtonType stored in their tag.
        card.setOnClickListener {
            // adapterPosition is NO_POSITION while the row is being removed, and the guard skips
            // the tap instead of indexing tripObjects with -1.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) tripCardListener.onRemove(tripObjects[position])
        }

        card.tripPrimaryBtn.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val trip = tripObjects[position]
            // The tag is cast without a null check, so every state branch must set a tag on each
            // visible button before the user can tap it.
            val type = card.tripPrimaryBtn.tag as TripButtonType
            tripCardListener.onOpen(trip, type)
        }

        card.tripSecondaryBtn.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val trip = tripObjects[position]
            val type = card.tripSecondaryBtn.tag as TripButtonType
            tripCardListener.onClose(trip, type)
        }

        // The share listener is attached only when "enableSharingUpcomingTrips" is on.
        // onBindViewHolder separately hides the share button for past trips.
        if (StringUtils.toBoolean(
                        LocalizationCache.instance.getParameter(
                                "enableSharingUpcomingTrips"
                        )
                )
        ) {
            card.shareButton?.setOnClickListener {
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) tripCardListener.onOpen(tripObjects[position])
            }
            // Unlike the listeners, this label uses the position at bind time and gives each share
            // button a per-booking accessibility id.
            card.shareButton?.contentDescription =
                    "img_trip_share_with_circle_" + tripObjects[holder.adapterPosition].bookingRef
        }

        // Runs first, so a stale FlagStore flag is already cleared when the condition below reads
        // it.
        refreshIfStale()

        // The animation is hidden when the trip is not refreshing and the global flag is off, or
        // when the last start time is at least 30 000 ms old. For example, a trip still marked
        // refreshing with a start time 10 000 ms ago keeps animating. The same trip with a start
        // time 40 000 ms ago is shown still.
        if ((!tripObjects[holder.adapterPosition].isRefreshing &&
                        !FlagStore.isEnabled()) || (System.currentTimeMillis() - AppPrefsHolder.PreferenceStore.sharedPreferences()
                        .getLong(
                                "TRIP_REFRESH_START_TIME",
                                0L
                        ) >= 30000)
        ) {
            // Cancelling first stops an infinite animation left over from a recycled view before
            // the view is hidden.
            if (card.tripFlightAnimationView.isAnimating) {
                card.tripFlightAnimationView.cancelAnimation()
            }
            card.tripFlightAnimationView.visibility = View.GONE
            card.tripFlightAnimationHolder.visibility = View.GONE
        } else {
            card.tripFlightAnimationHolder.visibility = View.VISIBLE
            card.tripFlightAnimationView.visibility = View.VISIBLE
            // The Lottie composition loads its images from the "images" assets folder and repeats
            // until the next bind hides it.
            card.tripFlightAnimationView.setImageAssetsFolder("images")
            card.tripFlightAnimationView.setAnimation(
                    R.raw.refresh_trip
            )
            card.tripFlightAnimationView.setRepeatCount(ValueAnimator.INFINITE)
            card.tripFlightAnimationView.playAnimation()
        }
    }

    /**
     * The row is inflated with attachToRoot false, because RecyclerView attaches item views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder = TripViewHolder(
            LayoutInflater.from(parent.context).inflate(
                    R.layout.item_trip_list, parent, false
            )
        )

    /**
     * Inner class, so it can reach the adapter's members. It keeps only the card view that every
     * bind method works on.
     */
    inner class TripViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tripCard: MyTripsCard = itemView.findViewById(R.id.tripListCard)
    }

    /**
     * Listeners are bound first, then the text, then the state-dependent buttons and menu, then
     * the image. bindTripCardState may gray the image, and loadTripImage sets the final filter
     * after it.
     */
    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        val trip = tripObjects[position]
        bindClickListeners(holder)
        val card = holder.tripCard
        bindTripDetails(card, trip)
        bindTripCardState(card, trip)
        loadTripImage(card, trip)
        // Past trips hide the share button even when the sharing parameter gave it a listener.
        card.shareButton?.isVisible = !trip.isPastTrip
    }

    /**
     * When "enableTripCardLayout2" is on, hides the second button row and divider and gives the
     * main button row a background with a 2 dp corner radius. The corners come from
     * filterMatchingCorners over the "cardCornerType" parameter and "BL,BR".
     */
    private fun applyCompactLayout(holder: MyTripsCard) {
        if (StringUtils.toBoolean(
                        LocalizationCache.instance.getParameter(
                                "enableTripCardLayout2"
                        )
                )
        ) {
            holder.tripButtonLayout2.visibility = View.GONE
            holder.tripButtonDivider.visibility = View.GONE

            val backgroundService = ButtonBackground(
                    "card1ButtonsContainer", cornerRadiusDp = 2, corners = filterMatchingCorners(
                    LocalizationCache.instance.getParameter("cardCornerType"), "BL,BR"
            )

            )

            holder.tripButtonLayout.background = backgroundService

            // LinearLayout bottomMargin is in raw pixels, so this is 4 px, not 4 dp.
            // applyButtonLayout uses 6 px for the same row.
            var margin = 4
            val params = holder.tripButtonLayout.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = margin
            holder.tripButtonLayout.layoutParams = params
        }
    }

    /**
     * Return bound trips show the arrival city first; with the REFX trip type the city names
     * come from the airport code map.
     */
    @SuppressLint("SetTextI18n")
    private fun bindTripDetails(tripDetailsHolder: MyTripsCard, trip: TripInfo) {
        // Read again on every bind, so a changed parameter applies on the next rebind without
        // recreating the adapter.
        val refreshType =
            LocalizationCache.instance.getParameter(
                "getTripType"
            ).uppercase()

        tripDetailsHolder.tripCardImage.contentDescription = "trip_card_image"
        if (trip.isRTReturnBound) {
            if (refreshType != "REFX") {
                tripDetailsHolder.tripDepartureCity.text = trip.arrCity
                tripDetailsHolder.tripArrivalCity.text = trip.depCity
            } else {
                // For return-bound REFX trips the mapped name is cut at the first comma, so a map
                // value "A,B" shows as "A". A code missing from the map falls back to the city
                // stored on the trip.
                tripDetailsHolder.tripDepartureCity.text =
                    (SearchManager.INSTANCE.codeNameMap[trip.arrAirportIATA])?.split(',')
                        ?.get(0) ?: trip.arrCity
                tripDetailsHolder.tripArrivalCity.text =
                    (SearchManager.INSTANCE.codeNameMap[trip.depAirportIATA])?.split(',')
                        ?.get(0) ?: trip.depCity
            }
        } else {
            if (refreshType != "REFX") {
                tripDetailsHolder.tripDepartureCity.text = trip.depCity
                tripDetailsHolder.tripArrivalCity.text = trip.arrCity
            } else {
                // One-way and outbound REFX trips show the full mapped value without splitting it
                // on commas.
                tripDetailsHolder.tripDepartureCity.text =
                    SearchManager.INSTANCE.codeNameMap[trip.depAirportIATA]
                        ?: trip.depCity
                tripDetailsHolder.tripArrivalCity.text =
                    SearchManager.INSTANCE.codeNameMap[trip.arrAirportIATA]
                        ?: trip.arrCity
            }
        }
        val locale = Locale.getDefault()
        val formatter = LocalizedDateFormatter("dd MMM yyyy", locale)
        // split always returns at least one element, so a non-null string always reaches one of
        // the two branches. A null travelDates leaves the text view as it was.
        val datePartsStr = trip.travelDates?.split(" - ")
        if (datePartsStr != null) {
            // Only the first two parts are used. "01 Jan 2024 - 05 Jan 2024" becomes two localized
            // dates joined again with " - ". A part that does not parse as "dd MMM yyyy" is passed
            // on unchanged.
            if (datePartsStr.size > 1) {
                val startDateStr = StringUtils.parseDate(
                    datePartsStr[0],
                    "dd MMM yyyy"
                ) ?: datePartsStr[0]
                val startDateLoc = formatter.formatForLanguage(startDateStr, AppInfo.appName)
                val endDateStr = StringUtils.parseDate(
                    datePartsStr[1],
                    "dd MMM yyyy"
                ) ?: datePartsStr[1]
                val endDateLoc = formatter.formatForLanguage(endDateStr, AppInfo.appName)
                tripDetailsHolder.tripTravelDates.text = "$startDateLoc - $endDateLoc"
            } else {
                // A single date, with no " - " separator, goes through the same
                // parse-then-localize steps.
                if (trip.travelDates != null) {
                    val dateStrLoc = StringUtils.parseDate(
                        trip.travelDates!!,
                        "dd MMM yyyy"
                    ) ?: trip.travelDates!!
                    val formattedDate = formatter.formatForLanguage(dateStrLoc, AppInfo.appName)
                    tripDetailsHolder.tripTravelDates.text = formattedDate
                }
            }
        }
        // The booking reference goes through toString before upper-casing, so a null reference
        // prints as "NULL".
        tripDetailsHolder.tripBookingRefText.text = StringUtils.format(
            format = LocalizationCache.instance.getText("tx_merciapps_booking_ref_with_colon"),
            placeholders = listOf(
                trip.bookingRef.toString().uppercase()
            )
        )
        // Runs for every trip, expired ones included. bindCheckinMessage hides the message itself
        // when check-in does not apply.
        bindCheckinMessage(tripDetailsHolder, trip)

        // Only tripType "R" gets the round-trip arrow. Every other value, including "M", gets the
        // one-way arrow.
        if (trip.tripType == "R")
            tripDetailsHolder.tripArrowImage.setImageDrawable(
                DrawableLoader.getDrawable(
                    tripDetailsHolder.context,
                    R.drawable.img_trip_round
                )
            )
        else
            tripDetailsHolder.tripArrowImage.setImageDrawable(
                DrawableLoader.getDrawable(
                    tripDetailsHolder.context,
                    R.drawable.img_trip_oneway
                )
            )

        // A null segmentsLeftCount counts as 0, so the multi-city line shows only for "M" trips
        // with at least one segment left.
        if (trip.tripType == "M" && (trip.segmentsLeftCount ?: 0) > 0) {
            tripDetailsHolder.cityCountText.visibility = View.VISIBLE
            val cityText = StringUtils.format(
                LocalizationCache.instance.getText(
                    "tx_merciapps_tripcard_multicity"
                ),
                listOf(trip.segmentsLeftCount.toString())
            )
            tripDetailsHolder.cityCountText.text = cityText
        } else {
            tripDetailsHolder.cityCountText.visibility = View.GONE
        }
    }

    /**
     * Counts the live list, so the count drops right after a delete's removeAt.
     */
    override fun getItemCount(): Int = tripObjects.size

    /**
     * Maps each adapter position to the trip's arrival airport code when no image exists for that
     * code. Trips without a code are skipped. Two trips to the same airport give two entries under
     * different positions.
     */
    fun collectImageUrls(): HashMap<Int, String> {
        val missingAirportCodes = HashMap<Int, String>()
        tripObjects.forEachIndexed { index, trip ->
            trip.arrAirportIATA?.let { airportCode ->
                if (!hasDrawable(airportCode)) {
                    missingAirportCodes[index] = airportCode
                }
            }
        }
        return missingAirportCodes
    }

    // True when an image for the airport is already available
    fun hasDrawable(airportCode: String): Boolean {
        // An empty result or the sentinel "drawableDoesNotExist" both mean no image. Any other
        // string counts as available.
        val imageInfo = ImageResolver.resolveAirportImage(context, airportCode, true)
        return imageInfo.isNotEmpty() && imageInfo != "drawableDoesNotExist"
    }

    /**
     * Only the keys are used. They are the positions from collectImageUrls, and rebinding them
     * calls loadTripImage again. If rows moved since the request was built, a different row is
     * refreshed.
     */
    fun setImageMap(imagesMap: Map<Int, String>) {
        imagesMap.forEach { (key, _) ->
            notifyItemChanged(key)
        }
    }

    /**
     * Past trips and expired pay-later trips share one gray, details-only layout. Every other trip
     * goes through the active-state checks.
     */
    private fun bindTripCardState(card: MyTripsCard, trip: TripInfo) {
        if (trip.isPayLaterExpired || trip.isPastTrip) bindExpiredTripCard(card, trip)
        else bindActiveTripCard(card, trip)
    }

    /**
     * The menu starts with Refresh and Delete, then each branch adds entries at index 0. The
     * branch chosen here decides what the two buttons show.
     */
    private fun bindActiveTripCard(card: MyTripsCard, trip: TripInfo) {
        val menu = buildMenuItems(trip)
        // The checks run in a fixed order: on-hold, then add-service, then checked-in, then
        // check-in open, then plain upcoming. A trip that is checked in and also has add-service
        // enabled goes to bindNewTripActions, which handles its checked-in case itself.
        if (trip.isOnHold && StringUtils.toBoolean(
                    LocalizationCache.instance.getParameter(
                            "enablePayNowOnTripCard"
                    ), true
            )
        ) {
            bindPayNowCard(card, trip, menu)
        } else if (StringUtils.toBoolean(
                    LocalizationCache.instance.getParameter(
                            "enableAddServiceOnTripCard"
                    ), true
            ) && trip.isAddServiceEnabled
        ) {
            bindNewTripActions(card, trip, menu)
        } else if (trip.isCheckedIn) {
            bindCheckinCard(card, trip, menu)
        } else if (trip.isCheckInOpen) {
            bindCheckinState(card, trip, menu)
        } else {
            bindUpcomingCard(card, trip, menu)
        }
    }

    /**
     * Sets up the buttons for an on-hold booking that has not been paid yet. The overflow menu is
     * attached on every path.
     */
    private fun bindPayNowCard(
            card: MyTripsCard,
            trip: TripInfo,
            menu: MutableList<TripButton>
    ) {
        when {
            // When the running app's package name equals AppInfo.bundleId, only a details button
            // is shown, with no pay-now action and no expiry message.
            card.context.packageName == AppInfo.bundleId -> {
                card.tripPrimaryBtn.text =
                    LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
                card.tripPrimaryBtn.contentDescription = "breadcrumbs_details"
                card.tripPrimaryBtn.tag = TripButtonType.ShareType.INSTANCE
                card.tripSecondaryBtn.visibility = View.GONE
                card.tripMessageLayout.visibility = View.GONE
            }
            else -> {
                card.tripPrimaryBtn.text =
                    LocalizationCache.instance.getText("tx_merciapps_paynow")
                card.tripPrimaryBtn.contentDescription = "paynow"
                card.tripSecondaryBtn.visibility = View.VISIBLE
                card.tripSecondaryBtn.text =
                    LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
                card.tripSecondaryBtn.contentDescription = "breadcrumbs_details"
                // Builds a relative text from onHoldTime to the current time. An empty result
                // means no expiry message can be shown.
                val expiryMsg = DateFormatter.formatRelative(
                        CalendarUtils2.toDate(trip.onHoldTime), CalendarUtils2.toDate(
                        System.currentTimeMillis()))

                // With a message, the primary button reads pay now and carries CancelType, and the
                // secondary reads details and carries ShareType. Without one, bindDefaultButtons
                // resets the card to a single details button and grays the image.
                if (expiryMsg.isNotEmpty()) {
                    card.tripMessageLayout.visibility = View.VISIBLE
                    card.tripMessageText.text = StringUtils.format(
                            LocalizationCache.instance.getText(
                                    "tx_merciapps_onhold_expire_msg"
                            ), listOf(expiryMsg)
                    )

                    card.tripPrimaryBtn.tag = TripButtonType.CancelType.INSTANCE
                    card.tripSecondaryBtn.tag = TripButtonType.ShareType.INSTANCE
                } else bindDefaultButtons(card)
            }
        }
        showOverflowMenu(menu, card, trip)
    }

    /**
     * The primary button always offers add-service. The secondary button and the extra menu
     * entries depend on check-in status.
     */
    private fun bindNewTripActions(
        card: MyTripsCard,
        trip: TripInfo,
        menu: MutableList<TripButton>
    ) {
        card.tripMessageLayout.visibility = View.GONE
        card.tripPrimaryBtn.text =
            LocalizationCache.instance.getText("tx_merci_text_add_service")
        card.tripPrimaryBtn.contentDescription = "text_add_service"
        card.tripPrimaryBtn.tag = TripButtonType.AddServiceType.INSTANCE
        card.tripPrimaryBtn.visibility = View.VISIBLE

        // Checked in: the secondary button shows the boarding pass (EditType), and the menu gets
        // details, then flight status, then check-in when eligible and open, each inserted at the
        // front. Starting from [Refresh, Delete] the menu ends as [Check-in, Flight status,
        // Details, Refresh, Delete].
        if (trip.isCheckedIn) {
            card.tripSecondaryBtn.text =
                LocalizationCache.instance.getText("tx_merci_checkin_bptitle")
            card.tripSecondaryBtn.contentDescription = "checkin_bptitle"
            card.tripSecondaryBtn.visibility = View.VISIBLE
            card.tripSecondaryBtn.tag = TripButtonType.EditType.INSTANCE

            menu.add(
                    0,
                    TripButton(
                            LocalizationCache.instance.getText(
                                    "tx_merci_breadcrumbs_details"
                            ), R.drawable.img_trip_show_details
                    )
            )

            addFlightStatusItem(trip, menu)

            if (isCheckinEligible(trip) && trip.isCheckInOpen) {
                menu.add(
                        0,
                        TripButton(
                                LocalizationCache.instance.getText(
                                        "tx_merciapps_mytrip_checkin"
                                ), R.drawable.img_trip_checkin
                        )
                )
            }
        } else if (trip.isCheckInOpen) {
            // Open and eligible: the secondary button offers check-in with DeleteType, the same
            // type the overflow check-in entry sends. Details then moves into the menu.
            if (isCheckinEligible(trip)) {
                card.tripSecondaryBtn.text =
                    LocalizationCache.instance.getText("tx_merciapps_mytrip_checkin")
                card.tripSecondaryBtn.contentDescription = "mytrip_checkin"
                card.tripSecondaryBtn.visibility = View.VISIBLE
                card.tripSecondaryBtn.tag = TripButtonType.DeleteType.INSTANCE
                menu.add(
                        0,
                        TripButton(
                                LocalizationCache.instance.getText(
                                        "tx_merci_breadcrumbs_details"
                                ), R.drawable.img_trip_show_details
                        )
                )
                addFlightStatusItem(trip, menu)
            } else {
                card.tripSecondaryBtn.visibility = View.VISIBLE
                card.tripSecondaryBtn.text =
                    LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
                card.tripSecondaryBtn.contentDescription =
                    "breadcrumbs_details"
                card.tripSecondaryBtn.tag = TripButtonType.ShareType.INSTANCE

                addFlightStatusItem(trip, menu)
            }
        } else {
            card.tripSecondaryBtn.visibility = View.VISIBLE
            card.tripSecondaryBtn.text =
                LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
            card.tripSecondaryBtn.contentDescription = "breadcrumbs_details"
            card.tripSecondaryBtn.tag = TripButtonType.ShareType.INSTANCE

            addFlightStatusItem(trip, menu)
        }

        showOverflowMenu(menu, card, trip)
    }

    /**
     * A plain upcoming trip shows one details button. The secondary button and the message are
     * hidden, and the menu keeps only the base entries.
     */
    private fun bindUpcomingCard(
            card: MyTripsCard,
            trip: TripInfo,
            menu: MutableList<TripButton>
    ) {
        card.tripPrimaryBtn.text =
                LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
        card.tripPrimaryBtn.contentDescription = "breadcrumbs_details"
        if (StringUtils.toBoolean(
                        LocalizationCache.instance.getParameter(
                                "enableTripCardLayout2"
                        )
                )
        )
            applyButtonLayout(card)

        hideViews(listOf(card.tripSecondaryBtn, card.tripMessageLayout))
        card.tripPrimaryBtn.tag = TripButtonType.ShareType.INSTANCE
        showOverflowMenu(menu, card, trip)
    }


    /**
     * Checked-in trips lead with the boarding pass. Flight status is added before the check-in
     * test, so details, when added, lands in front of it.
     */
    private fun bindCheckinCard(
            card: MyTripsCard,
            trip: TripInfo,
            menu: MutableList<TripButton>
    ) {
        card.tripMessageLayout.visibility = View.GONE
        card.tripPrimaryBtn.text =
                LocalizationCache.instance.getText("tx_merci_checkin_bptitle")
        card.tripPrimaryBtn.contentDescription = "checkin_bptitle"
        card.tripPrimaryBtn.tag = TripButtonType.EditType.INSTANCE
        card.tripPrimaryBtn.visibility = View.VISIBLE

        addFlightStatusItem(trip, menu)

        // Eligible and open, the menu becomes [Details, Flight status, Refresh, Delete]. Otherwise
        // details stays on the secondary button and is not repeated in the menu.
        if (isCheckinEligible(trip) && trip.isCheckInOpen) {
            card.tripSecondaryBtn.text =
                    LocalizationCache.instance.getText("tx_merciapps_mytrip_checkin")
            card.tripSecondaryBtn.contentDescription = "mytrip_checkin"
            card.tripSecondaryBtn.visibility = View.VISIBLE
            card.tripSecondaryBtn.tag = TripButtonType.DeleteType.INSTANCE
            menu.add(
                    0,
                    TripButton(
                            LocalizationCache.instance.getText(
                                    "tx_merci_breadcrumbs_details"
                            ), R.drawable.img_trip_show_details
                    )
            )
        } else {
            card.tripSecondaryBtn.visibility = View.VISIBLE
            card.tripSecondaryBtn.text =
                    LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
            card.tripSecondaryBtn.contentDescription =
                    "breadcrumbs_details"
            card.tripSecondaryBtn.tag = TripButtonType.ShareType.INSTANCE
        }

        showOverflowMenu(menu, card, trip)
    }

    /**
     * Public so it can be called apart from a full bind. It shows at most one line: how long until
     * check-in closes or how long until it opens.
     */
    fun bindCheckinMessage(
            tripListCard: MyTripsCard,
            current: TripInfo
    ) {
        // Hidden first, so a recycled card does not keep a message from the trip it showed before.
        tripListCard.tripMsg.visibility = View.GONE
        if (isCheckinEligible(current)) {
            // The closing message wins while check-in is open and its counter is positive. A
            // counter of zero or below shows nothing for that case, and the opening message is
            // tried next.
            if (current.isCheckInOpen && current.checkInClosesCounter > 0) {
                tripListCard.tripMsg.visibility = View.VISIBLE
                tripListCard.tripMsg.text = StringUtils.format(
                        LocalizationCache.instance.getText(
                                "tx_merciapps_checkin_close_msg"
                        ),
                        listOf(
                                DateFormatter.formatRelative(
                                        CalendarUtils2.toDate(current.checkInClosesCounter),
                                        Date()
                                )
                        )
                )
            } else if (current.checkInOpenCounter > 0) {
                tripListCard.tripMsg.visibility = View.VISIBLE
                tripListCard.tripMsg.text = StringUtils.format(
                        LocalizationCache.instance.getText(
                                "tx_merciapps_checkin_open"
                        ),
                        listOf(
                                DateFormatter.formatRelative(
                                        CalendarUtils2.toDate(current.checkInOpenCounter),
                                        Date()
                                )
                        )
                )
            }
        }
    }

    /**
     * Returns a fresh list on each bind, because the state branches insert into it.
     */
    private fun buildMenuItems(trip: TripInfo): MutableList<TripButton> {
        val menu = mutableListOf(
            TripButton(
                LocalizationCache.instance.getText("tx_merciapps_refresh_trip"),
                R.drawable.img_trip_refresh
            ),
            TripButton(
                LocalizationCache.instance.getText("tx_merciapps_delete_trip"),
                R.drawable.img_trip_delete
            )
        )

        // Share is appended last only when sharing and the second layout are both enabled and the
        // trip is not past, so it always stays at the bottom of the menu.
        if (StringUtils.toBoolean(
                LocalizationCache.instance.getParameter(
                    "enableSharingUpcomingTrips"
                )
            )
            && StringUtils.toBoolean(
                LocalizationCache.instance.getParameter(
                    "enableTripCardLayout2"
                )
            )
            && !trip.isPastTrip
        ) {
            menu.add(
                TripButton(
                    LocalizationCache.instance.getText("tx_merciapps_share_trip"),
                    R.drawable.img_trip_share
                )
            )
        }

        return menu
    }

    /**
     * Fallback used when an on-hold trip has no expiry text. It leaves one details button and
     * grays the image, the same way expired cards look.
     */
    private fun bindDefaultButtons(card: MyTripsCard) {
        card.tripPrimaryBtn.text =
                LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
        card.tripPrimaryBtn.contentDescription = "breadcrumbs_details"
        card.tripPrimaryBtn.tag = TripButtonType.ShareType.INSTANCE
        if (StringUtils.toBoolean(
                        LocalizationCache.instance.getParameter(
                                "enableTripCardLayout2"
                        )
                )
        )
            applyButtonLayout(card)
        hideViews(listOf(card.tripSecondaryBtn, card.tripMessageLayout))
        applyGrayscale(card.tripCardImage)
    }

    // Adds a flight status entry for the first segment eligible for a status check
    private fun addFlightStatusItem(
            trip: TripInfo,
            menu: MutableList<TripButton>
    ) {
        // The empty default means no segment qualified, and the check below then adds nothing.
        var info = Triple<String?, String?, Long>("", "", 0L)
        for (segment in trip.segments) {
            if (segment.eligibleForStatusCheck) {
                info = Triple(
                        segment.airlineCode,
                        segment.flightNumber,
                        segment.departureDateTimeGMT
                )
                break
            }
        }
        // Only the airline code is tested. An eligible segment with a null or empty airline code
        // adds no entry, even if it has a flight number. The Triple becomes the menu item payload
        // that showOverflowMenu later casts for FlightType.
        if (!info.first.isNullOrEmpty())
            menu.add(
                    0,
                    TripButton(
                            LocalizationCache.instance.getText(
                                    "tx_merci_text_flight_status"
                            ), R.drawable.img_trip_flight_status, info
                    )
            )
    }

    /**
     * For trips whose check-in is open but not completed. Flight status goes into the menu first,
     * so details, when added, sits in front of it.
     */
    private fun bindCheckinState(
            card: MyTripsCard,
            trip: TripInfo,
            menu: MutableList<TripButton>
    ) {
        addFlightStatusItem(trip, menu)
        if (isCheckinEligible(trip)) {
            card.tripPrimaryBtn.text =
                    LocalizationCache.instance.getText("tx_merciapps_mytrip_checkin")
            card.tripPrimaryBtn.contentDescription = "mytrip_checkin"
            card.tripMessageLayout.visibility = View.GONE
            card.tripPrimaryBtn.tag = TripButtonType.DeleteType.INSTANCE
            // With "tripCardCheckinEligibleShowBP" on, the secondary button shows the boarding
            // pass and details moves into the menu. With it off, details stays on the secondary
            // button.
            if (StringUtils.toBoolean(
                            LocalizationCache.instance.getParameter(
                                    "tripCardCheckinEligibleShowBP"
                            )
                    )
            ) {
                card.tripSecondaryBtn.visibility = View.VISIBLE
                card.tripSecondaryBtn.text = LocalizationCache.instance.getText(
                        "tx_merci_checkin_bptitle"
                )
                card.tripSecondaryBtn.contentDescription = "checkin_bptitle"
                card.tripSecondaryBtn.tag = TripButtonType.EditType.INSTANCE
                menu.add(
                        0,
                        TripButton(
                                LocalizationCache.instance.getText(
                                        "tx_merci_breadcrumbs_details"
                                ), R.drawable.img_trip_show_details
                        )
                )
            } else {
                card.tripSecondaryBtn.visibility = View.VISIBLE
                card.tripSecondaryBtn.text =
                        LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
                card.tripSecondaryBtn.contentDescription =
                        "breadcrumbs_details"
                card.tripSecondaryBtn.tag = TripButtonType.ShareType.INSTANCE
            }
        } else {
            // For trips not eligible for check-in, the primary button shows either the boarding
            // pass or details, again chosen by "tripCardCheckinEligibleShowBP".
            card.tripPrimaryBtn.apply {
                if (StringUtils.toBoolean(
                                LocalizationCache.instance.getParameter(
                                        "tripCardCheckinEligibleShowBP"
                                )
                        )
                ) {
                    visibility = View.VISIBLE
                    text = LocalizationCache.instance.getText(
                            "tx_merci_checkin_bptitle"
                    )
                    contentDescription = "checkin_bptitle"
                    tag = TripButtonType.EditType.INSTANCE
                    menu.add(
                            0,
                            TripButton(
                                    LocalizationCache.instance.getText(
                                            "tx_merci_breadcrumbs_details"
                                    ),
                                    R.drawable.img_trip_show_details
                            )
                    )
                } else {
                    visibility = View.VISIBLE
                    text =
                            LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
                    contentDescription = "breadcrumbs_details"
                    tag = TripButtonType.ShareType.INSTANCE
                    card.tripSecondaryBtn.visibility = View.GONE
                    card.tripMessageLayout.visibility = View.GONE
                }
            }
        }

        showOverflowMenu(menu, card, trip)
    }

    /**
     * Refreshes one trip by reloading the trip list from the database. The start time is written
     * before the in-progress check, so a repeated tap still pushes the 30-second window forward.
     */
    private fun refreshTrip(tripInfo: TripInfo) {
        val editor = AppPrefsHolder.PreferenceStore.sharedPreferences()
                .edit()
        editor.putLong("TRIP_REFRESH_START_TIME", System.currentTimeMillis())
        editor.apply()
        // A trip already refreshing only logs, so a second load for the same trip does not start.
        if (tripInfo.isRefreshing) {
            Timber.e("Refresh already in progress")
        } else {
            tripInfo.isRefreshing = true
            notifyDataSetChanged()
            // Marking the trip and rebinding before the load lets bindClickListeners show the
            // animation while the load runs. On success, onClose receives the trip, and the
            // updated list is posted on the event bus for dispatch to the watch.
            TripListStore.loadTripsFromDb(true) { success: Boolean, updatedList: String? ->
                if (success) {
                    tripCardListener.onClose(tripInfo)
                    EventBus.getInstance()
                            .b(
                                    WebViewEvent(
                                            "TRIP_LIST_MODIFIED",
                                            "DISPATCH_TO_WATCH",
                                            WeakReference(context as AppCompatActivity),
                                            bundleOf(
                                                    "UPDATED_TRIP_LIST" to updatedList
                                            )
                                    )
                            )
                } else {
                    // On failure the flag is cleared and the card rebinds, which stops the
                    // animation.
                    Timber.e("Update trip in DB failed")
                    tripInfo.isRefreshing = false
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Marks every trip that is not already refreshing. The REFX service callback in refreshAll
     * clears the flags again.
     */
    private fun refreshTrips(tripObjects: MutableList<TripInfo>) {
        tripObjects.forEach { trip ->
            if (trip.isRefreshing) {
                Timber.e("Refresh already in progress")
            } else {
                trip.isRefreshing = true
                notifyDataSetChanged()
            }
        }
    }

    /**
     * position is the index captured when the menu was built, and a successful delete removes that
     * row. The dialog is kept in alertDialog and can only be closed by its buttons.
     */
    private fun showDeleteDialog(
            trip: TripInfo,
            position: Int
    ) {
        // Filled inside the storage callback with one entry per remaining booking, then sent with
        // the DELETE notification request.
        val jsonArray = JSONArray()
        alertDialog = context.alert(
                LocalizationCache.instance.getText(
                        "tx_merciapps_delete_trip_msg"
                ),
                LocalizationCache.instance.getText("tx_merciapps_are_you_sure")
        ) {
            // bookingRef is force-unwrapped, so a trip without a booking reference throws here
            // when the delete is confirmed.
            positiveButton(LocalizationCache.instance.getText("tx_merciapps_msg_delete")) {
                TripListDeleter.INSTANCE.deleteTripList(
                        trip.bookingRef!!
                ) { success: Boolean, updatedTripList: String? ->
                    if (success) {
                        tripObjects.removeAt(position)
                        notifyItemRemoved(position)
                        // Rebinding from the removed index to the end keeps later rows consistent
                        // with their new, shifted positions.
                        notifyItemRangeChanged(position, itemCount)
                        // When the last trip is removed, the past tab posts TripListEvent, the
                        // upcoming tab posts TripsRemovedEvent plus the watch update, and any
                        // other fragmentName only logs.
                        if (tripObjects.size == 0) {
                            when (fragmentName) {
                                TripFragmentTags.INSTANCE.pastTag -> EventBus.getInstance()
                                        .b(TripListEvent(tripObjects))
                                TripFragmentTags.INSTANCE.upcomingTag -> {
                                    EventBus.getInstance().b(TripsRemovedEvent(tripObjects))
                                    EventBus.getInstance()
                                            .b(
                                                    WebViewEvent(
                                                            "TRIP_LIST_MODIFIED",
                                                            "DISPATCH_TO_WATCH",
                                                            WeakReference(context as AppCompatActivity),
                                                            bundleOf(
                                                                    "UPDATED_TRIP_LIST" to updatedTripList
                                                            )
                                                    )
                                            )
                                }
                                else -> Timber.e("Incorrect Fragment Type Passed")
                            }
                        }
                        // Drops the deleted booking from the stored references and re-registers the rest
                        EntryStore.getValue("BOOKING_REFERENCE_DATA") { storedData: String? ->
                            if (!storedData.isNullOrEmpty()) {
                                // The stored JSON is turned into a BookingReference, the deleted
                                // reference is removed from its map, and the map is saved back
                                // before the remaining entries are read.
                                val bookingReference = Gson().fromJson(storedData, BookingReference::class.java)
                                bookingReference.bookingReferenceMap.remove(trip.bookingRef!!)
                                EntryStore.putValue("BOOKING_REFERENCE_DATA", Gson().toJson(bookingReference))
                                // Each booking still stored is appended to jsonArray with its
                                // passenger's last and first names.
                                bookingReference.bookingReferenceMap.forEach { (bookingRef, passenger) ->
                                    CemTripRequests.instance.appendTripJson(
                                            bookingRef,
                                            passenger.lastName,
                                            passenger.firstName,
                                            jsonArray
                                    )
                                }
                            }
                            // Runs even when nothing was stored. In that case the DELETE request
                            // goes out with an empty array.
                            if (StringUtils.toBoolean(
                                            LocalizationCache.instance.getParameter("enableAppsNotification")
                                    )
                            ) {
                                CemRegistrationManager.INSTANCE.sendCemRequest(
                                        "DELETE",
                                        jsonArray,
                                        AppInfo.appId
                                ) { isSuccess: Boolean ->
                                    Timber.d("Delete Request -> $isSuccess")
                                }
                            }
                        }
                        // Only deleting an upcoming trip changes the stored upcoming count.
                        // Deleting a past or expired trip leaves it alone.
                        if (!trip.isPastTrip && !trip.isPayLaterExpired) {
                            saveUpcomingTripCount()
                        }
                    } else {
                        Timber.e("Error occurred while deleting the trip")
                    }
                }
            }
            negativeButton(
                    LocalizationCache.instance.getText(
                            "tx_merciapps_cancel"
                    )
            ) {
                it.dismiss()
            }
            // Not cancelable, so back presses and outside taps do not dismiss it, and the user
            // must pick delete or cancel.
            isCancelable = false
        }.show() as AlertDialog
    }

    /**
     * Same styling as applyCompactLayout but with a 6 px bottom margin. Callers check
     * "enableTripCardLayout2" before calling it.
     */
    private fun applyButtonLayout(holder: MyTripsCard) {
        holder.apply {
            hideViews(listOf(tripButtonLayout2, tripButtonDivider))
            val backgroundService = ButtonBackground(
                "card1ButtonsContainer", cornerRadiusDp = 2, corners = filterMatchingCorners(
                    LocalizationCache.instance.getParameter("cardCornerType"), "BL,BR")
            )


            tripButtonLayout.background = backgroundService

            var margin = 6
            val params = tripButtonLayout.layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = margin
            tripButtonLayout.layoutParams = params
        }
    }

    /**
     * Expired and past trips get a grayscale image, a single details button and a menu that holds
     * only Delete.
     */
    private fun bindExpiredTripCard(card: MyTripsCard, trip: TripInfo) {
        applyGrayscale(card.tripCardImage)
        hideViews(listOf(card.tripSecondaryBtn, card.tripMessageLayout))

        card.tripPrimaryBtn.text =
                LocalizationCache.instance.getText("tx_merci_breadcrumbs_details")
        card.tripPrimaryBtn.contentDescription = "breadcrumbs_details"
        card.tripPrimaryBtn.tag = TripButtonType.ShareType.INSTANCE
        applyCompactLayout(card)
        // Only an expired pay-later booking shows the "booking expired" message. A past trip keeps
        // the message area hidden.
        if (trip.isPayLaterExpired) {
            card.tripMessageLayout.visibility = View.VISIBLE
            card.tripMessageText.text =
                    LocalizationCache.instance.getText("tx_merciapps_booking_expired")
        } else {
            card.tripMessageLayout.visibility = View.GONE
        }

        val menu = listOf(
                TripButton(
                        LocalizationCache.instance.getText(
                                "tx_merciapps_delete_trip"
                        ), R.drawable.img_trip_delete
                )
        )
        showOverflowMenu(menu, card, trip)
    }

    /**
     * Builds the popup once per bind and attaches it to the overflow button. A tap maps the chosen
     * index back into menu, then dispatches on the item's localized name.
     */
    private fun showOverflowMenu(
            menu: List<TripButton>,
            card: MyTripsCard,
            trip: TripInfo
    ) {
        val builder = DroppyMenuPopup.Builder(context, card.tripOverFlowBtn)

        // Droppy 0.6.0 has no typeface setter, so the "actionMenuItemsText" font is not applied.
        builder.setOnDismissCallback(EmptyActionCallback())
        builder.setOnClick(EmptyItemClickListener())

        // indexOf gives -1 when the trip is no longer in tripObjects. The value is fixed when the
        // card is bound and later passed to showDeleteDialog.
        val position = tripObjects.indexOf(trip)
        menu.forEach { c -> builder.addMenuItem(DroppyMenuItem(c.name, c.ordinal)) }
        builder.setOnClick { _, index ->
            val item = menu[index]
            // Names are compared with freshly looked-up localized texts in order. If two keys
            // localize to the same text, the first matching branch wins.
            when (item.name) {
                LocalizationCache.instance.getText(
                        "tx_merciapps_refresh_trip"
                ) -> refreshTrip(trip)

                LocalizationCache.instance.getText(
                        "tx_merciapps_delete_trip"
                ) -> showDeleteDialog(
                        trip,
                        position
                )

                LocalizationCache.instance.getText(
                        "tx_merci_breadcrumbs_details"
                ) -> tripCardListener.onRemove(trip, TripButtonType.ShareType.INSTANCE)

                LocalizationCache.instance.getText(
                        "tx_merciapps_mytrip_checkin"
                ) -> tripCardListener.onRemove(trip, TripButtonType.DeleteType.INSTANCE)

                // The payload is the Triple from addFlightStatusItem, and it is cast to non-null
                // types for FlightType.
                LocalizationCache.instance.getText(
                        "tx_merci_text_flight_status"
                ) -> tripCardListener.onRemove(
                    trip,
                    TripButtonType.FlightType(item.payload as Triple<String, String, Long>)
                )

                LocalizationCache.instance.getText(
                        "tx_merciapps_share_trip"
                ) -> tripCardListener.onOpen(trip)
            }
        }
        // The listener holds the builder and builds a new popup on every tap.
        card.tripOverFlowBtn.setOnClickListener(OverflowMenuClickListener(builder))
    }

    /**
     * Empty dismiss callback, so the popup needs no extra handling when it closes.
     */
    class EmptyActionCallback : DroppyMenuPopup.OnDismissCallback {
        override fun call() {}
    }

    /**
     * Empty item-click callback. The dispatching click lambda is set on the builder in
     * showOverflowMenu.
     */
    class EmptyItemClickListener : DroppyClickCallbackInterface {
        override fun call(v: View, i: Int) {}
    }

    /**
     * Builds and shows a new popup with a fade-in animation on each tap of the overflow button.
     */
    class OverflowMenuClickListener(private val menuBuilder: DroppyMenuPopup.Builder) : View.OnClickListener {
        override fun onClick(v: View) {
            menuBuilder.setPopupAnimation(DroppyFadeInAnimation())
            menuBuilder.build().show()
        }
    }

    /**
     * ImageResolver returns "drawableExists" for a bundled image, "drawableDoesNotExist" or empty
     * for none, and anything else is treated as a location for Picasso. The result is true when an
     * image was set or requested, and onBindViewHolder ignores it.
     */
    private fun loadTripImage(card: MyTripsCard, trip: TripInfo): Boolean {
        val imageView = card.tripCardImage
        val imageInfo = ImageResolver.resolveTripImage(context, trip)

        when {
            imageInfo.isNotEmpty() -> {
                when (imageInfo) {
                    "drawableExists" -> {
                        // The arrival code is force-unwrapped and lower-cased to match the
                        // drawable resource name. If no drawable has that name, nothing is set but
                        // the method still returns true.
                        val airportCode = trip.arrAirportIATA!!.lowercase()
                        StringUtils.getDrawableByName(airportCode, context)?.let { drawable ->
                            imageView.setImageDrawable(drawable)
                            if (!trip.isPastTrip && !trip.isPayLaterExpired) applyOverlay(
                                    imageView
                            )
                            else applyGrayscale(imageView)
                        }
                        return true
                    }

                    "drawableDoesNotExist" -> return false
                    else -> {
                        // The default trip image is used while loading and on error. fit() scales
                        // the image to the ImageView's measured size.
                        Picasso.get().load(imageInfo).apply {
                            placeholder(R.drawable.img_trip_default)
                            error(R.drawable.img_trip_default)
                            fit()
                        }.into(imageView, object : Callback {
                            // The filter is applied after the image arrives: overlay for active
                            // trips, grayscale for past or expired ones.
                            override fun onSuccess() {
                                if (!trip.isPastTrip && !trip.isPayLaterExpired) applyOverlay(
                                        imageView
                                ) else applyGrayscale(imageView)
                            }

                            // On error only the exception is logged. The default image from
                            // error() stays without a color filter.
                            override fun onError(e: Exception) {
                                Timber.e(e)
                            }
                        })
                        return true
                    }
                }
            }

            else -> return false
        }
    }

    /**
     * Removes any earlier filter, such as the overlay from a previous bind, then applies a
     * zero-saturation matrix so the image shows in grayscale.
     */
    private fun applyGrayscale(imageView: ImageView) {
        imageView.clearColorFilter()
        ColorMatrix().apply {
            setSaturation(0f)
            imageView.colorFilter = ColorMatrixColorFilter(this)
        }
    }

    /**
     * Tints the image with the theme color "card1InformationOverlay" using the OVERLAY blend mode,
     * after clearing any grayscale filter left from a recycled bind.
     */
    private fun applyOverlay(imageView: ImageView) {
        imageView.clearColorFilter()

        imageView.setColorFilter(
                parseColor("card1InformationOverlay"), PorterDuff.Mode.OVERLAY
        )
    }

    /**
     * Check-in applies only when the "checkinType" parameter is non-empty and the trip is not
     * blocked by the codeshare rule. An empty parameter turns check-in off for every trip.
     */
    private fun isCheckinEligible(tripInfo: TripInfo): Boolean =
        LocalizationCache.instance.getParameter(
            "checkinType"
        ).isNotEmpty() && !isCodeshareCheckin(tripInfo)

    /**
     * True only when "enableCodeshareCheckin" is on and the trip has isDisableCheckinCodeshare
     * set. With the parameter off, the trip flag is ignored.
     */
    private fun isCodeshareCheckin(tripInfo: TripInfo): Boolean =
        StringUtils.toBoolean(
            LocalizationCache.instance.getParameter(
                "enableCodeshareCheckin"
            )
        )
            && tripInfo.isDisableCheckinCodeshare
}
