/*
 * Lets code reach the search page's views, helpers and presenter through getters and setters,
 * without knowing the concrete page. MilesPresenter, for one, uses getMilesFieldSelector and
 * getActionButton to update the miles text, the progress bar and the button alpha.
 * getFragmentCallbacks is the only method with a body, and it forwards to getSummaryModel.
 */
package app.searchpage.listeners;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.KeyboardVisibilityDetector;
import com.dalrotia.mdp.searchpage.multicity.BaseMultiCityView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.airportselector.AirportSelectorView;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;

import app.calendar.cell.CalendarDialogFragment;
import app.core.navigation.FragmentCallbacks;
import app.progress.ProgressDialogHelper;
import app.search.presenter.FlightSearchPresenter;
import app.recentsearch.RecentSearchDialog;

public interface SearchPageInterface {

  LinearLayout getMainContainer();

  void setRelativeContainer(RelativeLayout relativeLayout);

  DateSelector getDateSelector();

  FrameLayout getFrameContainer();

  TextView getTitleText();

  ToggleView getToggleView();

  RelativeLayout getRelativeContainer();

  NestedScrollView getScrollView();

  LinearLayout getBottomContainer();

  FieldSelector getFieldSelector();

  FlightSearchPresenter getDataPresenter();

  TextInput getTextInput();

  TabView getTabView();

  /**
   * Typed as ProgressDialogHelper, the same type setAnalytics takes.
   */
  ProgressDialogHelper getAnalytics();

  void setHeaderText(TextView paramTextView);

  void setScrollView(NestedScrollView paramNestedScrollView);

  /**
   * Takes a KeyboardVisibilityDetector, the type getPageState returns.
   */
  void setPageState(KeyboardVisibilityDetector paramKeyboardVisibilityDetector);

  void setMulticityView(BaseMultiCityView paramMultiCityView);

  void setActionButton(ActionButton paramActionButton);

  void setTextInput(TextInput paramTextInput);

  void setToggleView(ToggleView paramToggleView);

  void setAirportSelector(AirportSelectorView paramAirportSelectorView);

  void setDateSelector(DateSelector paramDateSelector);

  void setFieldSelector(FieldSelector paramFieldSelector);

  void setMilesFieldSelector(MilesFieldSelector paramMilesFieldSelector);

  void setTabView(TabView paramTabView);

  /**
   * Takes a CalendarDialogFragment, the type getFareSummaryView returns.
   */
  void setFareSummaryView(CalendarDialogFragment paramFareSummaryView);

  void setAnalytics(ProgressDialogHelper paramAnalyticsHelper);

  void setSearchOptions(RecentSearchDialog paramRecentSearchDialog);

  void setDataPresenter(FlightSearchPresenter paramFlightSearchPresenter);

  void setFrameContainer(FrameLayout paramFrameLayout);

  void setPageHeader(PageHeader paramPageHeader);

  void setSubtitleText(TextView paramTextView);

  void setSecondaryToggle(ToggleView paramToggleView);

  void setOriginSelector(FieldSelector paramFieldSelector);

  void setOriginInput(TextInput paramTextInput);

  void setSecondaryContainer(FrameLayout paramFrameLayout);

  void setBottomContainer(LinearLayout paramLinearLayout);

  void setCaptionText(TextView paramTextView);

  BaseMultiCityView getMulticityView();

  /**
   * This interface has no getter for the footer, header or summary containers, so values set
   * through these setters can't be read back through it.
   */
  void setFooterContainer(LinearLayout paramLinearLayout);

  void setHeaderContainer(LinearLayout paramLinearLayout);

  PageHeader getPageHeader();

  void setMainContainer(LinearLayout paramLinearLayout);

  /**
   * getFragmentCallbacks forwards here, so an implementation that overrides this changes both
   * results.
   */
  FragmentCallbacks getSummaryModel();

  void setSummaryContainer(LinearLayout paramLinearLayout);

  ToggleView getSecondaryToggle();

  KeyboardVisibilityDetector getPageState();

  TextView getLabelText();

  AirportSelectorView getAirportSelector();

  TextView getHintText();

  CalendarDialogFragment getFareSummaryView();

  /**
   * MilesPresenter reads and rewrites this selector's text and toggles its progress bar without a
   * null check, so this must return a selector whenever that presenter receives a state.
   */
  MilesFieldSelector getMilesFieldSelector();

  FieldSelector getDestinationSelector();

  RecentSearchDialog getSearchOptions();

  /**
   * MilesPresenter sets this button's alpha to 0.5 or 1.0 after every non-null miles state, using
   * the result without a null check.
   */
  ActionButton getActionButton();

  FrameLayout getSecondaryContainer();

  /**
   * getTextInput pairs with setTextInput, but neither getDestinationInput nor
   * getDestinationSelector has a setter in this interface.
   */
  TextInput getDestinationInput();

  /** The navigation callbacks of the page, the same as getSummaryModel. */
  default FragmentCallbacks getFragmentCallbacks() {
    return getSummaryModel();
  }
}
