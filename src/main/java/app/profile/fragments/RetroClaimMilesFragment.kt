/*
 * Hosts the retro claim miles screen and hands its behaviour to RetroClaimMilesAssistant. The
 * fragment acts as the HeaderView that gives the assistant its session, state handler, header,
 * container, loader and action button. onCreateView captures the context and activity, reads the
 * DISPLAY_BACK flag and builds the state handler and assistant. onViewCreated then binds the views
 * and calls assistant.initialize. Later lifecycle callbacks and activity results are forwarded to
 * the assistant.
 */
package app.profile.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.core.navigation.FragmentCallbacks
import app.loyalty.miles.RetroClaimMilesAssistant
import app.profile.model.ProfileData
import app.progress.ProgressDialogHelper
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import app.mobile.core.loyalty.viewmodel.RetroClaimMilesStateHandler
import app.vouchers.contract.HeaderView
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.pageheader.PageHeader

/**
 * Retro Claim miles screen
 */
class RetroClaimMilesFragment : Fragment(), HeaderView {

    companion object {
        /**
         * The listener is kept in the session field, not in the arguments bundle. getSession
         * returns it and onViewCreated uses it for screen tracking.
         */
        fun newInstance(retroClaimMilesListener: FragmentCallbacks?): RetroClaimMilesFragment {
            val retroClaimMilesFragment = RetroClaimMilesFragment()
            retroClaimMilesFragment.session = retroClaimMilesListener
            return retroClaimMilesFragment
        }
    }

    private lateinit var safeContext: Context

    @JvmField var session: FragmentCallbacks? = null

    private lateinit var safeActivity: AppCompatActivity

    /**
     * Read from the DISPLAY_BACK argument and passed to assistant.initialize. It stays false when
     * no arguments are present.
     */
    private var displayBack = false

    /** Presenter  */
    lateinit var assistant: RetroClaimMilesAssistant

    lateinit var stateHandler: RetroClaimMilesStateHandler

    lateinit var retroClaimMilesHeader: PageHeader

    lateinit var retroClaimMilesScrollView: ScrollView

    lateinit var retroClaimMilesViewToInject: LinearLayout

    /**
     * Assigned only through setLoader, so getLoader throws until some caller has set it.
     */
    lateinit var loadingDialog: ProgressDialogHelper

    lateinit var claimMiles: ActionButton

    /**
     * These getters return lateinit fields. The assistant must not call them before onCreateView
     * has assigned stateHandler, or before onViewCreated has assigned the views.
     */
    override fun getSession() = session
    override fun getStore() = stateHandler
    override fun getHeader() = retroClaimMilesHeader
    override fun getContainer() = retroClaimMilesViewToInject
    override fun getLoader() = loadingDialog
    override fun setLoader(indicator: ProgressDialogHelper) { loadingDialog = indicator }
    override fun getActionButton() = claimMiles


    /**
     * Each lifecycle hook calls super first and then forwards to the assistant, which exists from
     * onCreateView on.
     */
    override fun onDestroy() {
        super.onDestroy()
        assistant.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        assistant.onResume()
    }

    override fun onStart() {
        super.onStart()
        assistant.onStart()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        context?.let {
            safeContext = it
        }

        activity?.let {
            safeActivity = it as AppCompatActivity
        }

        arguments?.let {
            // The safe cast yields false both when the key is missing and when it holds a value
            // that is not a Boolean.
            displayBack = (it.get("DISPLAY_BACK") as? Boolean) ?: false
        }

        // The assistant is built after safeContext and safeActivity are set because its
        // constructor reads both. If context or activity is null, they stay unassigned and this
        // line throws.
        stateHandler = RetroClaimMilesStateHandler()
        assistant = RetroClaimMilesAssistant(safeContext, this, safeActivity, this)

        val args = arguments
        if (args != null) {
            val profileData = args.getParcelable<ProfileData>("PROFILE_DATA")
        }

        val viewRoot = inflater.inflate(LayoutIds.layout_mdp_fragment_retro_claim_miles, container, false)

        return viewRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        retroClaimMilesHeader = view.findViewById(ViewIds.retro_claim_miles_header)

        val scrollView = view.findViewById<ScrollView>(ViewIds.retro_claim_miles_scroll_view)
        retroClaimMilesScrollView = scrollView

        retroClaimMilesViewToInject = view.findViewById(ViewIds.retro_claim_miles_view_to_inject)
        claimMiles = view.findViewById(ViewIds.claim_miles)

        // This runs only after every view field above is bound, so the assistant can reach those
        // views through the HeaderView getters.
        assistant.initialize(displayBack)

        // Tracking is skipped when newInstance received a null listener.
        session?.trackScreen("RETRO_CLAIM_MILES")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The assistant sees the result before the default Fragment handling runs.
        assistant.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
