/*
 * Hosts a flight search screen: onCreateView records the context and inflates the search layout,
 * and onViewCreated looks up each widget through findCachedView and stores it with the interface
 * setters. It then builds a SearchPagePresenter, passing this fragment for both non-context
 * parameters, and initialises it with the fragment arguments. Other code reaches the widgets
 * through the SearchPageInterface getters, most of which throw
 * UninitializedPropertyAccessException while their field is unset, so a read must come after
 * onViewCreated. Lifecycle events and activity results go to the presenter once it exists.
 * onDestroyView tears the presenter down and empties the view cache.
 */
package app.search.page.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.KeyboardVisibilityDetector;
import com.dalrotia.mdp.searchpage.multicity.BaseMultiCityView;
import com.dalrotia.mdp.searchpage.multicity.MultiCityView;
import com.dalrotia.mdp.uiKitCommon.actionbutton.ActionButton;
import com.dalrotia.mdp.uiKitCommon.textinput.TextInput;
import com.dalrotia.mdp.uiKitCommon.toggleview.ToggleView;
import com.dalrotia.mdp.uikit.airportselector.AirportSelector;
import com.dalrotia.mdp.uikit.airportselector.AirportSelectorView;
import com.dalrotia.mdp.uikit.dateselector.DateSelector;
import com.dalrotia.mdp.uikit.fieldselector.FieldSelector;
import com.dalrotia.mdp.uikit.milesfieldselector.MilesFieldSelector;
import com.dalrotia.mdp.uikit.pageheader.PageHeader;
import com.dalrotia.mdp.uikit.tabview.TabView;

import app.calendar.cell.CalendarDialogFragment;
import app.core.navigation.FragmentCallbacks;
import app.progress.ProgressDialogHelper;
import app.resources.ids.LayoutIds;
import app.resources.ids.ViewIds;
import app.searchpage.listeners.SearchPageInterface;
import app.search.page.SearchPagePresenter;
import app.search.presenter.FlightSearchPresenter;
import app.recentsearch.RecentSearchDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Serves as its own SearchPageInterface view and as a FragmentCallbacks. The widget fields are
 * public, so a direct field read sees null where the matching getter would throw.
 */
public final class SearchPageFragment extends Fragment implements FragmentCallbacks, SearchPageInterface {
    /**
     * Shared factory holder, created with a null marker through the public Companion constructor.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Context captured in onCreateView; onViewCreated throws if it is still unset, because the
     * presenter is built from it.
     */
    private Context safeContext;
    /**
     * Optional calendar dialog, read and written through getFareSummaryView and setFareSummaryView
     * with no null check.
     */
    private CalendarDialogFragment calendarDialog;
    /**
     * Root RelativeLayout, stored by setRelativeContainer. getMainContainer does not return this
     * field; it returns the miles-and-cash holder.
     */
    public RelativeLayout mainContainer;
    /**
     * Lazily created map from view id to the view found under that id. onDestroyView empties it so
     * that a new view hierarchy is looked up afresh.
     */
    private HashMap<Integer, View> viewCache;
    /**
     * Null until the end of onViewCreated, so every forward to it is guarded by a null check.
     */
    private SearchPagePresenter pagePresenter;
    public PageHeader pageHeader;
    public TabView tabView;
    public TextView passengerTitle;
    public TextView cabinTitle;
    public TextView milesAndCashTitle;
    public LinearLayout cabinHolder;
    public LinearLayout milesAndCashHolder;
    public FrameLayout flexDateContainer;
    public FrameLayout currencyPrefContainer;
    /**
     * onViewCreated does not bind this field, so getSearchOptions throws until setSearchOptions
     * has been called.
     */
    public RecentSearchDialog recentSearchDialog;
    public NestedScrollView scrollView;
    public AirportSelectorView airportSelector;
    public FieldSelector passengerSelector;
    public FieldSelector cabinSelector;
    public DateSelector dateSelector;
    public MilesFieldSelector milesAndCashSelector;
    public TextInput promoCodeInput;
    public TextInput corporateCodeInput;
    public ToggleView flexibleDateSwitch;
    public ToggleView currencyPreferenceSwitch;
    public ActionButton searchButton;
    /**
     * onViewCreated does not bind this field either; getDataPresenter throws until
     * setDataPresenter has run.
     */
    public FlightSearchPresenter searchStateHandler;
    /**
     * Nullable, with no uninitialised check: getPageState returns null until setPageState stores a
     * detector.
     */
    private KeyboardVisibilityDetector pageState;
    private ProgressDialogHelper progressDialogHelper;
    /**
     * Set by the factory; it receives this fragment's tag in onActivityCreated and is returned by
     * getSummaryModel.
     */
    private FragmentCallbacks navigationListener;
    public BaseMultiCityView multiCityView;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Public constructor that ignores its marker argument and runs the private one; the static
         * Companion field passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SearchPageFragment newInstance(FragmentCallbacks fragmentCallbacks) {
            // Rejects a null callbacks argument before building the fragment.
            Intrinsics.checkNotNullParameter(fragmentCallbacks, "fragmentCallbacks");
            SearchPageFragment fragment = new SearchPageFragment();
            // The listener is wired in before the fragment is attached, so onActivityCreated can
            // report the tag to it.
            fragment.setNavigationListener(fragmentCallbacks);
            return fragment;
        }
    }

    /** The factory form Navigator calls. */
    public static SearchPageFragment create(FragmentCallbacks fragmentCallbacks) {
        // Delegates to the Companion, so both entry points wire the listener in the same way.
        return Companion.newInstance(fragmentCallbacks);
    }

    @Override
    public BaseMultiCityView getMulticityView() {
        // Getters of this shape return the field when it is set and otherwise throw
        // UninitializedPropertyAccessException naming the field. The throw null that follows is
        // unreachable, because the call always throws; it only lets the method end without a
        // return.
        BaseMultiCityView baseMultiCityView = this.multiCityView;
        if (baseMultiCityView != null) {
            return baseMultiCityView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("multiCityView");
        throw null;
    }

    @Override
    public LinearLayout getMainContainer() {
        // Returns the miles-and-cash holder that setHeaderContainer stores, not the root
        // container, which comes from getRelativeContainer.
        LinearLayout linearLayout = this.milesAndCashHolder;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("milesAndCashHolder");
        throw null;
    }

    @Override
    public DateSelector getDateSelector() {
        DateSelector dateSelector = this.dateSelector;
        if (dateSelector != null) {
            return dateSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dateSelector");
        throw null;
    }

    @Override
    public FrameLayout getFrameContainer() {
        // Flex-date container, stored by setFrameContainer.
        FrameLayout frameLayout = this.flexDateContainer;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flexDateContainer");
        throw null;
    }

    @Override
    public ToggleView getToggleView() {
        // Returns the currency-preference switch stored by setToggleView; the flexible-date switch
        // comes from getSecondaryToggle.
        ToggleView toggleView = this.currencyPreferenceSwitch;
        if (toggleView != null) {
            return toggleView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currencyPreferenceSwitch");
        throw null;
    }

    @Override
    public TextView getTitleText() {
        // Cabin title, stored by setHeaderText.
        TextView textView = this.cabinTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cabinTitle");
        throw null;
    }

    @Override
    public RelativeLayout getRelativeContainer() {
        // Root RelativeLayout, stored by setRelativeContainer.
        RelativeLayout relativeLayout = this.mainContainer;
        if (relativeLayout != null) {
            return relativeLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mainContainer");
        throw null;
    }

    @Override
    public LinearLayout getBottomContainer() {
        // Returns the cabin holder stored by setSummaryContainer; setBottomContainer does not
        // write this field.
        LinearLayout linearLayout = this.cabinHolder;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cabinHolder");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released first. The pagePresenter field keeps its reference afterwards.
        SearchPagePresenter searchPagePresenter = this.pagePresenter;
        if (searchPagePresenter != null) {
            searchPagePresenter.onDestroy();
        }
        // Cached views belong to the hierarchy being destroyed; clearing them makes a later
        // onViewCreated find the new views instead of stale ones.
        clearViewCache();
    }

    @Override
    public NestedScrollView getScrollView() {
        NestedScrollView nestedScrollView = this.scrollView;
        if (nestedScrollView != null) {
            return nestedScrollView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("scrollView");
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forwarded after the framework call, and only when the presenter has been built in
        // onViewCreated.
        SearchPagePresenter searchPagePresenter = this.pagePresenter;
        if (searchPagePresenter != null) {
            searchPagePresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same guard as onStart: without a presenter, resuming only runs the framework code.
        SearchPagePresenter searchPagePresenter = this.pagePresenter;
        if (searchPagePresenter != null) {
            searchPagePresenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The framework pause runs first, then the presenter is told.
        SearchPagePresenter searchPagePresenter = this.pagePresenter;
        if (searchPagePresenter != null) {
            searchPagePresenter.onPause();
        }
    }

    @Override
    public FieldSelector getFieldSelector() {
        // Returns the cabin selector that setOriginSelector stores. The passenger selector, stored
        // by setFieldSelector, comes back from getDestinationSelector.
        FieldSelector fieldSelector = this.cabinSelector;
        if (fieldSelector != null) {
            return fieldSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cabinSelector");
        throw null;
    }

    @Override
    public FlightSearchPresenter getDataPresenter() {
        FlightSearchPresenter flightSearchPresenter = this.searchStateHandler;
        if (flightSearchPresenter != null) {
            return flightSearchPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchStateHandler");
        throw null;
    }

    @Override
    public TextInput getTextInput() {
        // Promo-code input, stored by setTextInput.
        TextInput textInput = this.promoCodeInput;
        if (textInput != null) {
            return textInput;
        }
        Intrinsics.throwUninitializedPropertyAccessException("promoCodeInput");
        throw null;
    }

    @Override
    public TabView getTabView() {
        TabView tabView = this.tabView;
        if (tabView != null) {
            return tabView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabView");
        throw null;
    }

    @Override
    public void setTabView(TabView tabView) {
        // Setters of this shape reject null with a Kotlin null check that names the parameter
        // <set-?>, then overwrite the field.
        Intrinsics.checkNotNullParameter(tabView, "<set-?>");
        this.tabView = tabView;
    }

    @Override
    public void setPageHeader(PageHeader pageHeader) {
        Intrinsics.checkNotNullParameter(pageHeader, "<set-?>");
        this.pageHeader = pageHeader;
    }

    @Override
    public void setCaptionText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        // The caption text is the passenger title; getLabelText returns it.
        this.passengerTitle = textView;
    }

    @Override
    public void setMulticityView(BaseMultiCityView baseMultiCityView) {
        Intrinsics.checkNotNullParameter(baseMultiCityView, "<set-?>");
        this.multiCityView = baseMultiCityView;
    }

    @Override
    public void setHeaderContainer(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        // The header container is the miles-and-cash holder; getMainContainer returns it.
        this.milesAndCashHolder = linearLayout;
    }

    @Override
    public PageHeader getPageHeader() {
        PageHeader pageHeader = this.pageHeader;
        if (pageHeader != null) {
            return pageHeader;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pageHeader");
        throw null;
    }

    @Override
    public void setSummaryContainer(LinearLayout linearLayout) {
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
        // The summary container is the cabin holder; getBottomContainer returns it.
        this.cabinHolder = linearLayout;
    }

    @Override
    public ToggleView getSecondaryToggle() {
        // Flexible-date switch, stored by setSecondaryToggle.
        ToggleView toggleView = this.flexibleDateSwitch;
        if (toggleView != null) {
            return toggleView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flexibleDateSwitch");
        throw null;
    }

    @Override
    public KeyboardVisibilityDetector getPageState() {
        // Unlike most getters here, this one has no uninitialised check and returns null until
        // setPageState runs.
        return this.pageState;
    }

    @Override
    public TextView getLabelText() {
        // Passenger title, stored by setCaptionText.
        TextView textView = this.passengerTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passengerTitle");
        throw null;
    }

    @Override
    public AirportSelectorView getAirportSelector() {
        AirportSelectorView airportSelectorView = this.airportSelector;
        if (airportSelectorView != null) {
            return airportSelectorView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("airportSelector");
        throw null;
    }

    @Override
    public TextView getHintText() {
        // Miles-and-cash title, stored by setSubtitleText.
        TextView textView = this.milesAndCashTitle;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("milesAndCashTitle");
        throw null;
    }

    @Override
    public CalendarDialogFragment getFareSummaryView() {
        // Returns null unless setFareSummaryView has stored a dialog.
        return this.calendarDialog;
    }

    @Override
    public MilesFieldSelector getMilesFieldSelector() {
        MilesFieldSelector milesFieldSelector = this.milesAndCashSelector;
        if (milesFieldSelector != null) {
            return milesFieldSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("milesAndCashSelector");
        throw null;
    }

    @Override
    public FieldSelector getDestinationSelector() {
        // Returns the passenger selector that setFieldSelector stores.
        FieldSelector fieldSelector = this.passengerSelector;
        if (fieldSelector != null) {
            return fieldSelector;
        }
        Intrinsics.throwUninitializedPropertyAccessException("passengerSelector");
        throw null;
    }

    @Override
    public RecentSearchDialog getSearchOptions() {
        RecentSearchDialog recentSearchDialog = this.recentSearchDialog;
        if (recentSearchDialog != null) {
            return recentSearchDialog;
        }
        Intrinsics.throwUninitializedPropertyAccessException("recentSearchDialog");
        throw null;
    }

    @Override
    public ActionButton getActionButton() {
        ActionButton actionButton = this.searchButton;
        if (actionButton != null) {
            return actionButton;
        }
        Intrinsics.throwUninitializedPropertyAccessException("searchButton");
        throw null;
    }

    @Override
    public FrameLayout getSecondaryContainer() {
        // Currency-preference container, stored by setSecondaryContainer.
        FrameLayout frameLayout = this.currencyPrefContainer;
        if (frameLayout != null) {
            return frameLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("currencyPrefContainer");
        throw null;
    }

    @Override
    public TextInput getDestinationInput() {
        // Returns the corporate-code input that setOriginInput stores; the promo-code input comes
        // from getTextInput.
        TextInput textInput = this.corporateCodeInput;
        if (textInput != null) {
            return textInput;
        }
        Intrinsics.throwUninitializedPropertyAccessException("corporateCodeInput");
        throw null;
    }

    @Override
    public void setHeaderText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        // The header text is the cabin title, read back by getTitleText.
        this.cabinTitle = textView;
    }

    @Override
    public void setOriginSelector(FieldSelector fieldSelector) {
        Intrinsics.checkNotNullParameter(fieldSelector, "<set-?>");
        // The origin selector slot holds the cabin selector, read back by getFieldSelector.
        this.cabinSelector = fieldSelector;
    }

    @Override
    public void setSecondaryContainer(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.currencyPrefContainer = frameLayout;
    }

    @Override
    public void setBottomContainer(LinearLayout linearLayout) {
        // Only checks the argument for null and stores nothing; getBottomContainer reads
        // cabinHolder instead.
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
    }

    @Override
    public FragmentCallbacks getSummaryModel() {
        // Returns the navigation listener. It is null if the fragment was not built through the
        // factory.
        return this.navigationListener;
    }

    @Override
    public void setAirportSelector(AirportSelectorView airportSelectorView) {
        Intrinsics.checkNotNullParameter(airportSelectorView, "<set-?>");
        this.airportSelector = airportSelectorView;
    }

    @Override
    public void setSubtitleText(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "<set-?>");
        // The subtitle text is the miles-and-cash title, read by getHintText.
        this.milesAndCashTitle = textView;
    }

    @Override
    public void setDateSelector(DateSelector dateSelector) {
        Intrinsics.checkNotNullParameter(dateSelector, "<set-?>");
        this.dateSelector = dateSelector;
    }

    @Override
    public void setSecondaryToggle(ToggleView toggleView) {
        Intrinsics.checkNotNullParameter(toggleView, "<set-?>");
        this.flexibleDateSwitch = toggleView;
    }

    @Override
    public void setFieldSelector(FieldSelector fieldSelector) {
        Intrinsics.checkNotNullParameter(fieldSelector, "<set-?>");
        // The field selector slot holds the passenger selector, read by getDestinationSelector.
        this.passengerSelector = fieldSelector;
    }

    @Override
    public void setFooterContainer(LinearLayout linearLayout) {
        // Null check only; the selector container passed in is not kept.
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
    }

    @Override
    public void setOriginInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        // The origin input slot holds the corporate-code input, read by getDestinationInput.
        this.corporateCodeInput = textInput;
    }

    @Override
    public void setMilesFieldSelector(MilesFieldSelector milesFieldSelector) {
        Intrinsics.checkNotNullParameter(milesFieldSelector, "<set-?>");
        this.milesAndCashSelector = milesFieldSelector;
    }

    @Override
    public void setFrameContainer(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "<set-?>");
        this.flexDateContainer = frameLayout;
    }

    @Override
    public void setToggleView(ToggleView toggleView) {
        Intrinsics.checkNotNullParameter(toggleView, "<set-?>");
        this.currencyPreferenceSwitch = toggleView;
    }

    public void setNavigationListener(FragmentCallbacks fragmentCallbacks) {
        // Accepts null, unlike the interface setters; with a null listener, onActivityCreated
        // skips the tag report.
        this.navigationListener = fragmentCallbacks;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reports the fragment's tag once the host activity exists; without a listener nothing is
        // reported.
        FragmentCallbacks summaryModel = getSummaryModel();
        if (summaryModel != null) {
            summaryModel.onTagAdded("search_page_fragment");
        }
    }

    @Override
    public void setActionButton(ActionButton actionButton) {
        Intrinsics.checkNotNullParameter(actionButton, "<set-?>");
        this.searchButton = actionButton;
    }

    @Override
    public void setTextInput(TextInput textInput) {
        Intrinsics.checkNotNullParameter(textInput, "<set-?>");
        this.promoCodeInput = textInput;
    }

    @Override
    public void setSearchOptions(RecentSearchDialog recentSearchDialog) {
        Intrinsics.checkNotNullParameter(recentSearchDialog, "<set-?>");
        this.recentSearchDialog = recentSearchDialog;
    }

    @Override
    public void setRelativeContainer(RelativeLayout relativeLayout) {
        Intrinsics.checkNotNullParameter(relativeLayout, "<set-?>");
        this.mainContainer = relativeLayout;
    }

    @Override
    public void setScrollView(NestedScrollView nestedScrollView) {
        Intrinsics.checkNotNullParameter(nestedScrollView, "<set-?>");
        this.scrollView = nestedScrollView;
    }

    @Override
    public ProgressDialogHelper getAnalytics() {
        return this.progressDialogHelper;
    }

    @Override
    public void setAnalytics(ProgressDialogHelper progressDialogHelper) {
        // Accepts null, and getAnalytics returns whatever was stored without a check.
        this.progressDialogHelper = progressDialogHelper;
    }

    @Override
    public void setFareSummaryView(CalendarDialogFragment calendarDialogFragment) {
        // Accepts null, which clears the dialog reference.
        this.calendarDialog = calendarDialogFragment;
    }

    @Override
    public void setPageState(KeyboardVisibilityDetector keyboardVisibilityDetector) {
        this.pageState = keyboardVisibilityDetector;
    }

    @Override
    public void setDataPresenter(FlightSearchPresenter flightSearchPresenter) {
        Intrinsics.checkNotNullParameter(flightSearchPresenter, "<set-?>");
        this.searchStateHandler = flightSearchPresenter;
    }

    @Override
    public void onTagRemoved(String tag) {
        // Tag events sent to this fragment in its FragmentCallbacks role only get the null check
        // and otherwise do nothing.
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    @Override
    public void onTagAdded(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Keeps the context only when getContext returns one; otherwise the field stays unset and
        // onViewCreated will throw.
        Context context = getContext();
        if (context != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            this.safeContext = context;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.layout_search_page, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each lookup goes through the cache, and each null check throws, naming the id, if the
        // layout lacks that view, so binding stops at the first absent widget. getView already
        // returns the inflated root here, because the framework stores it before calling
        // onViewCreated.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(ViewIds.main_container);
        Intrinsics.checkNotNullExpressionValue(relativeLayout, "main_container");
        setRelativeContainer(relativeLayout);
        PageHeader header = (PageHeader) findCachedView(ViewIds.page_header);
        Intrinsics.checkNotNullExpressionValue(header, "page_header");
        setPageHeader(header);
        TabView tabView = (TabView) findCachedView(ViewIds.tab_view);
        Intrinsics.checkNotNullExpressionValue(tabView, "tab_view");
        setTabView(tabView);
        TextView passengerTitleView = (TextView) findCachedView(ViewIds.passenger_title);
        Intrinsics.checkNotNullExpressionValue(passengerTitleView, "passenger_title");
        setCaptionText(passengerTitleView);
        TextView cabinTitleView = (TextView) findCachedView(ViewIds.cabin_title);
        Intrinsics.checkNotNullExpressionValue(cabinTitleView, "cabin_title");
        setHeaderText(cabinTitleView);
        // The layout's AirportSelector is stored under its AirportSelectorView type; a view of
        // another class under this id fails the cast.
        AirportSelector airportSelectorView = (AirportSelector) findCachedView(ViewIds.airport_selector);
        Intrinsics.checkNotNullExpressionValue(airportSelectorView, "airport_selector");
        setAirportSelector(airportSelectorView);
        DateSelector dateSelectorView = (DateSelector) findCachedView(ViewIds.date_selector);
        Intrinsics.checkNotNullExpressionValue(dateSelectorView, "date_selector");
        setDateSelector(dateSelectorView);
        FieldSelector passengerSelectorView = (FieldSelector) findCachedView(ViewIds.passenger_selector);
        Intrinsics.checkNotNullExpressionValue(passengerSelectorView, "passenger_selector");
        setFieldSelector(passengerSelectorView);
        FieldSelector cabinSelectorView = (FieldSelector) findCachedView(ViewIds.cabin_selector);
        Intrinsics.checkNotNullExpressionValue(cabinSelectorView, "cabin_selector");
        setOriginSelector(cabinSelectorView);
        ToggleView flexSwitch = (ToggleView) findCachedView(ViewIds.flex_switch);
        Intrinsics.checkNotNullExpressionValue(flexSwitch, "flex_switch");
        setSecondaryToggle(flexSwitch);
        ToggleView currencySwitch = (ToggleView) findCachedView(ViewIds.currency_switch);
        Intrinsics.checkNotNullExpressionValue(currencySwitch, "currency_switch");
        setToggleView(currencySwitch);
        ActionButton button = (ActionButton) findCachedView(ViewIds.search_button);
        Intrinsics.checkNotNullExpressionValue(button, "search_button");
        setActionButton(button);
        LinearLayout cabinHolderLayout = (LinearLayout) findCachedView(ViewIds.cabin_holder);
        Intrinsics.checkNotNullExpressionValue(cabinHolderLayout, "cabin_holder");
        setSummaryContainer(cabinHolderLayout);
        TextView milesAndCashTitleView = (TextView) findCachedView(ViewIds.miles_and_cash_title);
        Intrinsics.checkNotNullExpressionValue(milesAndCashTitleView, "miles_and_cash_title");
        setSubtitleText(milesAndCashTitleView);
        LinearLayout milesAndCashHolderLayout = (LinearLayout) findCachedView(ViewIds.miles_and_cash_holder);
        Intrinsics.checkNotNullExpressionValue(milesAndCashHolderLayout, "miles_and_cash_holder");
        setHeaderContainer(milesAndCashHolderLayout);
        MilesFieldSelector milesSelector = (MilesFieldSelector) findCachedView(ViewIds.miles_and_cash_selector);
        Intrinsics.checkNotNullExpressionValue(milesSelector, "miles_and_cash_selector");
        setMilesFieldSelector(milesSelector);
        TextInput corporateInput = (TextInput) findCachedView(ViewIds.corporate_code_input);
        Intrinsics.checkNotNullExpressionValue(corporateInput, "corporate_code_input");
        setOriginInput(corporateInput);
        TextInput promoInput = (TextInput) findCachedView(ViewIds.promo_code_input);
        Intrinsics.checkNotNullExpressionValue(promoInput, "promo_code_input");
        setTextInput(promoInput);
        NestedScrollView nestedScrollView = (NestedScrollView) findCachedView(ViewIds.scroll_view);
        Intrinsics.checkNotNullExpressionValue(nestedScrollView, "scroll_view");
        setScrollView(nestedScrollView);
        // setMainContainer, setFooterContainer and setBottomContainer keep nothing, but these
        // three lookups and null checks still run, so the layout must still contain these ids.
        LinearLayout scrollViewContainer = (LinearLayout) findCachedView(ViewIds.scroll_view_container);
        Intrinsics.checkNotNullExpressionValue(scrollViewContainer, "scroll_view_container");
        setMainContainer(scrollViewContainer);
        LinearLayout selectorContainer = (LinearLayout) findCachedView(ViewIds.selector_container);
        Intrinsics.checkNotNullExpressionValue(selectorContainer, "selector_container");
        setFooterContainer(selectorContainer);
        LinearLayout passengerHolder = (LinearLayout) findCachedView(ViewIds.passenger_holder);
        Intrinsics.checkNotNullExpressionValue(passengerHolder, "passenger_holder");
        setBottomContainer(passengerHolder);
        FrameLayout flexDateLayout = (FrameLayout) findCachedView(ViewIds.flex_date_container);
        Intrinsics.checkNotNullExpressionValue(flexDateLayout, "flex_date_container");
        setFrameContainer(flexDateLayout);
        FrameLayout currencyPrefLayout = (FrameLayout) findCachedView(ViewIds.currency_pref_container);
        Intrinsics.checkNotNullExpressionValue(currencyPrefLayout, "currency_pref_container");
        setSecondaryContainer(currencyPrefLayout);
        // The MultiCityView is stored under its BaseMultiCityView type for getMulticityView.
        MultiCityView multiCity = (MultiCityView) findCachedView(ViewIds.multi_city_view);
        Intrinsics.checkNotNullExpressionValue(multiCity, "multi_city_view");
        setMulticityView(multiCity);
        // Throws when onCreateView saw no context.
        Context context = this.safeContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("safeContext");
            throw null;
        }
        // Built only after every widget above is bound, so getters the presenter reaches during
        // construction or initialize find their fields set.
        this.pagePresenter = new SearchPagePresenter(context, this, this);
        SearchPagePresenter searchPagePresenter = this.pagePresenter;
        if (searchPagePresenter != null) {
            // getArguments returns null when no arguments were set, and the factory here sets
            // none.
            searchPagePresenter.initialize(getArguments());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that carry no Intent are not forwarded, while super runs in every case. The
        // presenter receives resultCode first and then requestCode, the reverse of this method's
        // parameter order.
        if (data != null) {
            SearchPagePresenter searchPagePresenter = this.pagePresenter;
            if (searchPagePresenter != null) {
                searchPagePresenter.handleActivityResult(resultCode, requestCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Looks each view up once by id and keeps it until the cache is cleared.
    public View findCachedView(int id) {
        // Created on first use. clearViewCache only empties the map, so it survives a cleared
        // cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            // Before onCreateView returns, or after the view is destroyed, there is no root: null
            // is returned and nothing is cached.
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // A null result from findViewById is stored as well, but the miss test treats a stored
            // null like an absent key, so that id is searched again on the next call. Example: the
            // first call for scroll_view searches the tree and caches the result, and a second
            // call returns the stored view without a search.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void setMainContainer(LinearLayout linearLayout) {
        // Null check only: the LinearLayout is not kept, and getMainContainer returns the
        // miles-and-cash holder instead.
        Intrinsics.checkNotNullParameter(linearLayout, "<set-?>");
    }

    public void clearViewCache() {
        // Keeps the map instance; the next findCachedView call refills it from the current root
        // view.
        HashMap<Integer, View> hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
