/*
 * View contract exposing a page header, an action button, a container, session callbacks and a
 * state handler, plus a progress loader. Only the loader has a setter, so implementers can swap it
 * after creation.
 */
package app.vouchers.contract;

import android.widget.LinearLayout;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import app.core.navigation.FragmentCallbacks;
import app.mobile.core.loyalty.viewmodel.RetroClaimMilesStateHandler;
import app.progress.ProgressDialogHelper;

public interface HeaderView {
    ActionButton getActionButton();

    LinearLayout getContainer();

    ProgressDialogHelper getLoader();

    PageHeader getHeader();

    FragmentCallbacks getSession();

    RetroClaimMilesStateHandler getStore();

    void setLoader(ProgressDialogHelper indicator);
}
