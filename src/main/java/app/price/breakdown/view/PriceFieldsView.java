/*
 * Lists the text fields, toggles, header, action button and layouts of a price breakdown screen,
 * plus a retry callback, so that code can fill them without knowing the concrete view.
 */
package app.price.breakdown.view;

import android.view.View;
import android.widget.TextView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface PriceFieldsView {
    /**
     * A Kotlin no-argument function returning Unit; Java callers run it with invoke().
     */
    Function0<Unit> getOnRetry();

    TextView getBaseFareText();

    ToggleInfoView getTotalToggle();

    ToggleInfoView getBaseFareToggle();

    ToggleInfoView getMilesToggle();

    ToggleInfoView getTaxToggle();

    ToggleInfoView getFeesToggle();

    TextView getTotalText();

    TextView getMilesText();

    PageHeader getHeader();

    ActionButton getActionButton();

    View getFareLayout();

    View getPriceLayout();

    View getDivider();
}
