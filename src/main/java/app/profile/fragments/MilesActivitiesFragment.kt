/*
 * Hosts the miles statement screen. It serves as the VouchersScreen for MilesStatementPresenter,
 * handing over views by id, the loading dialog, the profile from the arguments and a VouchersState
 * owned by this fragment. The presenter is created in onCreateView before the layout is inflated,
 * set up in onViewCreated, and then follows onStart, onStop and onDestroy. Each view getter looks
 * its view up again on every call. Getters therefore work only once root is set, and they return
 * views of the current layout after a view rebuild.
 */
package app.profile.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.core.navigation.FragmentCallbacks
import app.loyalty.miles.MilesStatementPresenter
import app.mobile.core.loyalty.viewmodel.VouchersState
import app.profile.model.ProfileData
import app.progress.ProgressDialogHelper
import app.vouchers.contract.VouchersScreen
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/** Miles activities screen: the member's miles summary and statement, month by month. */
class MilesActivitiesFragment : Fragment(), VouchersScreen {

    /**
     * Told "MILES_ACTIVITIES" once the presenter is set up; set only by create.
     */
    private var tracker: FragmentCallbacks? = null
    private lateinit var presenter: MilesStatementPresenter
    private lateinit var root: View
    private lateinit var loadingDialog: ProgressDialogHelper
    /**
     * Created once with the fragment instance, so it outlives the views when they are rebuilt.
     */
    private val state = VouchersState()
    private var profileData: ProfileData? = null

    /**
     * Uses root, so calling it before onCreateView assigns root throws the lateinit access
     * exception.
     */
    private fun <T : View> find(id: Int): T = root.findViewById(id)

    override fun getLoadingIndicator() = loadingDialog
    override fun getSessionInfo() = profileData
    override fun getVouchersState() = state
    override fun getMainLayout(): ConstraintLayout = find(R.id.milesMainLayout)
    override fun getPageHeader(): PageHeader = find(R.id.milesPageHeader)
    override fun getContainerLayout(): ConstraintLayout = find(R.id.milesContainerLayout)
    override fun getBottomLayout(): ConstraintLayout = find(R.id.milesBottomLayout)
    override fun getTitleView(): TextView = find(R.id.milesTitle)
    override fun getLabelText(): TextView = find(R.id.milesLabel)
    override fun getDescriptionText(): TextView = find(R.id.milesDescription)
    override fun getHeadingText(): TextView = find(R.id.milesHeading)
    override fun getCaptionText(): TextView = find(R.id.milesCaption)
    override fun getAmountText(): TextView = find(R.id.milesAmount)
    override fun getDateText(): TextView = find(R.id.milesDate)
    override fun getFooterText(): TextView = find(R.id.milesFooter)
    override fun getPriceText(): TextView = find(R.id.milesPrice)
    override fun getSubtitleView(): TextView = find(R.id.milesSubtitle)
    override fun getStatusText(): TextView = find(R.id.milesStatus)
    override fun getCodeText(): TextView = find(R.id.milesCode)
    override fun getProgressBar(): ProgressBar = find(R.id.milesProgressBar)
    override fun getExpiringMilesBox(): ExpiringMilesBox = find(R.id.milesExpiringBox)
    override fun getNameText(): TextView = find(R.id.milesName)
    override fun getRecyclerView(): RecyclerView = find(R.id.milesRecyclerView)
    /**
     * The secondary button is the load-more view and the primary button is the show-less view.
     */
    override fun getSecondaryButton(): ActionButton = find(R.id.milesLoadMore)
    override fun getPrimaryButton(): ActionButton = find(R.id.milesShowLess)

    companion object {
        @JvmStatic
        fun create(tracker: FragmentCallbacks?): MilesActivitiesFragment {
            val fragment = MilesActivitiesFragment()
            fragment.tracker = tracker
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val localContext: Context = requireContext()
        loadingDialog = ProgressDialogHelper(localContext)
        loadingDialog.setCancelable(false)
        // Null when the fragment has no arguments or no profile under this key.
        profileData = arguments?.getParcelable("PROFILE_DATA")
        // Built before root is assigned, so nothing run during construction may call the view
        // getters.
        presenter = MilesStatementPresenter(localContext, this, requireActivity() as AppCompatActivity, this)
        root = inflater.inflate(R.layout.layout_mdp_fragment_miles_activities, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the layout exists, so the presenter can reach every view through the getters.
        presenter.initialize()
        tracker?.onFragmentLoaded("MILES_ACTIVITIES")
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onStop() {
        super.onStop()
        presenter.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because onDestroy can run without onCreateView ever running, which
        // leaves the presenter unassigned.
        if (this::presenter.isInitialized) presenter.onDestroy()
    }
}
