/*
 * Shows a searchable list of entries (airports, or other named items) with optional recent and
 * favorite sections, a nearby-airports panel, and an empty state, and reports the chosen entry to
 * a listener as a formatted string. A host creates it from layout attributes, calls initialize to
 * inflate and wire the views, sets header strings, then calls setData to build the sectioned list
 * and its adapter. Typing filters that adapter, and clearing the text rebuilds it from a saved
 * snapshot of the sectioned list. Selecting an entry updates the recents list, persists it through
 * TinyDb under the key given to initialize, and builds the selected value from searchMode. The
 * host switches the nearby-airports panel and the loading spinner on and off through its public
 * methods.
 */
package com.dalrotia.mdp.uikit.autocomplete

import android.content.Context
import android.content.SharedPreferences
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrotia.mdp.R
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.toJsonObject
import app.storage.database.prefs.AppPrefsHolder.PreferenceStore
import app.localization.LocalizationCache
import app.style.ThemeColorProvider
import app.ui.styling.applyBackground as applyUCSBg
import app.ui.styling.applyTextStyle as applyUCSLabelStyle
import app.ui.styling.applyViewStyle as applyUCSTextColor
import app.ui.snackbar.DrawableLoader.isRtl as isRtlLanguage
import app.ui.snackbar.loadDrawable
import app.ui.snackbar.applyRtlIfNeeded as mirrorForRtl
import app.search.management.SearchManager
import app.mobile.booking.flight.model.route.AirportEntry as ListObject
import com.dalrotia.mdp.uiKitCommon.emptyview.EmptyView
import com.dalrotia.mdp.uikit.autocomplete.adapter.AutoCompleteListAdapter
import com.dalrotia.mdp.uikit.autocomplete.adapter.NearestAirportsAdapter
import com.dalrotia.mdp.uikit.autocomplete.db.TinyDb
import com.dalrotia.mdp.uikit.autocomplete.model.CustomModel
import com.dalrotia.mdp.uikit.autocomplete.model.NearbyAirport
import com.dalrotia.mdp.uikit.autocomplete.model.OnItemClick
import com.dalrotia.mdp.uikit.searchbox.SearchBox
import util.log.Logger
import org.json.JSONObject
import java.util.ArrayList
import java.util.LinkedHashSet

/**
 * Registers itself with each list adapter as the empty-state listener, so filtering that leaves no
 * rows shows the empty view.
 */
class AutoCompleteView : RelativeLayout, AutoCompleteListAdapter.EmptyStateListener {

    private lateinit var typedArray: TypedArray
    private var customModel: CustomModel = CustomModel()
    private lateinit var mKey: String
    var searchBoxEditText: EditText? = null
    private var listRecyclerView: RecyclerView? = null
    private lateinit var mainLayout: View
    private lateinit var headerRelativeLayout: ConstraintLayout
    private lateinit var header: LinearLayout
    private lateinit var emptyView: EmptyView
    private lateinit var clearSearch: ImageView
    private lateinit var backButton: ImageView
    private lateinit var searchIcon: ImageView
    private lateinit var dialogTitle: TextView
    lateinit var currentLocationImageView: ImageView
    private lateinit var nearbyAirports: RelativeLayout
    private var nearbyAirportsList: RecyclerView? = null
    private lateinit var nearbyAirportsHeader: TextView
    private lateinit var searchBox: SearchBox
    var spinner: ProgressBar? = null
    var listAdapter: AutoCompleteListAdapter? = null
    lateinit var nearestAirportsListAdapter: NearestAirportsAdapter
    /**
     * 1, 2 or 3, recomputed in setData from a sample entry; handleItemSelection uses it to choose
     * the selected-value format.
     */
    private var searchMode = 1
    /**
     * Recent selections, newest at index 0. Filled from stored codes in loadSavedAirports and
     * reordered in handleItemSelection; every entry here is a copy flagged as saved.
     */
    private var savedListObjects: ArrayList<ListObject> = ArrayList()
    /**
     * Codes read from preferences plus codes of the stored recents; replaced with a new
     * LinkedHashSet each time loadSavedAirports runs.
     */
    var airportCodeList = mutableSetOf<String>()
    /**
     * Private clone of the list given to setData; addPrimaryItems removes the leading saved
     * entries from it while building the favorites section.
     */
    private var listObjects: ArrayList<ListObject> = ArrayList()
    private var filteredObjects: ArrayList<ListObject> = ArrayList()
    /**
     * Snapshot of the sectioned list, headers included, taken in setData. showDefaultList rebuilds
     * the adapter from it, and a click without an entry is resolved by position into it.
     */
    internal var objectsWithInjectedHeadersSaved: ArrayList<ListObject> = ArrayList()
    private lateinit var tinyDB: TinyDb
    private lateinit var itemClickListener: ItemClickListener
    private lateinit var onItemClick: OnItemClick
    var selectedValue: String? = null
        private set
    /**
     * While true, the clear and current-location icons stay hidden during typing and when the
     * default list is restored.
     */
    var isNearbyLoading: Boolean = false
        internal set
    /**
     * While true, each text change is also sent to the nearby-airports adapter's filter.
     */
    var isNearbyAirportsView: Boolean = false
        internal set
    private var showCurrentLocation: Boolean = false

    interface ItemClickListener {
        fun onItemClicked(selectedValue: String)
        fun onBackClicked()
    }

    constructor(context: Context) : super(context)

    /**
     * This constructor fills customModel from the layout attributes. Each instance keeps its own
     * model.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // All attributes must be read before the recycle call at the end of this constructor; the
        // array cannot be used after that.
        typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AutoCompleteView,
            0, 0
        )
        customModel = CustomModel()
        // Every colour attribute falls back to the same default when it is absent from the layout.
        customModel.setSearchBoxDropShadowColor(typedArray.getColor(R.styleable.AutoCompleteView_search_box_drop_shadow_color, 16777216))
        customModel.setSearchBoxHintTextColor(typedArray.getColor(R.styleable.AutoCompleteView_search_box_hint_text_color, 16777216))
        customModel.setSearchBoxInputTextColor(typedArray.getColor(R.styleable.AutoCompleteView_search_box_input_text_color, 16777216))
        customModel.setListDividerColor(typedArray.getColor(R.styleable.AutoCompleteView_list_divider_color, 16777216))
        customModel.setListVisitedItemsBg(typedArray.getColor(R.styleable.AutoCompleteView_list_visited_items_bg, 16777216))
        customModel.setListPrimaryItemsBg(typedArray.getColor(R.styleable.AutoCompleteView_list_primary_items_bg, 16777216))
        customModel.setListSecondaryItemsBg(typedArray.getColor(R.styleable.AutoCompleteView_list_secondary_items_bg, 16777216))
        // The two tints are read with getInt rather than getColor, so they must be given as
        // integer colour values.
        customModel.setBackButtonTint(typedArray.getInt(R.styleable.AutoCompleteView_back_button_tint, 16777216))
        customModel.setClearSearchTint(typedArray.getInt(R.styleable.AutoCompleteView_clear_search_tint, 16777216))
        customModel.setItemAnimation(typedArray.getBoolean(R.styleable.AutoCompleteView_item_animation, false))
        customModel.setBackButtonImg(typedArray.getDrawable(R.styleable.AutoCompleteView_back_button_img))
        customModel.setSearchIcon(typedArray.getDrawable(R.styleable.AutoCompleteView_search_icon))
        customModel.setClearIcon(typedArray.getDrawable(R.styleable.AutoCompleteView_clear_icon))
        customModel.setSearchIconTint(typedArray.getColor(R.styleable.AutoCompleteView_search_icon_tint, 16777216))
        // The resulting value becomes the current-location icon's view id in setCurrentLocationId.
        customModel.setCurrentLocationId(typedArray.getResourceId(R.styleable.AutoCompleteView_current_location_id, 16777216))
        customModel.setDistanceTextColor(typedArray.getColor(R.styleable.AutoCompleteView_distance_text_color, 16777216))
        customModel.setDistanceBgColor(typedArray.getColor(R.styleable.AutoCompleteView_distance_bg_color, 16777216))
        customModel.setProgressBarTint(typedArray.getColor(R.styleable.AutoCompleteView_progress_bar_tint, 16777216))
        customModel.setLocationIconTint(typedArray.getColor(R.styleable.AutoCompleteView_location_icon_tint, 16777216))
        typedArray.recycle()
    }

    /**
     * Must run after the layout is inflated into this view, or findViewById finds nothing. Several
     * fields come from the SearchBox's own getters rather than from ids, and the clear icon starts
     * hidden until text is typed.
     */
    private fun bindViews() {
        mainLayout = findViewById(R.id.main_layout)
        headerRelativeLayout = findViewById(R.id.header_relative_layout)
        searchBox = findViewById(R.id.search_box)
        searchBoxEditText = searchBox.getSearchText()
        clearSearch = searchBox.getClearSearch()
        clearSearch.visibility = GONE
        listRecyclerView = findViewById(R.id.test_list)
        nearbyAirportsList = findViewById(R.id.nearby_airports_list)
        backButton = findViewById(R.id.back_btn)
        searchIcon = findViewById(R.id.search_icon)
        header = findViewById(R.id.header)
        emptyView = findViewById(R.id.empty_view)
        dialogTitle = findViewById(R.id.dialog_title)
        currentLocationImageView = searchBox.getCurrentLocation()
        nearbyAirports = findViewById(R.id.nearby_airports)
        nearbyAirportsHeader = findViewById(R.id.nearby_airports_header)
        spinner = findViewById(R.id.progress_bar)
        emptyView.getEmptyHeadingText().applyUCSLabelStyle("emptyStateHeading1", context)
        emptyView.getEmptyContentText().applyUCSLabelStyle("emptyStateContent1", context)
    }

    /**
     * Must be called once before setData, setNearbyAirports or any click, because it inflates the
     * views and creates onItemClick, which setupRecyclerView and the adapters rely on.
     */
    fun initialize(
        context: Context, mKeyVal: String,
        title: String,
        hint: String?,
        emptyTitle: String,
        emptyContent: String,
        sortDisabled: Boolean,
        itemAnimation: Boolean
    ) {
        // The sortDisabled flag switches recents on and the itemAnimation flag switches favorites
        // on; these two flags decide which sections setData and handleItemSelection build.
        customModel.setRecentsEnabled(sortDisabled)
        customModel.setFavoritesEnabled(itemAnimation)
        customModel.setTitle(title)
        customModel.setEmptyTitle(emptyTitle)
        customModel.setEmptyText(emptyContent)
        // Only logs missing header strings, so header setters called before this line avoid the
        // messages.
        validateCustomModel()
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.test_autocomplete, this, true)
        tinyDB = TinyDb(context)
        bindViews()
        setCurrentLocationId()
        mKey = mKeyVal
        applyTheme()
        // The non-null assertion holds because bindViews has just assigned the field from the
        // search box.
        searchBoxEditText!!.hint = hint
        applyDrawables()
        if (customModel.getSearchTextTypeface() != null) {
            searchBoxEditText!!.typeface = customModel.getSearchTextTypeface()
        }
        // A size of 0 leaves the text size set by the layout.
        if (customModel.getSearchTextSize() != 0) {
            searchBoxEditText!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, customModel.getSearchTextSize().toFloat())
        }
        if (customModel.getTitleTypeface() != null) {
            dialogTitle.typeface = customModel.getTitleTypeface()
        }
        dialogTitle.text = customModel.getTitle()
        tinyDB = TinyDb(context)
        // Recents are loaded only when recents are enabled; the shared airport data is turned into
        // a JSON object whose "array" holds the entries.
        if (sortDisabled) {
            loadSavedAirports(mKeyVal, toJsonObject(SearchManager.INSTANCE.airportListData))
        }
        // An entry of null means the adapter passed only a position, which is looked up in the
        // snapshot. Nearby airports become entries with just a name and code, so in mode 3 their
        // city part is empty.
        onItemClick = object : OnItemClick {
            override fun onItemClick(airportEntry: ListObject?, position: Int) {
                if (airportEntry == null) {
                    handleItemSelection(objectsWithInjectedHeadersSaved[position])
                } else {
                    handleItemSelection(airportEntry)
                }
            }
            override fun onNearbyAirportClick(nearbyAirport: NearbyAirport) {
                val airportEntry = ListObject()
                airportEntry.setName(nearbyAirport.getName())
                airportEntry.setCode(nearbyAirport.getCode())
                handleItemSelection(airportEntry)
            }
        }
        searchBoxEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Reads the whole field rather than the changed slice and lowercases it. A non-empty
            // query filters the current adapter, while an empty one replaces the adapter through
            // showDefaultList. The listener is set again afterwards because showDefaultList
            // creates adapters without one.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                val searchEditText = searchBoxEditText!!
                val str = searchEditText.text.toString()
                val searchQuery = str.lowercase()
                if (isNearbyAirportsView) {
                    nearestAirportsListAdapter.filterAirports(searchQuery)
                }

                if (searchQuery.isNotEmpty()) {
                    // While nearby airports are loading, the clear icon stays hidden even with
                    // text present.
                    if (!isNearbyLoading) {
                        clearSearch.visibility = VISIBLE
                    }

                    currentLocationImageView.visibility = GONE

                    if (listAdapter != null) {
                        val adapter = listAdapter
                        adapter!!.filter.filter(searchQuery)
                    }
                } else {
                    showDefaultList()
                }
                listAdapter?.setEmptyStateListener(this@AutoCompleteView)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        // Clearing the text already fires the watcher, which calls showDefaultList; the second
        // call here builds the default adapter once more.
        clearSearch.setOnClickListener { searchBoxEditText!!.text.clear(); showDefaultList() }
        backButton.setOnClickListener { itemClickListener.onBackClicked() }
        // Tapping the search icon focuses the field and asks the input method to show the
        // keyboard.
        searchIcon.setOnClickListener {
            searchBoxEditText!!.requestFocus()
            val imgr = this@AutoCompleteView.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imgr.showSoftInput(searchBoxEditText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Merges the codes of stored recents into the preference code set, writes that set back, then
     * walks the JSON "array". Each entry whose code is in the set is copied, flagged as saved and
     * inserted at the front. Because each match goes to index 0, the result is in reverse JSON
     * order: matches X then Y give [Y, X].
     */
    private fun loadSavedAirports(
        mKey: String,
        obj: JSONObject
    ) {
        val storedObjects = tinyDB.getListObjects(mKey, ListObject::class.java)
        airportCodeList = LinkedHashSet<String>(
            PreferenceStore.getPreferenceStoreObj()
                .getStringSet(
                    "airportCodeList",
                    LinkedHashSet()
                ) ?: LinkedHashSet()
        )
        // The LinkedHashSet keeps preference codes first in their stored order and ignores codes
        // already present.
        for (i in 0 until storedObjects.size) {
            storedObjects[i].getCode()?.let { airportCodeList.add(it) }
        }
        val editor: SharedPreferences.Editor =
            PreferenceStore.getPreferenceStoreObj().edit()
        editor.putStringSet("airportCodeList", airportCodeList)
        editor.apply()

        val jsonArray = obj.getJSONArray("array")
        var x = 0
        while (x < jsonArray.length()) {
            val airportEntry = ListObject()
            val item = jsonArray.getJSONObject(x)
            airportEntry.setName(item.getString("name"))
            airportEntry.setCode(item.getString("code"))

            // Read back on every pass; apply() updates the in-memory preferences at once, so this
            // sees the merged set written above.
            val airportCodeList: Set<String> =
                PreferenceStore.getPreferenceStoreObj().getStringSet(
                    "airportCodeList",
                    emptySet()
                ) ?: emptySet()
            // getString throws a JSONException if an entry has no "code" or "name", which stops
            // the loop.
            val contains = airportCodeList.contains(item.getString("code"))
            if (contains) {
                val newCopy: ListObject = copyItem(airportEntry)
                savedListObjects.add(0, newCopy)
                // The flag is set after insertion on the same object, so the stored entry is
                // marked saved.
                newCopy.setSaved(true)
            }
            x++
        }
    }

    /**
     * Each check only writes a log line; nothing is stopped or corrected when a header is empty.
     */
    private fun validateCustomModel() {
        if (customModel.isRecentsEnabled()) {
            if (TextUtils.isEmpty(customModel.getRecentHeader())) {
                Logger.log(TAG, "You need to set a recent header string if recents is enabled")
            }
            if (TextUtils.isEmpty(customModel.getAllAirportsHeader())) {
                Logger.log(TAG, "You need to set a all airports string if recents is enabled")
            }
        }
        if (customModel.isFavoritesEnabled()) {
            if (TextUtils.isEmpty(customModel.getFavoritesHeader())) {
                Logger.log(TAG, "You need to set a favorites header string if recents is enabled")
            }
            if (TextUtils.isEmpty(customModel.getAllAirportsHeader())) {
                Logger.log(TAG, "You need to set a all airports string if favorites is enabled")
            }
        }
    }

    /**
     * Used when recents exist: a recent header followed by the matching saved entries, then either
     * the favorites layout or the all header followed by every entry.
     */
    private fun addAllSections(
        all: ListObject,
        fav: ListObject,
        allCopy: ListObject
    ) {
        val matchingObjects = buildMatchingObjects()
        // The recent header is added only when at least one saved entry matches, so no empty
        // recent section appears.
        if (matchingObjects.size > 0) {
            filteredObjects.add(all)
            for (matchingObjectsItem in matchingObjects) {
                filteredObjects.add(matchingObjectsItem)
            }
        }
        if (customModel.isFavoritesEnabled()) {
            addPrimaryItems(listObjects, fav, allCopy)
        } else {
            filteredObjects.add(allCopy)
            for (listObjectsItem in listObjects) {
                filteredObjects.add(listObjectsItem)
            }
        }
    }

    /**
     * Resets the icons and empty view, then gives the list view a new adapter over a new list
     * holding the snapshot's entries, so earlier filtering does not carry over.
     */
    private fun showDefaultList() {
        clearSearch.visibility = View.GONE
        // The location icon comes back only if enableCurrentLocation was called and nothing is
        // loading.
        if (showCurrentLocation && !isNearbyLoading) {
            currentLocationImageView.visibility = View.VISIBLE
        }
        emptyView.visibility = View.GONE
        listAdapter = AutoCompleteListAdapter(
            context,
            copyList(objectsWithInjectedHeadersSaved),
            searchMode,
            customModel
        )
        setupRecyclerView(listRecyclerView, listAdapter)
    }

    /**
     * For each saved entry, in recents order, adds that saved entry once for every list entry with
     * the same code that is not flagged as saved. With saved [A, B] and a list holding one unsaved
     * A and no B, the result is [A].
     */
    private fun buildMatchingObjects(): ArrayList<ListObject> {
        val listObjectsWithoutSaved = listObjects.toMutableList()
        val matchingObjects = ArrayList<ListObject>()
        for (saveListObj in savedListObjects) {
            for (listObjWithoutSaved in listObjectsWithoutSaved.filter {
                saveListObj.getCode() == it.getCode() && !it.isSaved()
            }) {
                matchingObjects.add(saveListObj)
            }
        }
        return matchingObjects
    }

    /**
     * Adds the favorites header, moves the leading run of saved entries from the given list into
     * the output, and stops at the first unsaved one. Then it adds the all header and whatever is
     * left. For [S1, S2, U1, S3] the output is fav, S1, S2, all, U1, S3, and the given list keeps
     * U1, S3.
     */
    private fun addPrimaryItems(
        listObjects: ArrayList<ListObject>,
        fav: ListObject,
        allCopy: ListObject
    ) {
        val listObjectsWithoutSaved = listObjects.toMutableList()
        filteredObjects.add(fav)
        for (listObjWithoutSaved in listObjectsWithoutSaved) {
            if (listObjWithoutSaved.isSaved()) {
                filteredObjects.add(listObjWithoutSaved)
                // Removal happens on the real list while the loop walks its copy, so the iteration
                // is not disturbed.
                listObjects.remove(listObjWithoutSaved)
            } else {
                break
            }
        }
        filteredObjects.add(allCopy)
        for (listObj in listObjects) {
            filteredObjects.add(listObj)
        }
    }

    /**
     * Read the header strings after the header setters have run, since they are read here. The
     * list is cloned, so later changes to the caller's list do not affect this view.
     */
    fun setData(listObjects: ArrayList<ListObject>) {
        this.listObjects = listObjects.clone() as ArrayList<ListObject>
        val recentHeader = ListObject()
        recentHeader.setName(customModel.getRecentHeader())
        recentHeader.setHeader(true)
        val favoritesHeader = ListObject()
        favoritesHeader.setName(customModel.getFavoritesHeader())
        favoritesHeader.setHeader(true)
        val allAirportsHeader = ListObject()
        allAirportsHeader.setName(customModel.getAllAirportsHeader())
        allAirportsHeader.setHeader(true)
        filteredObjects.clear()
        // Three layouts: sections with recents when any recent exists, favorites plus all without
        // recents, or the plain list with no headers.
        if (savedListObjects.isNotEmpty()) {
            addAllSections(recentHeader, favoritesHeader, allAirportsHeader)
        } else if (customModel.isFavoritesEnabled()) {
            addPrimaryItems(this.listObjects, favoritesHeader, allAirportsHeader)
        } else {
            for (listObj in this.listObjects) {
                filteredObjects.add(listObj)
            }
        }
        // The selection format depends on which fields the entries carry
        val sample = if (listObjects.size > 1) listObjects[1] else listObjects.firstOrNull()
        // Mode 3 needs both a code and a city on the sample, and mode 2 needs only a code. For
        // example, a sample with code and name but no city gives mode 2.
        searchMode = if (sample?.getCode() != null && sample?.getCity() != null) {
            3
        } else if (sample?.getCode() != null) {
            2
        } else {
            1
        }
        // The snapshot is taken before the adapter sees any query, so it always holds the full
        // sectioned list.
        objectsWithInjectedHeadersSaved = copyList(filteredObjects)
        listAdapter = AutoCompleteListAdapter(
            context,
            filteredObjects,
            searchMode,
            customModel
        )
        listAdapter!!.setEmptyStateListener(this)
        setupRecyclerView(listRecyclerView, listAdapter)
        // The comparison with true treats a null result as not right-to-left.
        if (isRtlLanguage(context) == true) {
            headerRelativeLayout.layoutDirection = View.LAYOUT_DIRECTION_RTL
            listRecyclerView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
        mirrorForRtl(backButton, context)
    }

    /**
     * Needs bindViews first. The string keys name theme styles applied through the styling
     * helpers, and the tints come from this view's model.
     */
    private fun applyTheme() {
        mainLayout.applyUCSBg("pageBg")
        header.applyUCSBg("headerSearchBg")
        headerRelativeLayout.applyUCSBg("headerBg")
        searchBoxEditText!!.applyUCSTextColor("headerSearchInActiveText")
        searchBoxEditText!!.applyUCSLabelStyle("headerSearchActiveText", context)
        // The tints come from this view's customModel.
        backButton.setColorFilter(customModel.getBackButtonTint())
        searchIcon.setColorFilter(customModel.getSearchIconTint())
        clearSearch.setColorFilter(customModel.getClearSearchTint())
        clearSearch.setColorFilter(customModel.getClearSearchTint())
        nearbyAirportsHeader.applyUCSLabelStyle("list2TitleText", context)
        dialogTitle.applyUCSLabelStyle("headerText", context)
        // The spinner's indeterminate drawable takes the progress tint; the non-null assertion
        // relies on bindViews having found the progress bar.
        val indeterminateDrawable = spinner!!.getIndeterminateDrawable()
        indeterminateDrawable.setColorFilter(customModel.getProgressBarTint(), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Uses the attribute's resource id, or the constructor's fallback value when none was set in
     * the layout.
     */
    private fun setCurrentLocationId() {
        currentLocationImageView.id = customModel.getCurrentLocationId()
    }

    /**
     * Each drawable replaces the layout's image only when the attribute supplied one.
     */
    private fun applyDrawables() {
        if (customModel.getBackButtonImg() != null) {
            backButton.setImageDrawable(customModel.getBackButtonImg())
        }
        if (customModel.getClearIcon() != null) {
            clearSearch.setImageDrawable(customModel.getClearIcon())
        }
        if (customModel.getSearchIcon() != null) {
            searchIcon.setImageDrawable(customModel.getSearchIcon())
        }
    }

    /**
     * Creates a new layout manager and animator on every call. It reads onItemClick, which exists
     * only after initialize, and asserts both view and adapter are non-null.
     */
    private fun setupRecyclerView(view: RecyclerView?, listAdapter: AutoCompleteListAdapter?) {
        val mLayoutManager = LinearLayoutManager(context)
        view!!.layoutManager = mLayoutManager
        view.itemAnimator = DefaultItemAnimator()
        view.adapter = listAdapter
        listAdapter!!.setOnItemClick(onItemClick)
    }

    /**
     * With recents enabled, moves the chosen entry to the front of the recents and saves the list.
     * It then formats selectedValue from searchMode and hands it to the listener.
     */
    private fun handleItemSelection(selectedItem: ListObject) {
        if (customModel.isRecentsEnabled()) {
            // Keeps at most five recent entries, the latest first
            var exists = false
            var index = -1
            // Stops at the first saved entry with the same code; index then points at it.
            for (savedListObj in savedListObjects) {
                index++
                exists = savedListObj.getCode() == selectedItem.getCode()
                if (exists) {
                    break
                }
            }
            if (!exists) {
                // Trims while the list holds five or more, dropping the oldest. Selecting F
                // with [A, B, C, D, E] gives [F, A, B, C, D]. Selecting C gives [C, A, B, D, E].
                while (savedListObjects.size >= 5) {
                    savedListObjects.removeAt(savedListObjects.size - 1)
                }
            } else
                savedListObjects.removeAt(index)

            // A copy is stored, so the entry shown in the list is left unchanged, and the whole
            // recents list is saved under the key given to initialize.
            val copiedObject: ListObject = copyItem(selectedItem)
            copiedObject.setSaved(true)
            savedListObjects.add(0, copiedObject)
            tinyDB.putListObjects(mKey, savedListObjects)
        }
        // Mode 1 gives the name; mode 2 gives "ABC#Alpha" for code ABC and name Alpha; mode 3 adds
        // the city, so a missing city gives "ABC#Alpha#".
        when (searchMode) {
            1 -> {
                selectedValue = selectedItem.getName()
            }
            2 -> {
                selectedValue = selectedItem.getCode() + "#" + selectedItem.getName()
            }
            3 -> {
                selectedValue = (selectedItem.getCode() + "#"
                        + selectedItem.getName() + "#"
                        + selectedItem.getCity().orEmpty())
            }
        }
        // The listener is a lateinit field, so setItemClickListener must run before any selection.
        itemClickListener.onItemClicked(selectedValue!!)
    }

    companion object {
        private val TAG = AutoCompleteView::class.java.simpleName

        /**
         * Copies name, code, city, country and flag only; the saved and header flags start unset
         * on the copy.
         */
        private fun copyItem(source: ListObject): ListObject {
            val copiedObject = ListObject()
            copiedObject.setName(source.getName())
            copiedObject.setCode(source.getCode())
            copiedObject.setCity(source.getCity())
            copiedObject.setCountry(source.getCountry())
            copiedObject.setFlag(source.getFlag())
            return copiedObject
        }

        /**
         * The returned list is new, so adding or removing rows does not touch the source, but it
         * holds the source's entries themselves, so changes to an entry show in both.
         */
        fun copyList(listObjects: List<ListObject>): ArrayList<ListObject> {
            val listObjCopy = ArrayList<ListObject>()
            for (i in listObjects) {
                val air = ListObject()
                air.setName(i.getName())
                air.setCode(i.getCode())
                air.setCity(i.getCity())
                air.setCountry(i.getCountry())
                air.setFlag(i.getFlag())
                air.setCountryCode(i.getCountryCode())
                air.setSubtitle(i.getSubtitle())
                listObjCopy.add(i)
            }
            return listObjCopy
        }
    }

    /**
     * Called by the adapter when its filtered result becomes empty or non-empty. It fills the
     * empty view's texts from the model and picks its icon from the dialog title.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        if (isEmpty) {
            emptyView.visibility = View.VISIBLE
            emptyView.getEmptyHeadingText().setText(customModel.getEmptyTitle())
            emptyView.getEmptyContentText().setText(customModel.getEmptyText())
            setEmptyIcon(customModel.getTitle())
        } else {
            emptyView.visibility = View.GONE
        }
    }

    /**
     * Compares the title with several localized strings, looked up at call time; the first equal
     * one picks the icon, and anything else gets the airport image.
     */
    private fun setEmptyIcon(emptyKey: String?) {
        val drawable: Int = when (emptyKey) {
            LocalizationCache.getString("tx_merciapps_lbl_select_language") ->
                R.drawable.img_no_language
            LocalizationCache.getString("tx_merciapps_hint_country") ->
                R.drawable.img_no_country
            LocalizationCache.getString("tx_merciapps_loyalty_nationality_hint") ->
                R.drawable.img_no_country
            LocalizationCache.getString("tx_merciapps_loyalty_phone_country_hint") ->
                R.drawable.img_no_country
            LocalizationCache.getString("tx_merciapps_select_country") ->
                R.drawable.img_no_country
            LocalizationCache.getString("tx_merciapps_loyalty_placeholder_select_state") ->
                R.drawable.img_no_country
            LocalizationCache.getString("tx_merciapps_loyalty_placeholder_select_city") ->
                R.drawable.img_no_country
            LocalizationCache.getString("tx_merciapps_recent") ->
                R.drawable.img_no_recent_searches
            else ->
                R.drawable.img_no_airports
        }
        emptyView.getEmptyIcon().setImageDrawable(loadDrawable(emptyView.getEmptyIcon().context, drawable))
    }

    /** Empties the search field; its watcher then shows the default list again. */
    fun clearSearch() {
        searchBoxEditText?.text?.clear()
    }

    /**
     * The flag also lets showDefaultList restore the icon later.
     */
    fun enableCurrentLocation() {
        showCurrentLocation = true
        currentLocationImageView.visibility = View.VISIBLE
    }

    /**
     * Sets the loading flag that keeps the clear and location icons hidden while the text watcher
     * runs; hideLoading reverses it.
     */
    fun showLoading() {
        spinner?.isVisible = true
        isNearbyLoading = true
        currentLocationImageView.visibility = View.GONE
    }

    /**
     * Shows the location icon again without changing its image, unlike stopLocationLoading.
     */
    fun hideLoading() {
        spinner?.isVisible = false
        isNearbyLoading = false
        currentLocationImageView.visibility = View.VISIBLE
    }

    // Hides the loader and restores the default location icon
    fun stopLocationLoading() {
        spinner?.isVisible = false
        isNearbyLoading = false
        currentLocationImageView.setImageDrawable(loadDrawable(context, R.drawable.img_locate_me))
        currentLocationImageView.visibility = View.VISIBLE
    }

    /**
     * With isWithOutLoader true, the filled location icon is set and loading is ended first.
     * Either way the main list is hidden, the nearby panel is shown and later typing also filters
     * that panel.
     */
    fun showNearbyAirports(isWithOutLoader: Boolean) {
        if (isWithOutLoader) {
            setCurrentLocationIcon()
            hideLoading()
        }
        listRecyclerView?.isVisible = false
        nearbyAirports.visibility = View.VISIBLE
        isNearbyAirportsView = true
    }

    /**
     * The filled image marks the nearby view as active; hideNearbyAirports restores the plain one.
     */
    private fun setCurrentLocationIcon() {
        val img = loadDrawable(context, R.drawable.img_locate_me_fill)
        currentLocationImageView.setImageDrawable(img)
        currentLocationImageView.visibility = View.VISIBLE
    }

    /**
     * Restores the plain icon and the main list, and hides any empty view left over from filtering
     * the nearby panel.
     */
    fun hideNearbyAirports() {
        val img = loadDrawable(context, R.drawable.img_locate_me)
        currentLocationImageView.setImageDrawable(img)
        listRecyclerView?.isVisible = true
        nearbyAirports.visibility = View.GONE
        if (emptyView.visibility == View.VISIBLE) {
            emptyView.visibility = View.GONE
        }
        isNearbyAirportsView = false
    }

    /**
     * Read by setData and checked by validateCustomModel, so it takes effect only if called before
     * those.
     */
    fun setFavoritesHeader(favoritesHeader: String) {
        customModel.setFavoritesHeader(favoritesHeader)
    }

    fun setRecentHeader(recentHeader: String) {
        customModel.setRecentHeader(recentHeader)
    }

    fun setAllAirportsHeader(allAirportsHeader: String) {
        customModel.setAllAirportsHeader(allAirportsHeader)
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /**
     * Removes the nearby list cached under the same key that setNearbyAirports writes.
     */
    fun clearNearbyAirports() {
        tinyDB.remove("NEARBY_AIRPORTS")
    }

    /**
     * Returns what setNearbyAirports last stored under that key.
     */
    fun getCachedNearbyAirportsList(): MutableList<NearbyAirport> {
        return tinyDB.getNearbyAirports("NEARBY_AIRPORTS", NearbyAirport::class.java)
    }

    /**
     * Builds the nearby adapter with the shared click handler, so initialize must have run. It
     * also stores the list, which getCachedNearbyAirportsList can read back later.
     */
    fun setNearbyAirports(nearestAirportObjects: MutableList<NearbyAirport>) {
        nearestAirportsListAdapter = NearestAirportsAdapter(
            context,
            nearestAirportObjects,
            customModel,
            onItemClick
        )
        // Nothing is attached when the nearby list view was not found, but the list is still
        // stored.
        nearbyAirportsList?.let {
            val mLayoutManager = LinearLayoutManager(it.context)
            it.layoutManager = mLayoutManager
            it.adapter = nearestAirportsListAdapter
        }
        nearbyAirportsHeader.text =
            LocalizationCache.getString("tx_merciapps_nearby_airports_cap")
        tinyDB.putNearbyAirports("NEARBY_AIRPORTS", nearestAirportObjects)
    }

    /**
     * Only stores the text in the model; the panel header is set from a localized string in
     * setNearbyAirports.
     */
    fun setNearbyAirportsHeader(nearbyAirportsHeader: String) {
        customModel.setNearbyAirportsHeader(nearbyAirportsHeader)
    }
}
