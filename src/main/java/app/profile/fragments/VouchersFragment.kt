/*
 * Hosts the vouchers screen and exposes its views and state holder to a VouchersPresenter through
 * the VouchersListView getters. onCreateView sets up the context, a non-cancelable
 * ProgressDialogHelper, the host activity, a new StateHandler and the presenter, then inflates the
 * layout. onViewCreated looks up the header, list and empty view, starts loading and notifies the
 * tracker. The presenter refreshes vouchers on every resume and clears them on every pause.
 */
package app.profile.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.core.navigation.FragmentCallbacks
import app.vouchers.contract.VouchersListView
import app.loyalty.miles.VouchersPresenter
import app.mobile.core.loyalty.viewmodel.VouchersViewModel as StateHandler
import app.progress.ProgressDialogHelper
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.pageheader.PageHeader

internal class VouchersFragment : Fragment(), VouchersListView {

    /**
     * Optional; assigned in newInstance and told "VOUCHERS" once the view is created.
     */
    var tracker: FragmentCallbacks? = null
    private lateinit var assistant: VouchersPresenter
    private lateinit var localContext: Context
    private lateinit var safeActivity: AppCompatActivity

    private lateinit var loadingDialog: ProgressDialogHelper
    private lateinit var vouchersHeader: PageHeader
    private lateinit var voucherRecyclerView: RecyclerView
    private lateinit var emptyView: EmptyView
    private lateinit var stateHandler: StateHandler
    /**
     * These getters return lateinit fields. getLoader and getViewModel work only after
     * onCreateView, and the three view getters only after onViewCreated.
     */
    override fun getLoader() = loadingDialog
    override fun getPageHeader() = vouchersHeader
    override fun getRecyclerView() = voucherRecyclerView
    override fun getEmptyView() = emptyView
    override fun getViewModel() = stateHandler

    companion object {
        /**
         * tracker is stored in a field, not in the arguments Bundle, so a fragment that the system
         * recreates through the no-argument constructor starts with a null tracker.
         */
        fun newInstance(tracker: FragmentCallbacks?): VouchersFragment {
            val fragment = VouchersFragment()
            fragment.tracker = tracker
            return fragment
        }
    }

    // Lifecycle

    override fun onResume() {
        super.onResume()
        // Runs after onViewCreated, so the presenter can reach every view getter. The matching
        // clear happens in onPause.
        assistant.refreshVouchers()
    }

    override fun onPause() {
        super.onPause()
        assistant.clearVouchers()
    }

    // Create View  Callbacks

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // If no context is attached, localContext stays uninitialized and the next line throws.
        context?.let { localContext = it }
        loadingDialog = ProgressDialogHelper(localContext)
        loadingDialog.setCancelable(false)
        // The host must be an AppCompatActivity or the cast throws. A null activity leaves
        // safeActivity unset, which throws when it is passed to the presenter below.
        activity?.let { safeActivity = it as AppCompatActivity }
        stateHandler = StateHandler()
        // The fragment goes in twice, once as itself and once cast to the view contract.
        assistant = VouchersPresenter(
                localContext,
                this,
                safeActivity,
                this as VouchersListView
        )
        return inflater.inflate(R.layout.layout_mdp_fragment_vouchers,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vouchersHeader = requireView().findViewById(R.id.vouchersPageHeader)
        voucherRecyclerView = requireView().findViewById(R.id.vouchersRecyclerView)
        emptyView = requireView().findViewById(R.id.voucherEmptyView)
        // Called after the three views are bound, because the presenter reaches them through the
        // getters.
        assistant.onLoadingChanged(true)
        tracker?.onFragmentLoaded("VOUCHERS")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
