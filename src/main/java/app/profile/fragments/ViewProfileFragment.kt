/*
 * Shows the member's profile screen by acting as the passive ProfileView of a ProfilePage
 * presenter. onCreateView builds a loading dialog and the presenter, handing it this fragment,
 * then inflates the layout that every view getter searches. The fragment itself only keeps what is
 * set on it: the profile, two bitmaps and one VouchersEvents object. Calls must come in lifecycle
 * order: nothing that touches root or the presenter works before onCreateView, onViewCreated
 * starts toolbar setup and the miles refresh, and onDestroyView asks the presenter to release its
 * resources.
 */
package app.profile.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import app.R
import app.core.navigation.FragmentCallbacks
import app.core.navigation.NavigationListener
import app.loyalty.miles.ProfilePage
import app.mobile.core.loyalty.viewmodel.VouchersEvents
import app.profile.model.ProfileData
import app.progress.ProgressDialogHelper
import app.vouchers.contract.ProfileView
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox
import com.dalrotia.mdp.uikit.milesbox.MilesBox
import com.dalrotia.mdp.uikit.profiletile.ProfileTile
import com.google.android.material.appbar.AppBarLayout
import com.joooonho.SelectableRoundedImageView

/**
 * The member's profile screen: loyalty card, tier and miles, the sections of the profile as tiles,
 * edit and logout.
 */
class ViewProfileFragment : Fragment(), ProfileView {

    /**
     * Both listeners are set only by create. A fragment built any other way, including one the
     * fragment manager recreates through the no-argument constructor, has them null, and
     * onViewCreated then skips the load report and the destination change.
     */
    private var tracker: FragmentCallbacks? = null
    private var navigationListener: NavigationListener? = null
    /**
     * Assigned anew in each onCreateView; onViewCreated and onDestroyView use it, so they fail
     * with UninitializedPropertyAccessException if onCreateView has never run.
     */
    private lateinit var presenter: ProfilePage
    /**
     * Set once per onCreateView and not cleared in onDestroyView; every getter below searches it.
     */
    private lateinit var root: View
    private lateinit var loadingDialog: ProgressDialogHelper
    /**
     * One VouchersEvents instance for the fragment's whole life, returned by getProfileState.
     */
    private val state = VouchersEvents()
    /**
     * Each of these three holds whatever was last set on it through the ProfileView setters and is
     * null until then.
     */
    private var profile: ProfileData? = null
    private var avatar: Bitmap? = null
    private var banner: Bitmap? = null

    /**
     * Searches root on every call, with no caching. T is taken from the caller's declared return
     * type, so the view behind each id must be of that type.
     */
    private fun <T : View> find(id: Int): T = root.findViewById(id)

    override fun setProfile(profileData: ProfileData?) { profile = profileData }
    override fun getProfileData() = profile
    override fun getAvatarBitmap() = avatar
    override fun setAvatarBitmap(bitmap: Bitmap?) { avatar = bitmap }
    override fun getBannerBitmap() = banner
    override fun setBannerBitmap(bitmap: Bitmap?) { banner = bitmap }
    /** The large QR code (drawn as the banner bitmap) the zoom dialog shows; the card's small one otherwise. */
    override fun getQrCodeBitmap() = banner ?: avatar
    override fun getProfileState() = state
    /**
     * Fails if called before onCreateView has created the dialog.
     */
    override fun getDialog() = loadingDialog

    /**
     * Each getter below returns the view with its id. The id, not the getter's name, says which
     * widget comes back: getEmailLabel returns profileCardName and getAvatarImage returns
     * profileQrCode.
     */
    override fun getAppBar(): AppBarLayout = find(R.id.profileAppBar)
    override fun getToolbar(): Toolbar = find(R.id.profileToolbar)
    override fun getLogoImage(): ImageView = find(R.id.profileBack)
    override fun getHeaderText(): TextView = find(R.id.profileHeaderText)
    override fun getLoyaltyCardLayout(): View = find(R.id.profileLoyaltyCardLayout)
    override fun getCardContainer(): LinearLayout = find(R.id.profileCardContainer)
    override fun getEmailLabel(): TextView = find(R.id.profileCardName)
    override fun getPhoneLabel(): TextView = find(R.id.profileCardNumber)
    override fun getAvatarImage(): SelectableRoundedImageView = find(R.id.profileQrCode)
    override fun getStatusLabel(): TextView = find(R.id.profileName)
    override fun getPointsLabel(): TextView = find(R.id.profileSubtitle)
    override fun getTierLabel(): TextView = find(R.id.profileTier)
    override fun getSpacer(): Space = find(R.id.profileSpacer)
    override fun getScrollView(): NestedScrollView = find(R.id.profileScrollView)
    override fun getBody(): LinearLayout = find(R.id.profileBody)
    override fun getMilesPanel(): MilesBox = find(R.id.profileMilesPanel)
    override fun getMilesBox(): ExpiringMilesBox = find(R.id.profileExpiringMiles)
    override fun getSecondTile(): TextView = find(R.id.profileEdit)
    override fun getPersonalTile(): ProfileTile = find(R.id.profilePersonalTile)
    override fun getPhoneLabelTile(): ProfileTile = find(R.id.profileContactTile)
    override fun getPreferencesTile(): ProfileTile = find(R.id.profilePreferencesTile)
    override fun getFourthTile(): ProfileTile = find(R.id.profilePassportTile)
    override fun getCompanionsTile(): ProfileTile = find(R.id.profileCompanionsTile)
    override fun getAccountTile(): ProfileTile = find(R.id.profileAccountTile)
    override fun getEighthTile(): ProfileTile = find(R.id.profileMilesTile)
    override fun getClaimMilesTile(): ProfileTile = find(R.id.profileClaimMilesTile)
    override fun getRedeemTile(): ProfileTile = find(R.id.profileRedeemTile)
    override fun getVouchersTile(): ProfileTile = find(R.id.profileVouchersTile)
    override fun getActionButton(): ActionButton = find(R.id.profileLogout)

    companion object {
        @JvmStatic
        fun create(tracker: FragmentCallbacks?, navigationListener: NavigationListener?): ViewProfileFragment {
            // Neither listener is put into arguments, so they last only for this instance.
            val fragment = ViewProfileFragment()
            fragment.tracker = tracker
            fragment.navigationListener = navigationListener
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new dialog for each view creation, which the user cannot cancel.
        loadingDialog = ProgressDialogHelper(requireContext())
        loadingDialog.setCancelable(false)
        // The fragment is passed for two of the presenter's parameters. root is not yet set at
        // this point, so the view getters only work once onCreateView has returned.
        presenter = ProfilePage(requireContext(), this, requireActivity() as AppCompatActivity, this)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.layout_mdp_fragment_view_profile, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after root is set, so the presenter can reach every view getter from here on.
        presenter.setupToolbar()
        presenter.refreshPassengerMiles()
        // The same "VIEW_PROFILE" key names this screen to the tracker and as the new destination.
        tracker?.onFragmentLoaded("VIEW_PROFILE")
        // A missing or non-string SOURCE is passed on as an empty string.
        navigationListener?.onDestinationChanged(arguments?.get("SOURCE") as? String ?: "", "VIEW_PROFILE")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter releases its resources after the view is gone; the next onCreateView
        // builds a new presenter.
        presenter.releaseResources()
    }
}
