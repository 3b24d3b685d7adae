/*
 * Contract VouchersPresenter depends on. It reads every one of these getters, and the contract
 * offers no setters, so the implementer owns each widget and the view model.
 */
package app.vouchers.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.mobile.core.loyalty.viewmodel.VouchersViewModel;
import app.progress.ProgressDialogHelper;

public interface VouchersListView {
    EmptyView getEmptyView();

    ProgressDialogHelper getLoader();

    VouchersViewModel getViewModel();

    PageHeader getPageHeader();

    RecyclerView getRecyclerView();
}
