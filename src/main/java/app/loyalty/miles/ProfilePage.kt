/*
 * Drives a loyalty profile screen by filling the views exposed by a ProfileView from its
 * profileData and from LocalizationCache config flags and strings. setupToolbar registers
 * callbacks on profileState, and refreshPassengerMiles asks profileState to fetch passengers. When
 * data arrives, initializePageWithPassengerData stores the first profile and its images, decrypts
 * the saved credentials into userName and password, and then calls bindProfile. bindProfile then
 * runs, in order, an optional expiring-miles login, the redeem button, the loyalty card, the miles
 * box, the feature tiles, the logout and edit buttons, the name labels and the app bar listener.
 * Tile and redeem clicks post WebViewEvent objects on the EventBus instead of navigating directly.
 */
package app.loyalty.miles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.mobile.core.R
import app.bus.EventBus
import app.localization.LocalizationCache
import app.storage.database.EntryStore
import app.ui.style.ViewStyler
import f.a.b.c.font.util.TextStyler
import app.ui.snackbar.DimensionUtils
import app.ui.snackbar.DrawableLoader
import app.ui.snackbar.StringUtils
import app.ui.snackbar.setDrawable
import app.trip2.AppInfo
import app.mobile.core.data.manager.loyalty.parser.ExpiringMilesParser
import app.search.management.SearchManager
import app.mobile.core.data.model.profile.PassengersListResponse
import app.profile.model.ProfileData
import flight.booking.model.SearchData
import app.mobile.core.data.navigation.events.ExpiringMilesEvent
import app.shared.events.navigation.WebViewEvent
import app.validation.FormUtils
import app.vouchers.contract.AuthService
import app.vouchers.contract.ProfileView
import app.profile.fragments.QrCodeZoomDialog
import app.loyalty.network.PointsExpiryService
import app.mobile.core.loyalty.viewmodel.VouchersEvents
import app.trip.UpcomingTripStore
import app.ui.drawable.ButtonBackground
import com.dalrotia.mdp.webview.calendar.WebViewLauncher as WebViewOpener
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.lang.ref.WeakReference
import java.util.Locale
import timber.log.Timber

/**
 * Holds no view state of its own: every read and write goes through viewProfileInterface, so its
 * profileData, bitmaps and dialog are shared with whatever else holds that ProfileView.
 */
class ProfilePage(
    safeContext: Context,
    safeFragment: Fragment,
    safeActivity: AppCompatActivity,
    private val viewProfileInterface: ProfileView
) {

    /**
     * Set only inside the decryptStoredCredentials callback in initializePageWithPassengerData.
     * Reading it earlier, for example through bindProfile's login call, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var userName: String
    /**
     * Paired with userName and set by the same callback. login passes it on as the pin.
     */
    private lateinit var password: String

    private val context: Context = safeContext
    private val activity: AppCompatActivity = safeActivity

    /**
     * Typed as AuthService, so login only uses authenticate and its (succeeded, response)
     * callback.
     */
    private val profileRepository: AuthService =
        PointsExpiryService(context)

    /**
     * Returns the smaller window dimension in pixels. For example, 1080x2340 gives 1080, and
     * 2340x1080 in landscape gives 1080 too. refreshPassengerMiles divides this value to size the
     * images it requests.
     */
    private fun getColumnCount(): Int {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        return width.coerceAtMost(height)
    }
    /**
     * Decides whether setCardContent puts the airline code before the membership number.
     */
    private fun shouldShowAirlineCode(): Boolean {
        val configValue = LocalizationCache.getConfig("almsShowAirlineCodeOnProfileCard")
        val showAirlineCodeConfig = when {

            // A missing or empty config value counts as enabled, so the code is shown unless the
            // config explicitly turns it off.
            configValue == null || configValue.isEmpty() -> true
            else -> StringUtils.isEnabled(configValue)
        }
        return showAirlineCodeConfig

    }

    /**
     * Clears the profileState and dismisses any loading dialog. Call it when the screen goes away
     * so the callbacks set in observeViewModel stop reaching this object.
     */
    fun releaseResources() {
        viewProfileInterface.profileState.clear()
        viewProfileInterface.dialog?.dismiss()
    }

    /**
     * Registering the observers here means setupToolbar must run before refreshPassengerMiles.
     * Otherwise loading and passenger results have no listener on this page.
     */
    fun setupToolbar() {
        activity.setSupportActionBar(viewProfileInterface.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        observeViewModel()
    }

    /**
     * Like the other tile setups, it only makes the tile visible and wires it. getProfileData
     * decides whether it runs at all, from its config flag.
     */
    fun setupMilesTile(caretIcon: Drawable?) {
        val viewProfile = viewProfileInterface
        viewProfile.eighthTile.visibility = View.VISIBLE
        viewProfile.eighthTile.title.text = LocalizationCache.getString("tx_merciapps_loyalty_miles_activities")
        viewProfile.eighthTile.title.contentDescription = "loyalty_miles_activities"
        viewProfile.eighthTile.caret.setImageDrawable(caretIcon)
        viewProfile.eighthTile.icon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.img_profile_miles))
        // profileData is read when the tile is tapped, not when it is set up, so the bundle
        // carries whatever profile is current at that moment.
        viewProfile.eighthTile.setOnClickListener { EventBus.events().b( WebViewEvent("VIEW_PROFILE", "MILES_ACTIVITIES", WeakReference(activity), bundleOf("profileData" to viewProfile.profileData)))}
    }

    /**
     * Routes the three profileState callbacks to this page: passenger data to
     * initializePageWithPassengerData, and loading start and finish to the dialog methods.
     */
    fun observeViewModel(){
        val observer: VouchersEvents = viewProfileInterface.profileState

        observer.apply {
            setOnPassengerDataLoaded(this@ProfilePage::initializePageWithPassengerData)
            setOnLoadingStarted(this@ProfilePage::showLoadingDialog)
            setOnLoadingFinished(this@ProfilePage::hideLoadingDialog)
        }
    }
    /**
     * The edit button is configured only when langBasedEditProfileUrl has a non-blank value.
     * Otherwise secondTile keeps whatever text, background and listener it already had.
     */
    fun setupEditProfileButton(){
        val viewProfile: ProfileView = viewProfileInterface
        val button = ButtonBackground("customBtnBorder", 1, "customBtnBg", "color12", "")
        button.setCornerRadius(2f)
        button.setStrokeWidth(2f)

        val langBasedEditProfileUrl = LocalizationCache.getConfig("langBasedEditProfileUrl")
        if(!langBasedEditProfileUrl.isBlank()) {
            viewProfile.secondTile.apply {
                text = LocalizationCache.getString("tx_merciapps_edit")
                background = button
                ViewStyler.applyStyle(this, "customBtnText", this@ProfilePage.context)
                setOnClickListener {
                    val title = LocalizationCache.getString("tx_merci_dl_myProfile")
                    // Passes the config key name, not the value read above, along with the
                    // localized page title.
                    WebViewOpener.openUrl(
                        context,
                        "langBasedEditProfileUrl",
                        title = title,
                    )
                }
            }

        }
    }

    /**
     * Logging out is purely local: it clears the stored login flags and cached profile entries,
     * then leaves the screen.
     */
    fun setupLogoutButton() {
        viewProfileInterface.actionButton.apply {
            background = ButtonBackground("btnSecondaryBorder", 4, "btnSecondaryBg")
            ViewStyler.applyStyle(this, "btnSecondaryText", context)
            text = LocalizationCache.getString("tx_merciapps_label_logout")
            contentDescription = "label_logout"
            setOnClickListener {
                // The value is written back right after being cleared, so the "login" preference
                // is stored as the string "false".
                AppInfo.setInitialized(false)
                UpcomingTripStore.putPreference("login", AppInfo.isInitialized().toString())
                UpcomingTripStore.putPreference("loyaltyTier", "")
                // Both cached profile entries are removed, with empty completion callbacks, before
                // navigating back.
                EntryStore.remove("DB_USERPROFILES") {}
                EntryStore.remove("DB_USERPROFILES_RESPONSE") {}

                activity.onBackPressed()

            }
        }
    }

    /**
     * Each tile has its own config flag. A disabled tile is not touched here and keeps its layout
     * visibility. Redeem shares enableALMSRedeemMiles with setupRedeemButton, so the tile and the
     * miles-box button appear together.
     */
    fun getProfileData() {
        val caretIcon = DrawableLoader.getDrawable(context, R.drawable.img_nav_arrow)

        if (StringUtils.isEnabled(LocalizationCache.getConfig("enablePersonalDetail"))) setupPersonalTile(caretIcon)
        if (StringUtils.isEnabled(LocalizationCache.getConfig("appsShowContactSection"))) setupContactTile(caretIcon)
        if (StringUtils.isEnabled(LocalizationCache.getConfig("enableALMSPreferences"))) setupPreferencesTile(caretIcon)
        if (StringUtils.isEnabled(LocalizationCache.getConfig("appsShowPassportSection"))) setupPassportTile(caretIcon)
        if (StringUtils.isEnabled(LocalizationCache.getConfig("enableALMSCompanions"))) setupCompanionsTile(caretIcon)

        if (StringUtils.isEnabled(LocalizationCache.getConfig("enableAlmsAccountInfo"))) setupAccountInfoTile(caretIcon)
        if (StringUtils.isEnabled(LocalizationCache.getConfig("enableALMSMilesStatement"))) setupMilesTile(caretIcon)
        if (StringUtils.isEnabled(LocalizationCache.getConfig("enableALMSClaimMiles"))) setupClaimMilesTile(caretIcon)
        if (StringUtils.isEnabled(LocalizationCache.getConfig("enableALMSRedeemMiles"))) setupRedeemTile(caretIcon)
        if (StringUtils.isEnabled(LocalizationCache.getConfig("enableALMSVouchers"))) setupVouchersTile(caretIcon)
    }

    @SuppressLint("")
    fun setupAppBarListener() {
        val viewProfile = viewProfileInterface
        ViewStyler.applyStyle(viewProfile.headerText, "headerText", context)
        // The offset is negative while scrolling up. It equals the total scroll range only when
        // fully collapsed. For example, with a range of 300, offset -300 gives 0 and takes the
        // collapsed branch, while -150 takes the expanded branch.
        viewProfile.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val seekPosition = Math.abs(verticalOffset)
            //Collapsed
            if (seekPosition - appBarLayout.totalScrollRange == 0) {
                // The collapsed header shows the full name. The prefix is included only when
                // present, so "Anna", "van", "Berg" becomes "Anna van Berg".
                val profile = viewProfile.profileData
                val lastNamePrefix = profile?.lastNamePrefix

                viewProfile.headerText.text = if (lastNamePrefix.isNullOrEmpty()) {

                    "${profile?.firstName} ${profile?.lastName}"
                } else {
                    "${profile?.firstName} ${profile?.lastNamePrefix} ${profile?.lastName}"
                }

                viewProfile.logoImage.contentDescription = "pageHeaderLeft"
                // Clearing the tint list lets the drawable's own colours show while collapsed. The
                // expanded branch re-applies the tintProfileBackArrow colour.
                viewProfile.logoImage.drawable.setTintList(null)
                //Expanded
            } else {
                viewProfile.logoImage.drawable.setTint(TextStyler.parseColor("tintProfileBackArrow"))
                // While expanded, the header text is empty, so the name appears only in
                // statusLabel on the large header.
                viewProfile.headerText.text = ""
            }
        })
    }

    /**
     * Runs after the credentials are decrypted. The order matters: setupLoyaltyCard sets
     * cardContainer visibility before setupMilesBox checks it to decide whether to shrink the app
     * bar.
     */
    @SuppressLint("")
    fun bindProfile() {
        val viewProfile = viewProfileInterface
        // The expiring-miles login and the redeem button depend on enableALMS. The login also
        // needs a membership number on the current profile.
        if (StringUtils.isEnabled(LocalizationCache.getConfig("enableALMS"))) {
            if (viewProfile.profileData?.membershipNumber != null) {
                login(userName, password)
            }
            setupRedeemButton()
        }
        // Everything from here on runs whether or not enableALMS is on.
        setupLoyaltyCard()
        setupMilesBox()
        getProfileData()
        setupLogoutButton()
        setupEditProfileButton()
        viewProfile.logoImage.apply {
            setDrawable(this@ProfilePage.context)
            setOnClickListener { activity.onBackPressed() }
        }
        viewProfile.statusLabel.apply {
            // Same name rule as the collapsed header and setCardTitle: the prefix goes between
            // first and last name only when it is non-empty.
            text = if(viewProfile.profileData?.lastNamePrefix.isNullOrEmpty()) {
                val first = viewProfile.profileData?.firstName
                val last = viewProfile.profileData?.lastName
                "$first $last"
            } else {
                val first = viewProfile.profileData?.firstName
                val middle = viewProfile.profileData?.lastNamePrefix
                val last = viewProfile.profileData?.lastName
                "$first $middle $last"
            }
            ViewStyler.applyStyle(this, "profileTitle1", this@ProfilePage.context)
        }
        viewProfile.pointsLabel.apply {
            text = viewProfile.profileData?.subtitle
            ViewStyler.applyStyle(this, "profileContent1", this@ProfilePage.context)
        }
        setupAppBarListener()
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the miles box layout. The click
     * listener is attached either way.
     */
    fun setupRedeemButton() {
        val viewProfile = viewProfileInterface
        val redeemFlag = StringUtils.isEnabled(LocalizationCache.getConfig("enableALMSRedeemMiles"))
        if (redeemFlag) {
            viewProfile.milesBox.redeemButton.visibility = View.VISIBLE
        } else {
            viewProfile.milesBox.redeemButton.visibility = View.INVISIBLE
        }
        viewProfile.milesBox.redeemButton.apply {
            text = LocalizationCache.getString("tx_merci_loyalty_sidebar_redeem")
            contentDescription = "loyalty_sidebar_redeem"
            setOnClickListener { openMilesSearch() }
        }
    }

    /**
     * Sets up two independent parts: the optional QR code avatar, and the tier card background,
     * which comes either from a remote image or from a bundled drawable.
     */
    @SuppressLint("")
    fun setupLoyaltyCard() {
        val showProfileBannerFlag = StringUtils.isEnabled(LocalizationCache.getConfig("appsShowProfileBanner"))
        val showQrCodeFlag =
            StringUtils.isEnabled(LocalizationCache.getConfig("almsShowQRCodeForProfileDetails"))
        val viewProfile = viewProfileInterface

        if (showQrCodeFlag) {
            viewProfile.avatarImage.apply {
                visibility = View.VISIBLE
                contentDescription = "qrCode"
                setCornerRadiiDP(8f, 8f, 8f, 8f)
                clipToOutline = true
                // The avatar's on-screen bounds are captured at tap time and passed to the dialog
                // with the bitmap. Nothing happens when qrCodeBitmap is null.
                setOnClickListener {

                    val rect = Rect()
                    viewProfile.avatarImage.getGlobalVisibleRect(rect)

                    if (viewProfile.qrCodeBitmap != null) {
                        val qrDialog = QrCodeZoomDialog.newInstance(viewProfile.qrCodeBitmap, rect)
                        qrDialog.show(activity.supportFragmentManager, "QRCODE_DIALOG")
                    }
                }

                // avatarBitmap is the profileImage handed to initializePageWithPassengerData.
                viewProfile.avatarBitmap?.let {
                    setImageBitmap(it)
                }
            }
        }

        // The card needs both a tier code and the banner flag. Otherwise the whole loyalty card
        // layout is removed.
        if (viewProfile.profileData?.tierCode != null && showProfileBannerFlag) {
            val imageUrl = LocalizationCache.getConfig("profileImageURL")
            val isAvailable = !imageUrl.isNullOrEmpty()

            if (isAvailable) {
                // Builds the URL as the config prefix plus the lowercased tier code plus ".png".
                // For example, tier "GOLD" appends "gold.png" to the prefix.
                val finalUrl =
                    "${imageUrl}${viewProfile.profileData?.tierCode?.lowercase(Locale.getDefault())}.png"
                // Loading happens asynchronously. cardContainer is made visible, or the layout
                // hidden, only in the Picasso callbacks, while the labels are filled at once.
                loadQrCode(finalUrl)
                viewProfile.emailLabel.apply {
                    setCardTitle(this, viewProfile)
                }
                viewProfile.phoneLabel.apply {
                    setCardContent(this, viewProfile)
                }
            }
            else{
                // Falls back to a bundled drawable named after the tier. For example, "GOLD" looks
                // up img_loyalty_card_gold. No matching drawable removes the loyalty card layout.
                val drawable =
                    StringUtils.getDrawableByName("img_loyalty_card_${viewProfile.profileData?.tierCode?.lowercase(Locale.getDefault())}", context)

                if (drawable != null) {
                    viewProfile.cardContainer.apply {
                        visibility = View.VISIBLE
                        background = drawable
                    }
                    viewProfile.emailLabel.apply {
                        setCardTitle(this, viewProfile)
                    }
                    viewProfile.phoneLabel.apply {
                        setCardContent(this, viewProfile)
                    }
                } else {
                    viewProfile.loyaltyCardLayout.visibility = View.GONE
                }
            }

        } else {
            viewProfile.loyaltyCardLayout.visibility = View.GONE
        }
    }

    private  fun setCardTitle(view: TextView, viewProfile: ProfileView) {
        val lastNamePrefix = viewProfile.profileData?.lastNamePrefix
        view.text = if (lastNamePrefix.isNullOrEmpty()) {
            "${viewProfile.profileData?.firstName} ${viewProfile.profileData?.lastName}"
        } else {
            "${viewProfile.profileData?.firstName} ${viewProfile.profileData?.lastNamePrefix} ${viewProfile.profileData?.lastName}"
        }
        ViewStyler.applyStyle(view, "loyaltyCardTitle", view.context)
    }

    private  fun setCardContent(view : TextView,viewProfile: ProfileView){
        // With the code shown, the text is the airline code and membership number separated by a
        // space, such as "AB 12345". Without it, only the number appears. Either missing part is
        // shown as "-".
        view.text = if (!shouldShowAirlineCode()) {
            "${viewProfile.profileData?.membershipNumber ?: "-"}"
        } else {
            "${viewProfile.profileData?.airlineCode ?: "-"} ${viewProfile.profileData?.membershipNumber ?: "-"}"
        }
        ViewStyler.applyStyle(view, "loyaltyCardContent", view.context)

    }

    /**
     * The panel is hidden only when both tier and miles are null or empty. If either one is
     * present, the panel is filled, with "" for a missing tier and "-" for missing miles.
     */
    fun setupMilesBox() {
        val viewProfile: ProfileView = viewProfileInterface
        val tier: CharSequence? = viewProfile.profileData?.tier
        val miles: CharSequence? = viewProfile.profileData?.miles

        if (tier.isNullOrEmpty() && (miles.isNullOrEmpty())) {
            viewProfile.milesPanel.visibility = View.GONE
            try {
                // Without tier, miles and card, the header is shrunk to a fixed height
                if (viewProfile.cardContainer.visibility != View.VISIBLE) {
                    // The casts assume the scroll view sits in a CoordinatorLayout with a
                    // ScrollingViewBehavior and that body has LinearLayout params. A mismatch
                    // throws and is caught below, leaving the layout as it was.
                    val params: CoordinatorLayout.LayoutParams = viewProfile.scrollView.layoutParams as CoordinatorLayout.LayoutParams
                    val behavior = params.behavior as AppBarLayout.ScrollingViewBehavior?
                    behavior?.overlayTop = 0


                    // A fixed height of 225 dp, converted to pixels, replaces the app bar's layout
                    // height.
                    viewProfile.appBar.layoutParams.let {
                        (it as CoordinatorLayout.LayoutParams).height = DimensionUtils.dpToPx(225).toInt()
                    }

                    viewProfile.body.layoutParams.let {
                        (it as LinearLayout.LayoutParams).setMargins(0,0,0,0)
                    }

                }
            }
            catch (e: Exception) {
                // Layout adjustment failures are only logged. The miles panel stays hidden either
                // way.
                Timber.e(e.toString())
            }
        }
        else {
            viewProfile.milesPanel.apply {
                tierHeader.text = LocalizationCache.getString("tx_merciapps_tier")
                milesHeader.text = LocalizationCache.getString("tx_merciapps_total_miles")
                tierValue.text = viewProfile.profileData?.tier ?: ""
                milesValue.text = viewProfile.profileData?.miles ?: "-"
            }
        }
    }

    /**
     * The search is always opened with pay-with-miles checked. The global SearchManager miles mode
     * is switched on only when enablePayWithMiles is on.
     */
    fun openMilesSearch() {
        val milesSearchData= SearchData(isPayWithMilesChecked = true)
        val bundle = bundleOf("milesSearchData" to milesSearchData)
        if(StringUtils.isEnabled(LocalizationCache.getConfig("enablePayWithMiles")))
            SearchManager.setUsingMiles(true)
        EventBus.events().b( WebViewEvent("VIEW_PROFILE", "SEARCH_PAGE", WeakReference(activity), bundle))
    }

    /**
     * Called from the profileState loading-started callback. It does nothing while dialog is null.
     */
    fun showLoadingDialog() {
        viewProfileInterface.dialog?.show(LocalizationCache.getString("tx_ssci_loading_processing"))

    }

    fun setupAccountInfoTile(caretIcon: Drawable?) {
        val viewProfile : ProfileView = viewProfileInterface
        viewProfile.accountTile.visibility = View.VISIBLE
        viewProfile.accountTile.title.text = LocalizationCache.getString("tx_merciapps_loyalty_account_information")
        viewProfile.accountTile.title.contentDescription = "loyalty_account_information"
        viewProfile.accountTile.caret.setImageDrawable(caretIcon)
        viewProfile.accountTile.icon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.img_profile_account_info))
        viewProfile.accountTile.setOnClickListener { EventBus.events().b( WebViewEvent("VIEW_PROFILE", "ACCOUNT_INFORMATION", WeakReference(activity), bundleOf("profileData" to viewProfile.profileData))) }
    }

    /**
     * Resets profileState before fetching again. With QR codes enabled, it passes sizes derived
     * from the smaller screen side: for 1080 that is 1080/8 = 135 and 1080/4 = 270, using integer
     * division.
     */
    fun refreshPassengerMiles() {
        val viewProfile: ProfileView = viewProfileInterface
        viewProfile.profileState.reset()
        if (StringUtils.isEnabled(LocalizationCache.getConfig("almsShowQRCodeForProfileDetails"))) {
            val columnCount = getColumnCount()
            viewProfile.profileState.fetchPassengers(columnCount / 8, columnCount / 4)
        } else {
            viewProfile.profileState.fetchPassengers()
        }
    }

    /**
     * Follows the same pattern as the other tiles; only the view, text keys, icon and WebViewEvent
     * target differ.
     */
    fun setupCompanionsTile(caretIcon: Drawable?) {
        val viewProfile : ProfileView = viewProfileInterface
        viewProfile.companionsTile.visibility = View.VISIBLE
        viewProfile.companionsTile.title.text = LocalizationCache.getString("tx_merciapps_travel_companion")
        viewProfile.companionsTile.title.contentDescription = "travel_companion"
        viewProfile.companionsTile.caret.setImageDrawable(caretIcon)
        viewProfile.companionsTile.icon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.img_profile_travel_companions))
        viewProfile.companionsTile.setOnClickListener { EventBus.events().b( WebViewEvent("VIEW_PROFILE", "TRAVEL_COMPANIONS", WeakReference(activity), bundleOf("profileData" to viewProfile.profileData))) }
    }

    fun setupContactTile(caretIcon: Drawable?) {
        val viewProfile : ProfileView = viewProfileInterface
        viewProfile.phoneLabelTile.visibility = View.VISIBLE
        viewProfile.phoneLabelTile.title.text = LocalizationCache.getString("tx_merciapps_contact_details")
        viewProfile.phoneLabelTile.title.contentDescription = "contact_details"
        viewProfile.phoneLabelTile.caret.setImageDrawable(caretIcon)
        viewProfile.phoneLabelTile.icon.setImageDrawable(DrawableLoader.getDrawable(context,
            R.drawable.img_profile_contact_details))
        viewProfile.phoneLabelTile.setOnClickListener { EventBus.events().b( WebViewEvent("VIEW_PROFILE", "CONTACT_DETAILS", WeakReference(activity), bundleOf("profileData" to viewProfile.profileData))) }
    }

    fun setupPassportTile(caretIcon: Drawable?) {
        val viewProfile : ProfileView = viewProfileInterface
        viewProfile.fourthTile.visibility = View.VISIBLE
        viewProfile.fourthTile.title.text = LocalizationCache.getString("tx_merciapps_passport_details")
        viewProfile.fourthTile.title.contentDescription = "passport_details"
        viewProfile.fourthTile.caret.setImageDrawable(caretIcon)
        viewProfile.fourthTile.icon.setImageDrawable(DrawableLoader.getDrawable(context,
            R.drawable.img_profile_passport_details))
        viewProfile.fourthTile.setOnClickListener { EventBus.events().b( WebViewEvent("VIEW_PROFILE", "PASSPORT_DETAILS", WeakReference(activity), bundleOf("profileData" to viewProfile.profileData))) }
    }

    fun setupPreferencesTile(caretIcon: Drawable?) {
        val viewProfile: ProfileView = viewProfileInterface
        viewProfile.preferencesTile.visibility = View.VISIBLE
        viewProfile.preferencesTile.title.text = LocalizationCache.getString("tx_merci_loyalty_profile_preferences")
        viewProfile.preferencesTile.title.contentDescription = "loyalty_profile_preferences"
        viewProfile.preferencesTile.caret.setImageDrawable(caretIcon)
        viewProfile.preferencesTile.icon.setImageDrawable(DrawableLoader.getDrawable(context,
            R.drawable.img_profile_preferences))
        viewProfile.preferencesTile.setOnClickListener { EventBus.events().b( WebViewEvent("VIEW_PROFILE", "PREFERENCES", WeakReference(activity), bundleOf("profileData" to viewProfile.profileData))) }
    }

    /**
     * Called from the profileState loading-finished callback and safe to call when no dialog
     * exists.
     */
    fun hideLoadingDialog() {
        viewProfileInterface.dialog?.dismiss()
    }

    fun setupClaimMilesTile(caretIcon: Drawable?) {
        val viewProfile = viewProfileInterface
        viewProfile.claimMilesTile.visibility = View.VISIBLE
        viewProfile.claimMilesTile.title.text = LocalizationCache.getString("tx_merciapps_loyalty_claim_missing_miles")
        viewProfile.claimMilesTile.title.contentDescription = "loyalty_claim_missing_miles"
        viewProfile.claimMilesTile.caret.setImageDrawable(caretIcon)
        viewProfile.claimMilesTile.icon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.img_profile_claim_miles))
        viewProfile.claimMilesTile.setOnClickListener { EventBus.events().b( WebViewEvent("VIEW_PROFILE", "CLAIM_MISSING_MILES", WeakReference(activity), bundleOf("profileData" to viewProfile.profileData))) }
    }

    /**
     * Despite the name, this loads the tier card banner from the URL built in setupLoyaltyCard
     * into cardContainer's background.
     */
    fun loadQrCode(finalUrl: String) {
        val viewProfile: ProfileView = viewProfileInterface
        // Posting to a new Handler defers the Picasso request to a later pass of the current
        // thread's looper instead of starting it inline.
        Handler().post {
             Picasso.get()
                .load(finalUrl)
                .into(object : Target {
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {

                        // Only a successful load makes the card visible.
                        viewProfile.cardContainer.background = BitmapDrawable(context.resources, bitmap)
                        viewProfile.cardContainer.visibility = View.VISIBLE
                    }

                    override fun onPrepareLoad(placeholderDrawable: Drawable?) {

                    }

                    // A failed download hides both the card container and the surrounding loyalty
                    // card layout, the same result as when no tier drawable exists.
                    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                        Timber.e("Failed to load Loyalty card$e")
                        viewProfile.cardContainer.visibility = View.GONE
                        viewProfile.loyaltyCardLayout.visibility = View.GONE

                    }

                })

        }

    }

    fun setupPersonalTile(caretIcon: Drawable?) {
        val viewProfile : ProfileView = viewProfileInterface
        viewProfile.personalTile.visibility = View.VISIBLE
        viewProfile.personalTile.title.text = LocalizationCache.getString("tx_merciapps_personal_information")
        viewProfile.personalTile.title.contentDescription = "personal_information"
        viewProfile.personalTile.caret.setImageDrawable(caretIcon)
        viewProfile.personalTile.icon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.img_profile_personal_info))
        viewProfile.personalTile.setOnClickListener { EventBus.events().b( WebViewEvent("VIEW_PROFILE", "PERSONAL_INFORMATION", WeakReference(activity), bundleOf("profileData" to viewProfile.profileData))) }
    }

    /**
     * Authenticates with the decrypted credentials to get expiring-miles data. In every outcome,
     * an ExpiringMilesEvent is posted, carrying either the formatted message or an empty string.
     */
    fun login(userId: String, pin: String) {
        profileRepository.authenticate(userId, pin) { requestSucceeded: Boolean, response: String ->
                if (requestSucceeded) {
                   // The parser returns a pair: the expiring miles text first and a
                   // PassengersListResponse second. The response's day, month and year fields are
                   // used below.
                   val wrapper: Pair<String, PassengersListResponse> = ExpiringMilesParser.parse(response)
                    val milesData = wrapper.first
                    val passenger = wrapper.second
                    // An empty miles value is treated like a failed request: the miles box is
                    // hidden and listeners get an empty message.
                    if (milesData.isEmpty() ) {
                        viewProfileInterface.milesBox.visibility = View.GONE
                        EventBus.events().b(ExpiringMilesEvent(""))

                    } else {
                        viewProfileInterface.milesBox.visibility = View.VISIBLE
                        // The day, month and year fields are joined with spaces and passed as the
                        // second format argument, after the miles text, to the localized message.
                        val name = "${passenger.day} ${passenger.month} ${passenger.year}"
                        val label = LocalizationCache.getString("tx_merciapps_loyalty_loyalty_expiring_miles_message")
                        val msg = StringUtils.format(label, listOf(milesData, name))
                        viewProfileInterface.milesBox.expiringMilesMessage.text = msg
                        EventBus.events().b( ExpiringMilesEvent(msg))
                    }
                } else {
                    // A failed request hides the miles box, so no stale expiring message stays
                    // visible.
                    viewProfileInterface.milesBox.visibility = View.GONE
                    EventBus.events().b(ExpiringMilesEvent(""))
                }
        }
    }

    /**
     * Unlike the other tiles, this one opens the miles search directly instead of posting a
     * profile-data WebViewEvent.
     */
    fun setupRedeemTile(caretIcon: Drawable?) {
        val viewProfile : ProfileView = viewProfileInterface
        viewProfile.redeemTile.visibility = View.VISIBLE
        viewProfile.redeemTile.title.text = LocalizationCache.getString("tx_merciapps_loyalty_redeem_miles")
        viewProfile.redeemTile.title.contentDescription = "loyalty_redeem_miles"
        viewProfile.redeemTile.caret.setImageDrawable(caretIcon)
        viewProfile.redeemTile.icon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.img_profile_redeem_miles))
        viewProfile.redeemTile.setOnClickListener { openMilesSearch() }
    }

    /**
     * Expects at least one profile: index 0 of an empty list throws. Only the first entry is used,
     * and any others are ignored.
     */
    fun initializePageWithPassengerData(passengerObject: List<ProfileData>, profileImage: Bitmap?, bannerImage: Bitmap?) {
        val _this =viewProfileInterface
        _this.apply {
            setProfile(passengerObject[0])
            avatarBitmap = profileImage
            bannerBitmap = bannerImage
        }
        // bindProfile runs only from inside this callback, after userName and password are
        // assigned. That ordering is what lets bindProfile's login call read them.
        FormUtils.decryptStoredCredentials(context){ userName: String, password: String, authID: String? ->
            this.userName = userName
            this.password = password
            bindProfile()
        }
    }

    /**
     * Follows the same tile pattern, with the VOUCHERS target receiving the current profileData at
     * tap time.
     */
    fun setupVouchersTile(caretIcon: Drawable?) {
        val viewProfile : ProfileView = viewProfileInterface
        viewProfile.vouchersTile.visibility = View.VISIBLE
        viewProfile.vouchersTile.title.text = LocalizationCache.getString("tx_merciapps_loyalty_vouchers")
        viewProfile.vouchersTile.title.contentDescription = "loyalty_vouchers"
        viewProfile.vouchersTile.caret.setImageDrawable(caretIcon)
        viewProfile.vouchersTile.icon.setImageDrawable(DrawableLoader.getDrawable(context, R.drawable.img_profile_voucher))
        viewProfile.vouchersTile.setOnClickListener { EventBus.events().b( WebViewEvent("VIEW_PROFILE", "VOUCHERS", WeakReference(activity), bundleOf("profileData" to viewProfile.profileData))) }
    }

}
