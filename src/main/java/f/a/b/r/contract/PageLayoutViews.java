/*
 * Exposes a page's scroll view, container, header, title and subtitle, plus the HomePresenter
 * returned as its content adapter.
 */
package f.a.b.r.contract;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.home.presenter.HomePresenter;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;

/**
 * Views that make up a page layout.
 */
public interface PageLayoutViews {

	HomePresenter getContentAdapter();

	LinearLayout getContainerLayout();

	PageHeader getPageHeader();

	ScrollView getScrollView();

	TextView getSubtitleView();

	TextView getTitleView();
}
