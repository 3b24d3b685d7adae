/*
 * Lists what an enrollment screen must expose. This covers its EnrollViewModel, a
 * ProgressDialogHelper through getConfigProvider and FragmentCallbacks through getSettings. It
 * also covers the header, pagination, container, footer and the two action buttons, so shared code
 * can drive any screen that implements it without knowing its layout.
 */
package app.enroll.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import app.enroll.viewmodel.EnrollViewModel;
import app.core.navigation.FragmentCallbacks;
import app.progress.ProgressDialogHelper;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.pagination.PaginationSelector;

public interface EnrollView {
    ProgressDialogHelper getConfigProvider();

    FragmentCallbacks getSettings();

    EnrollViewModel getViewModel();

    PageHeader getPageHeader();

    PaginationSelector getPaginationSelector();

    LinearLayout getContainerLayout();

    TextView getHeaderText();

    ActionButton getPrimaryButton();

    ActionButton getSecondaryButton();

    LinearLayout getFooterLayout();
}
