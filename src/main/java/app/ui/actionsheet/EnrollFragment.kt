/*
 * Hosts the enroll screen as a fragment and serves the EnrollView contract by exposing its bound
 * views, its EnrollViewModel and the optional FragmentCallbacks through getters. onCreateView
 * builds the view model and the EnrollPage helper and inflates the layout. onViewCreated then
 * binds the views, creates the loading dialog and lets EnrollPage set up the screen. The view
 * getters throw an uninitialized-property error until onViewCreated has assigned their fields.
 * Lifecycle hooks forward to EnrollPage, and FragmentCallbacks hears of creation and view
 * creation.
 */
package app.ui.actionsheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.R
import f.a.b.c.font.util.TextStyler
import app.core.navigation.FragmentCallbacks
import app.progress.ProgressDialogHelper
import app.enroll.page.EnrollPage
import app.enroll.view.EnrollView
import app.enroll.viewmodel.EnrollViewModel
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton
import com.dalrotia.mdp.uikit.pageheader.PageHeader
import com.dalrotia.mdp.uikit.pagination.PaginationSelector

class EnrollFragment : Fragment(), EnrollView {

    private lateinit var safeContext: Context
    private lateinit var safeActivity: AppCompatActivity
    private lateinit var assistant: EnrollPage
    /**
     * Read from the DISPLAY_BACK argument in onCreateView and passed to setUpView.
     */
    private var displayBack = false

    lateinit var registerHeader: PageHeader

    lateinit var registerPagination: PaginationSelector

    /**
     * Header text comes from registerLabelView through the private alias below; the aliases add no
     * logic.
     */
    override fun getHeaderText(): TextView = headerTextView
    private val headerTextView: TextView
        get() = registerLabelView

    override fun getPaginationSelector(): PaginationSelector = paginationSelectorView
    private val paginationSelectorView: PaginationSelector
        get() = registerPagination

    override fun getViewModel(): EnrollViewModel = viewModelView
    private val viewModelView: EnrollViewModel
        get() = enrollPageStateHandler

    override fun getPrimaryButton(): ActionButton = primaryButtonView
    private val primaryButtonView: ActionButton
        get() = registerPrimaryButton

    override fun getContainerLayout(): LinearLayout = containerLayoutView
    private val containerLayoutView: LinearLayout
        get() = registerViewToInject

    override fun getConfigProvider(): ProgressDialogHelper = configProviderView
    private val configProviderView: ProgressDialogHelper
        get() = loadingDialog

    /**
     * The footer in the contract is served by the date picker container.
     */
    override fun getFooterLayout(): LinearLayout = datePickerView

    /**
     * Null unless create or a caller assigned it, so every call site here uses a safe call.
     */
    override fun getSettings(): FragmentCallbacks? = analyticsHandler

    override fun getSecondaryButton() = registerSecondaryButton

    lateinit var registerLabelView: TextView
    lateinit var registerViewToInject: LinearLayout
    lateinit var registerPrimaryButton: ActionButton
    lateinit var registerSecondaryButton: ActionButton
    lateinit var datePickerView: LinearLayout
    lateinit var loadingDialog: ProgressDialogHelper
    var analyticsHandler: FragmentCallbacks? = null

    override fun getPageHeader(): PageHeader = registerHeader

    lateinit var enrollPageStateHandler: EnrollViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reports creation under the same screen key used for the view-created report and the
        // enroll navigation event.
        getSettings()?.onFragmentCreated("ENROLL_FRAGMENT")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        context?.let { safeContext = it }
        // The cast requires the host activity to be an AppCompatActivity; any other host throws
        // ClassCastException.
        activity?.let { safeActivity = it as AppCompatActivity }
        // A missing bundle, a missing key or a non-Boolean value all give false; only a stored
        // true yields true.
        displayBack = arguments?.get("DISPLAY_BACK") as? Boolean ?: false
        // The view model and the helper both receive this fragment as their EnrollView before any
        // view is bound.
        enrollPageStateHandler = EnrollViewModel(this, safeContext)
        assistant = EnrollPage(safeContext, this, safeActivity, this)
        val messageResource = R.layout.layout_mdp_enroll
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        val view: View? = inflater.inflate(messageResource, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerHeader = requireView().findViewById(R.id.register_header)
        registerPagination = requireView().findViewById(R.id.register_pagination)
        registerLabelView = requireView().findViewById(R.id.register_label_view)
        setRegisterScrollView(requireView().findViewById(R.id.register_scroll_view))
        setRegisterView(requireView().findViewById(R.id.register_view))
        registerViewToInject = requireView().findViewById(R.id.register_view_to_inject)
        registerPrimaryButton = requireView().findViewById(R.id.register_primary_button)
        registerSecondaryButton = requireView().findViewById(R.id.register_secondary_button)
        datePickerView = requireView().findViewById(R.id.date_picker_view)
        // The dialog needs the activity captured in onCreateView.
        loadingDialog = ProgressDialogHelper(safeActivity)
        loadingDialog.setCancelable(false)
        // Runs after every view field and the dialog are assigned, so EnrollPage can reach them
        // through the getters.
        assistant.setUpView(displayBack)

        registerPagination.setBackgroundColor(TextStyler.parseColor("stepperContainerBg"))
        getSettings()?.onFragmentViewCreated("ENROLL_FRAGMENT")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // EnrollPage sees the result before the base Fragment handling runs.
        assistant.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        assistant.resetEnrollData()
    }

    override fun onResume() {
        super.onResume()
        assistant.showPreviousPage()
    }

    override fun onStop() {
        super.onStop()
        assistant.showNextPage()
    }

    fun setRegisterScrollView(registerScrollView: ScrollView) {

    }

    fun setRegisterView(registerView: ConstraintLayout) {

    }

    companion object Factory {
        /**
         * Sets analyticsHandler on a new fragment. The handler is not stored in the arguments, so
         * a fragment the system recreates with the no-arg constructor has a null handler.
         */
        fun create(analyticsHandler: FragmentCallbacks?): EnrollFragment {
            val registerPage = EnrollFragment()
            registerPage.analyticsHandler = analyticsHandler
            return registerPage
        }
    }
}
