/*
 * Keeps the enrollment form's field values, option lists and UI callbacks, and forwards user
 * requests as events posted to the EventBus singleton. The view installs its callbacks through the
 * setters, then calls registerListener; from then on each EnrollState passed to a drives the login
 * or logout callbacks and either fills the form or initializes the UI. Request methods only post
 * events and return, so fields change only through setters or through a. unregisterListener
 * detaches the object from the bus.
 */
package app.enroll.viewmodel;

import android.app.DatePickerDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import models.enroll.ActionItem;
import models.enroll.CityItem;
import models.enroll.ConfigDataObject;
import models.enroll.CountryItem;
import app.model.data.enroll.DropdownItem;
import models.enroll.EnrollUserData;
import models.enroll.EnrollUserObject;
import app.model.data.enroll.FilterItem;
import app.model.data.enroll.FormState;
import models.enroll.GenderItem;
import models.enroll.StateItem;
import models.enroll.SuffixActionItem;
import app.model.data.enroll.ValidationState;
import app.model.redux.action.CitiesEvent;
import app.model.redux.action.ConfigEvent;
import app.model.redux.action.ConsentEvent;
import app.model.redux.action.EnrollEvent;
import app.model.redux.action.PageEvent;
import app.sdk.core.data.events.common.ProfileRefreshEvent;
import app.model.redux.action.SavedTripsEvent;
import app.model.redux.action.StatesEvent;
import app.home.state.EnrollState;
import app.bus.EventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import n.d.f_2;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Holds enroll form state and posts requests to EventBus. After registerListener it receives
 * EnrollState updates through a.
 */
public final class EnrollViewModel implements f_2<EnrollState> {
    /**
     * Last login flag seen in a; it starts false, so a first logged-out state fires no callback
     * while a first logged-in state fires onLoginCallback.
     */
    private boolean previousState;
    /**
     * Optional: a checks it for null before invoking it.
     */
    private Function0<Unit> onLoginCallback;
    private Function0<Unit> onLogoutCallback;

    /**
     * Invoked at the end of every non-null state in a without a null check, so it must be set
     * before registerListener.
     */
    public Function0<Unit> setUpGenderButtons;

    public DatePickerDialog datePicker;

    /**
     * Created once and never reassigned, so getJsonObjects always returns this same list.
     */
    private ArrayList<JSONObject> jsonObjects = new ArrayList<>();

    private ArrayList<SuffixActionItem> passengerList;
    public ArrayList<ActionItem> titleList;
    private int pageIndex;
    /**
     * Starts at 1 and is overwritten only by a data-ready state in a.
     */
    private int stepCount = 1;
    /**
     * These string fields start empty, so their getters return "" rather than null until a setter
     * is called.
     */
    private String documentNumber = "";
    private String middleName = "";
    private String birthPlace = "";
    private String expiryDate = "";
    /**
     * Invoked without a null check whenever a receives a state that is not data ready, so it must
     * be set before registerListener.
     */
    public Function0<Unit> initializeUI;
    /**
     * Replaced wholesale by the state's field data when a data-ready state arrives, then passed to
     * populateFieldData.
     */
    private EnrollUserData fieldData = new EnrollUserData();
    /**
     * Invoked without a null check for data-ready states; it receives the new fieldData.
     */
    public Function1<? super EnrollUserData, Unit> populateFieldData;
    /**
     * Invoked without a null check on every non-null state with that state's config data.
     */
    public Function1<? super ConfigDataObject, Unit> setUpConfigData;
    /**
     * These lists stay null until their setter is called; stateList and cityList are also replaced
     * by a data-ready state in a.
     */
    private ArrayList<GenderItem> segmentList;
    private ArrayList<DropdownItem> dropdownList;
    private ArrayList<CountryItem> optionList;
    private ArrayList<StateItem> stateList;
    private ArrayList<CityItem> cityList;
    private String lastName = "";
    private String firstName = "";

    public EnrollViewModel(Fragment confirmPasswordFragment, Context context) {
    }

    /**
     * Only posts the event; nothing in this class changes as a result.
     */
    public final void refreshProfile() {
        EventBus.getInstance().post(new ProfileRefreshEvent());
    }

    public final void setInitializeUI(Function0<Unit> initializeUI) {
        this.initializeUI = initializeUI;
    }

    public final void setSetUpGenderButtons(Function0<Unit> setUpGenderButtons) {
        this.setUpGenderButtons = setUpGenderButtons;
    }

    public final void setOnLoginCallback(Function0<Unit> onLogin) {
        this.onLoginCallback = onLogin;
    }

    public final void setPassengerList(ArrayList<SuffixActionItem> passengerList) {
        this.passengerList = passengerList;
    }

    public final void setTitleList(ArrayList<ActionItem> titleList) {
        this.titleList = titleList;
    }

    private String phoneNumber = "";

    /**
     * formState and validationState are never reassigned, so their getters return the same
     * instance on every call.
     */
    private FormState formState = new FormState();
    private ValidationState validationState = new ValidationState();

    public final int getStepCount() {
        return stepCount;
    }

    public final void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public final DatePickerDialog getDatePicker() {
        return datePicker;
    }

    public final ArrayList<JSONObject> getJsonObjects() {
        return jsonObjects;
    }

    public final EnrollUserData getFieldData() {
        return fieldData;
    }

    public final ArrayList<GenderItem> getSegmentList() {
        return segmentList;
    }

    public final ArrayList<DropdownItem> getDropdownList() {
        return dropdownList;
    }

    public final String getMiddleName() {
        return middleName;
    }

    public final String getExpiryDate() {
        return expiryDate;
    }

    public final String getLastName() {
        return lastName;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final ArrayList<StateItem> getStateList() {
        return stateList;
    }

    public final ValidationState getValidationState() {
        return validationState;
    }

    public final ArrayList<SuffixActionItem> getPassengerList() {
        return passengerList;
    }

    public final FormState getFormState() {
        return formState;
    }

    public final ArrayList<ActionItem> getTitleList() {
        return titleList;
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    /**
     * Dispatches the saved trips request
     */
    public final void requestSavedTrips() {
        EventBus.getInstance().post(new SavedTripsEvent());
    }

    /**
     * HomeStateSelector maps the AppState source to its enroll slice and supplies
     * HomeStateEquality to compare states. Pair this call with unregisterListener.
     */
    public final void registerListener() {
        EventBus.getInstance().register(this, HomeStateSelector.INSTANCE);
    }

    public final void unregisterListener() {
        EventBus.getInstance().unregister(this);
    }

    public final void setPopulateFieldData(Function1<? super EnrollUserData, Unit> action) {
        this.populateFieldData = action;
    }

    public final void setSetUpConfigData(Function1<? super ConfigDataObject, Unit> action) {
        this.setUpConfigData = action;
    }

    public final void setSegmentList(ArrayList<GenderItem> segmentList) {
        this.segmentList = segmentList;
    }

    public final void setDropdownList(ArrayList<DropdownItem> dropdownList) {
        this.dropdownList = dropdownList;
    }

    public final ArrayList<CountryItem> getOptionList() {
        return optionList;
    }

    /**
     * Returns null until setFilterList is called.
     */
    public final ArrayList<FilterItem> getFilterList() {
        return filterList;
    }

    private ArrayList<FilterItem> filterList;

    public final String getBirthPlace() {
        return birthPlace;
    }

    public final void setLastName(String value) {
        this.lastName = value;
    }

    public final void setOnLogoutCallback(Function0<Unit> action) {
        this.onLogoutCallback = action;
    }

    public final void setFilterList(ArrayList<FilterItem> title) {
        this.filterList = title;
    }

    public final ArrayList<CityItem> getCityList() {
        return cityList;
    }

    public final void setMiddleName(String value) {
        this.middleName = value;
    }

    public final void setExpiryDate(String value) {
        this.expiryDate = value;
    }

    private String countryCode = "";

    /**
     * Posts the list inside a CitiesEvent without storing it; cityList changes only when a applies
     * a data-ready state.
     */
    public final void requestCities(ArrayList<CityItem> cityList) {
        EventBus.getInstance().post(new CitiesEvent(cityList));
    }

    /**
     * Posts the list inside a StatesEvent without storing it; stateList changes only when a
     * applies a data-ready state.
     */
    public final void requestStates(ArrayList<StateItem> stateList) {
        EventBus.getInstance().post(new StatesEvent(stateList));
    }

    public final void setOptionList(ArrayList<CountryItem> optionList) {
        this.optionList = optionList;
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setBirthPlace(String value) {
        this.birthPlace = value;
    }

    public final String getDocumentNumber() {
        return documentNumber;
    }

    public final void setCountryCode(String value) {
        this.countryCode = value;
    }

    public final void setDocumentNumber(String value) {
        this.documentNumber = value;
    }

    /**
     * Only posts the event; pageIndex is not updated here and changes only through setPageIndex.
     */
    public final void requestPage(int page) {
        EventBus.getInstance().post(new PageEvent(page));
    }

    public final void setPageIndex(int index) {
        this.pageIndex = index;
    }

    public final void setDatePicker(DatePickerDialog datePicker) {
        this.datePicker = datePicker;
    }

    // New State from the redux store listener
    @Override
    public void a(EnrollState homeState) {
        // A null state is ignored entirely, so no callback runs.
        if (homeState != null) {
            // Callbacks fire only when the login flag changes. For example, the sequence true,
            // true, false fires onLogin once, then nothing, then onLogout once.
            if (previousState != homeState.isLoggedIn()) {
                previousState = homeState.isLoggedIn();
                if (homeState.isLoggedIn()) {
                    if (onLoginCallback != null) {
                        onLoginCallback.invoke();
                    }
                } else {
                    if (onLogoutCallback != null) {
                        onLogoutCallback.invoke();
                    }
                }
            }
            if (homeState.isDataReady()) {
                stepCount = homeState.getStepCount();
                fieldData = homeState.getFieldData();
                // Runs before stateList and cityList are replaced, so getters called inside this
                // callback still return the previous lists.
                populateFieldData.invoke(fieldData);
                stateList = homeState.getStateList();
                cityList = homeState.getCityList();
            } else {
                initializeUI.invoke();
            }
            // Config setup and gender buttons run on every non-null state, whatever its data
            // readiness, and always after the branch above.
            setUpConfigData.invoke(homeState.getConfigData());
            setUpGenderButtons.invoke();
        }
    }

    /**
     * Dispatches the enroll request
     */
    public final void requestEnroll(EnrollUserObject data) {
        // Returns right after posting; no field of this object is updated here.
        EventBus.getInstance().post(new EnrollEvent(data));
    }

    /**
     * Dispatches the consent request
     */
    public final void requestConsent(boolean data) {
        EventBus.getInstance().post(new ConsentEvent(data));
    }

    /**
     * Dispatches the config request
     */
    public final void requestConfig(ConfigDataObject data) {
        EventBus.getInstance().post(new ConfigEvent(data));
    }
}
