package app.pritevik.view;

import android.view.View;
import android.widget.TextView;

import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.toggleinfoview.ToggleInfoView;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The cookie preferences screen (PriteVikFragment) as PriteVikPresenter drives it: five cookie
 * category toggles with the dividers between them, title, description, footer, header and the
 * accept button. The presenter's names (cookie toggle 1..5, divider after toggle 2..4) map onto
 * the fragment's views here.
 */
public interface PriteVikView {
    ToggleInfoView getCookieOne();

    ToggleInfoView getCookieTwo();

    ToggleInfoView getCookieThree();

    ToggleInfoView getCookieFour();

    ToggleInfoView getCookieFive();

    TextView getCookieTitle();

    TextView getCookieContent();

    ActionButton getAcceptCookies();

    PageHeader getCookieHeader();

    TextView getPageFooter();

    /** Divider between the second and the third category. */
    View getDividerThree();

    /** Divider between the third and the fourth category. */
    View getDividerFour();

    /** Divider between the fourth and the fifth category. */
    View getDividerFive();

    /** Run once the cookies are accepted (closes the screen); may be null. */
    Function0<Unit> getDismissAction();

    default ToggleInfoView getCookieToggle1() { return getCookieOne(); }

    default ToggleInfoView getCookieToggle2() { return getCookieTwo(); }

    default ToggleInfoView getCookieToggle3() { return getCookieThree(); }

    default ToggleInfoView getCookieToggle4() { return getCookieFour(); }

    default ToggleInfoView getCookieToggle5() { return getCookieFive(); }

    default View getCookieDivider2() { return getDividerThree(); }

    default View getCookieDivider3() { return getDividerFour(); }

    default View getCookieDivider4() { return getDividerFive(); }

    default TextView getContentTitle() { return getCookieTitle(); }

    default TextView getContentDescription() { return getCookieContent(); }

    default TextView getFooterText() { return getPageFooter(); }

    default PageHeader getPageHeader() { return getCookieHeader(); }

    default ActionButton getAcceptButton() { return getAcceptCookies(); }

    default Function0<Unit> getOnAcceptCookies() { return getDismissAction(); }
}
