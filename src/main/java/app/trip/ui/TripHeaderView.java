/*
 * A view contract holding a PageHeader, a TabViewPager and a TripPresenter, with hooks to add a
 * layout and set a progress dialog helper.
 */
package app.trip.ui;

import android.widget.LinearLayout;

import app.progress.ProgressDialogHelper;
import app.trip.refresh.TripPresenter;

import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabviewpager.TabViewPager;

public interface TripHeaderView {
	void addLayout(LinearLayout layout);

	PageHeader getPageHeader();

	void setPageHeader(PageHeader pageHeader);

	TabViewPager getTabViewPager();

	void setTabViewPager(TabViewPager tabViewPager);

	TripPresenter getPresenter();

	void setPresenter(TripPresenter presenter);

	void setProgressDialog(ProgressDialogHelper listener);
}
