/*
 * Read-only view contract in which every member is a getter, so callers can fill the screen's text
 * views, buttons, layouts, page header and expiring-miles box but cannot replace them. It also
 * exposes profile data as session info and a VouchersState object. A RecyclerView sits among the
 * widgets, and both a ProgressDialogHelper and a ProgressBar are offered, giving a dialog loader
 * and an inline progress widget.
 */
package app.vouchers.contract;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.expiringMilesBox.ExpiringMilesBox;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.profile.model.ProfileData;
import app.mobile.core.loyalty.viewmodel.VouchersState;
import app.progress.ProgressDialogHelper;

public interface VouchersScreen {
    TextView getCaptionText();

    TextView getAmountText();

    ProgressDialogHelper getLoadingIndicator();

    ProfileData getSessionInfo();

    ActionButton getSecondaryButton();

    TextView getStatusText();

    VouchersState getVouchersState();

    ConstraintLayout getBottomLayout();

    TextView getDateText();

    RecyclerView getRecyclerView();

    TextView getLabelText();

    TextView getHeadingText();

    TextView getDescriptionText();

    TextView getNameText();

    TextView getTitleView();

    TextView getPriceText();

    TextView getSubtitleView();

    ConstraintLayout getMainLayout();

    ConstraintLayout getContainerLayout();

    ActionButton getPrimaryButton();

    TextView getFooterText();

    TextView getCodeText();

    ProgressBar getProgressBar();

    ExpiringMilesBox getExpiringMilesBox();

    PageHeader getPageHeader();
}
