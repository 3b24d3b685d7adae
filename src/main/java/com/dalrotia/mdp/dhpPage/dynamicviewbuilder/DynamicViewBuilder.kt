package com.dalrotia.mdp.dhpPage.dynamicviewbuilder

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import app.ui.snackbar.parseBoolean
import app.ui.snackbar.parseInt
import app.localization.LocalizationCache as AppLocalizationCache
import app.storage.database.EntryStore
import app.storage.database.prefs.AppPrefsHolder
import mobile.app.common.feature.model.card.CustomCardData
import mobile.app.common.feature.model.carousel.DhpCarousel
import flight.booking.model.PriceModel
import flight.booking.model.SearchData
import app.booking.model.TripInfo
import app.trip2.AppInfo
import app.booking.url.AppConfig
import app.booking.url.BookingUrls
import app.trip.UpcomingTripStore

/**
 * Orchestrates the building of all dynamic DHP cards: trips, recent searches, custom cards,
 * push notifications and stacked cards.
 */
object DynamicViewBuilder {

    /** Tracks how many card items are being loaded so we know when all are complete */
    private var totalCount = 0

    /** Tracks how many card data items have finished loading */
    private var pendingCount = 0

    /** Counts the loads started, so that a load a newer one has replaced no longer completes */
    private var loadCount = 0

    /** Set of keys used during this session for custom cards — unused keys get cleaned up */
    val customCardIds = HashSet<String>()

    /**
     * Clears any stored custom card data that wasn't used during this session.
     * This removes stale/unused entries from storage.
     */
    fun clearStoredCustomCards() {
        // A missing set falls back to empty, so nothing is deleted.
        val storedIds = AppPrefsHolder.PreferenceStore.getPreferences()
            .getStringSet("storedDHPCustomCard", HashSet<String>())
            ?: HashSet<String>()

        for (storedId in storedIds) {
            // If this stored key isn't referenced anymore, delete it from storage
            if (!customCardIds.contains(storedId)) {
                // The delete result is ignored. Deletion is not awaited before the key set is
                // cleared.
                EntryStore.deleteEntry(storedId) {}
            }
        }
        // Cleared so the next load records only the keys it uses.
        customCardIds.clear()
    }

    /**
     * Returns true if this card type hasn't been assigned a position in the layout yet.
     *
     * @param dynamicView The carousel object to check
     */
    fun isUnpositioned(dynamicView: DhpCarousel): Boolean {
        // -1 marks a carousel that has no layout position yet.
        return dynamicView.position == -1
    }

    /**
     * Called when each artifact has finished loading.
     * Resets state and fires the final callback once all pending items are done.
     *
     * @param callback Called once ALL cards have been built
     */
    fun complete(callback: () -> Unit) {
        pendingCount++
        // Only fire the callback when every pending item has completed
        if (pendingCount == totalCount) {
            // Counters are reset before the callback so a load started from inside the callback
            // begins from zero.
            pendingCount = 0
            totalCount = 0
            // Cleanup must run only after every custom and push card has added its key to
            // customCardIds. Running it earlier would delete entries still in use.
            clearStoredCustomCards()
            callback()
        }
    }

    /**
     * Loads the layout specification and then builds each card in order.
     *
     * @param data     Not used
     * @param context  Android context
     * @param callback Called once all cards are built; returns the completed list
     */
    @Synchronized
    fun loadCustomCards(
        data: ByteArray? = null,
        context: Context? = null,
        callback: (List<DhpCarousel>) -> Unit
    ) {
        // This will hold all the built carousel items (one per card type)
        val customCardList = ArrayList<DhpCarousel>()

        CardDataStore.loadFilteredResults { remoteObject ->
            // Tell the complete() counter how many card items we're waiting on
            totalCount = remoteObject.data.size
            // pendingCount is reset here as well, so counts left over from an unfinished earlier
            // load do not carry into this one.
            pendingCount = 0
            // The newest load counts alone: an earlier one still running no longer counts or completes.
            val load = ++loadCount
            fun complete(callback: () -> Unit) { if (load == loadCount) this@DynamicViewBuilder.complete(callback) }

            // One stack item is shared by every "pushNotification" and "custom" artifact, so all
            // their cards are merged into this single carousel entry.
            val stackItem = DhpCarousel("stack")
            // Counter that tracks which position number to assign to the next card
            var index = 1

            // Loop through each card type in the layout spec and build it
            for (artifact in remoteObject.data) {
                when (artifact.name) {

                    "recentSearch" -> {
                        val recentSearchList = DhpCarousel("list")
                        if (isUnpositioned(recentSearchList)) {
                            // Post-increment: this card takes the current index and the next card
                            // gets one higher. For example, if it comes first it gets 1 and the
                            // next card gets 2.
                            recentSearchList.position = index++
                        }
                        loadRecentSearches(recentSearchList, context) {
                            // An empty recent-search carousel is left out of the list but still
                            // counts toward completion.
                            if (recentSearchList.isNotEmpty()) customCardList.add(recentSearchList)
                            complete({ callback(customCardList) })
                        }
                    }

                    "upcomingTrip" -> {
                        // Build a carousel for upcoming trips
                        val tripList = DhpCarousel("carousel")
                        if (isUnpositioned(tripList)) {
                            tripList.position = index++
                        }
                        fetchTripList(tripList.position, tripList) {
                            // Only add the trip carousel if it actually has trip data
                            if (tripList.hasTrips()) customCardList.add(tripList)
                            complete({ callback(customCardList) })
                        }
                    }

                    "pushNotification" -> {
                        // Build cards from stored push notification URL data
                        index = processPushNotificationCard(
                            context, stackItem, index, artifact, customCardList, callback
                        )
                    }

                    "custom" -> {
                        // String.toBoolean() is true only for "true", ignoring case. Any other
                        // value, an empty dataUrl or a null context skips the card but still
                        // counts it as complete.
                        if (!AppLocalizationCache.getLocalization("customCard")
                                .toBoolean() || artifact.dataUrl.isEmpty() || context == null
                        ) {
                            complete({ callback(customCardList) })
                        } else {
                            if (isUnpositioned(stackItem)) {
                                stackItem.position = index++
                            }
                            // Id under which this card's data is stored
                            val customCardKeyForStorage = artifact.id

                            var dataUrl = artifact.dataUrl
                            // Override the dataUrl if it is pointing to the "Override.action" endpoint
                            if (dataUrl.contains("Override.action?", true)) {
                                // key[0] is the text before the first '?'. key[1] is only
                                // inspected when the URL has at least two '?' characters.
                                val key = dataUrl.split("?")
                                val uri = Uri.parse(dataUrl)
                                val enc = uri.getQueryParameter("ENC")
                                // A missing or unparseable ENC parameter counts as not encrypted.
                                val isEncrypted = if (enc != null) parseBoolean(enc, false) else false
                                // If the URL asks for encryption, rebuild it from its base part
                                if (((key.size > 2) && (key[1].contains(
                                        "ENC=true", true
                                    )))
                                    || isEncrypted
                                ) {
                                    // The rebuilt URL keeps only the text before the first '?';
                                    // the original query string is replaced by the parameters
                                    // appended in buildCustomCardUrl.
                                    dataUrl = buildCustomCardUrl(
                                        context, key[0]
                                    )
                                }
                            }

                            // Parse the basefacts string (filter params) into a key-value map
                            val baseFactMap =
                                CardDataStore.getStoredValues(artifact.basefacts) as Map<String, String>
                            // Combine id + url into a single unique key used for local storage lookups
                            val customCardKey =
                                CardDataStore.buildCardKey(customCardKeyForStorage, dataUrl)
                            // Remember this key so we don't delete it as "stale" during cleanup
                            customCardIds.add(customCardKey)
                            // Kick off loading (or returning from cache) the custom card content
                            fetchCustomCard(
                                stackItem, customCardKey, dataUrl, baseFactMap, context, artifact.name
                            ) {
                                if (stackItem.isNotEmpty()) {
                                    // The shared stackItem may already have been added by an
                                    // earlier custom artifact. Removing the old "stack" entry
                                    // first keeps only one in the list, placed at the end.
                                    val stackDataItemIndex = customCardList.indexOfFirst { it.type == "stack" }
                                    if (stackDataItemIndex != -1) {
                                        customCardList.removeAt(stackDataItemIndex)
                                    }
                                    customCardList.add(stackItem)
                                }
                                complete({ callback(customCardList) })
                            }
                        }
                    }
                    // Handle any unknown card types gracefully
                    else -> complete({ callback(customCardList) })
                }
            }
        }
    }

    /**
     * Builds a push notification card into the stack item and starts loading its custom card content.
     * If custom cards are disabled, no push notification URL is stored or there is no context,
     * just calls complete and moves on.
     *
     * @param context        Android context
     * @param stackItem      The carousel item to populate with card data
     * @param index          The next free position number
     * @param artifact       The card spec item — provides basefacts for filtering
     * @param customCardList The list of built carousel items
     * @param callback       Called once all cards are built
     * @return The next free position number
     */
    private fun processPushNotificationCard(
        context: Context?,
        stackItem: DhpCarousel,
        index: Int,
        artifact: RuleEngineOutputData,
        customCardList: ArrayList<DhpCarousel>,
        callback: (List<DhpCarousel>) -> Unit
    ): Int {
        // Mutable copy because parameters are read-only; it is returned as the next free position.
        var nextIndex = index
        val dataUrl = AppPrefsHolder.PreferenceStore.getPreferences()
            .getString("PUSH_NOTIFICATION_CUSTOM_CARD_URL", "") ?: ""

        if (AppLocalizationCache.getLocalization("customCard")
                .toBoolean() && dataUrl.isNotEmpty() && context != null
        ) {
            if (isUnpositioned(stackItem)) {
                // The stack item shares its position with custom cards; whichever of them comes
                // first in the spec claims the next position.
                stackItem.position = nextIndex++
            }
            // Parse the filter string into key-value pairs
            val baseFactMap = CardDataStore.getStoredValues(artifact.basefacts) as Map<String, String>
            // Build the unique key for this push notification card in local storage
            val customCardKey = CardDataStore.buildCardKey(artifact.id, dataUrl)
            // Track the key so we don't accidentally delete it during cleanup
            customCardIds.add(customCardKey)
            fetchCustomCard(
                stackItem,
                customCardKey,
                dataUrl,
                baseFactMap,
                context,
                artifact.name
            ) {
                if (stackItem.isNotEmpty()) {
                    customCardList.removeAll { it.type == "stack" }
                    customCardList.add(stackItem)
                }
                complete({ callback(customCardList) })
            }
        } else {
            // The card is skipped but still counted, so that completion can be reached.
            complete({ callback(customCardList) })
        }
        return nextIndex
    }

    /**
     * Parses stored JSON card data, evaluates date visibility for each card,
     * and adds qualifying cards into the carousel list for rendering.
     *
     * @param customCardList The carousel item to add filtered cards into
     * @param context        Android context (used for map-type nearby partner fetch)
     * @param cardType       The artifact name (e.g. "custom") used to determine how data is rendered
     * @param data           Raw JSON card data string from cache or remote
     */
    fun processCardData(
        customCardList: DhpCarousel,
        context: Context,
        cardType: String,
        data: String,
        callback: () -> Unit
    ) {
        // Parse JSON into a list of card objects
        val allItems = CardDataStore.parseCardsFromJson(data)
        // Only include cards that are currently within their active date/time window
        val items = allItems.filter { item -> CardDataStore.isWithinWindow(item, System.currentTimeMillis()) }

        // Map cards get special treatment: trigger a background fetch for nearby partner data
        val onlyMap = items.filter { item ->
            item.type == "maps" && item.payload.isNotEmpty()
        }
        for (qItem in onlyMap) {
            val localPreference =
                AppPrefsHolder.PreferenceStore.getPreferences().getLong("NEARBY_PARTNER_DATA", 0)
            // A non-numeric customCardRefreshInterval makes toLong() throw NumberFormatException.
            if (localPreference == 0.toLong() || (localPreference + AppLocalizationCache.getLocalization(
                    "customCardRefreshInterval"
                ).toLong() * 1000 < System.currentTimeMillis())
            ) {
                NearbyPartnerDataFetchService.fetch(
                    qItem.payload, context, cardType
                )
            }
            // Only the first qualifying map card triggers a nearby-partner fetch.
            break
        }

        if (items.isNotEmpty()) {
            // Add the qualifying cards into the carousel's items list
            if (customCardList.items == null) {
                // With no existing items, the filtered list is stored as is.
                customCardList.items = items
            } else {
                // Merge with any items already in the list (avoid overwriting)
                val mergedItems = (customCardList.items as ArrayList<CustomCardData>)
                mergedItems.addAll(items)
                customCardList.items = mergedItems
            }
        }

        // Mark this item as complete so the overall loading counter advances
        callback()
    }

    /**
     * Adds the first upcoming trip from the list to the carousel item.
     *
     * @param position    The carousel position number
     * @param dhpCarousel The carousel item to receive the trip card
     * @param tripList    List of upcoming trips
     */
    fun addTripToCarousel(
        position: Int,
        dhpCarousel: DhpCarousel,
        tripList: List<TripInfo>,
        callback: () -> Unit
    ) {
        // An empty trip list leaves the carousel unchanged, but the callback still fires.
        if (tripList.isNotEmpty()) {
            // Only the first upcoming trip is displayed
            dhpCarousel.setTrip(position, tripList[0])
        }
        callback()
    }

    /**
     * Reads the stored recent searches, fetches fare data if enabled,
     * and assembles them into a carousel item ready for the UI.
     *
     * @param recentList The carousel item to populate with recent search cards
     * @param context    Android context for fare service calls
     */
    fun loadRecentSearches(
        recentList: DhpCarousel, context: Context?, callback: () -> Unit
    ) {
        CardDataStore.loadRecentSearches { searchList ->
            if (searchList.isNotEmpty()) {
                // Items hold two entries, [searchList, fareResults], and fareResults may be null.
                fetchRecentFares(searchList, context) { fareResults ->
                    @Suppress("UNCHECKED_CAST")
                    recentList.items = arrayListOf<Any?>(searchList, fareResults) as List<Any>
                    callback()
                }
            } else {
                // With no recent searches, the "recentSearch" setting is stored as "false".
                CardDataStore.saveSetting("recentSearch", "false")
                callback()
            }
        }
    }

    /**
     * Builds the full URL for a custom card by appending all required query parameters.
     *
     * @param context    Android context for site code and override values
     * @param defaultUrl The base URL to append parameters to
     * @return The completed URL
     */
    private fun buildCustomCardUrl(context: Context, defaultUrl: String): String {
        // appendQueryParameter encodes each value. ENC and ENCT become empty strings when they are
        // not stored.
        return defaultUrl.toUri()
            .buildUpon()
            .appendQueryParameter("LANGUAGE", AppInfo.appName)
            .appendQueryParameter(
                "UI_EMBEDDED_TRANSACTION", "MGetMobileAppCustomCardAction"
            )
            .appendQueryParameter("SITE", AppConfig.SiteCodeProvider.getValue(context, "SITE_CODE"))
            .appendQueryParameter(
                "ENC", AppPrefsHolder.PreferenceStore.getPreferences().getString("ENC", "") ?: ""
            )
            .appendQueryParameter(
                "ENCT", AppPrefsHolder.PreferenceStore.getPreferences().getString("ENCT", "") ?: ""
            )
            .appendQueryParameter("result", "json")
            .appendQueryParameter(
                "EXTERNAL_ID", BookingUrls.getOverrideParams(context)["EXTERNAL_ID"] as String? ?: ""
            )
            .build()
            .toString()
    }

    /**
     * Fetches the latest and lowest fares for the given recent searches.
     * Uses a refresh interval to avoid repeated requests, serving stored fares instead.
     *
     * @param searchList List of recent searches to get fares for
     * @param context    Android context
     * @param callback   Receives the (lowest fare, latest fare) maps, or null if a new request was sent
     *                   or instant search is disabled
     */
    private fun fetchRecentFares(
        searchList: ArrayList<SearchData>,
        context: Context?,
        callback: (ArrayList<LinkedHashMap<String, PriceModel>>?) -> Unit
    ) {
        if (AppLocalizationCache.getLocalization("enableRecentInstantSearch")
                .parseBoolean()
        ) {
            // Check if enough time (in minutes) has passed since the last fare request
            if (System.currentTimeMillis() - AppPrefsHolder.PreferenceStore.getPreferences()
                    .getLong("LOW_FARE_REQUEST_TIME_DHP", 0) >=
                AppLocalizationCache.getLocalization("recentFaresRefreshInterval").parseInt() * 60000
            ) {
                // Enough time has passed — make a fresh request for all recent searches
                requestLowFares(searchList, context)
                // Results are not awaited: this load gets null fares right after the requests are
                // queued.
                callback(null)
            } else {
                // Fares are handed on as [lowest, latest], which is the reverse of the load order.
                CardDataStore.loadStoredMap("DHP_LATEST_FARE") { latestFare ->
                    CardDataStore.loadStoredMap(
                        "DHP_LOW_FARE"
                    ) { lowestFare -> callback(arrayListOf(lowestFare, latestFare)) }
                }
            }
        } else {
            callback(null)
        }
    }

    /**
     * Sends low fare requests for all non-multicity recent searches.
     *
     * @param searchList The full list of recent searches
     * @param context    Android context for the service
     */
    private fun requestLowFares(
        searchList: ArrayList<SearchData>,
        context: Context?
    ) {
        // Filter out multi-city trips — fare service only handles one-way and return
        val filteredList = searchList.filter { item ->
            item.tripData.selectedTripType.code != "M"
        }

        // Send a separate fare request for each recent search item
        for (items in searchList) {
            if ((items.tripData.selectedTripType.code != "M") && context != null) {
                // Each request carries the count of non-multicity searches, not the full list
                // size. A null context sends nothing.
                DHPLowFareService.enqueue(items, context, filteredList.size)
            }
        }
    }

    /**
     * Reads the stored trip list from the entry store and populates the trip carousel item.
     *
     * @param position    Carousel position number
     * @param dhpCarousel The carousel item to add the trip card to
     */
    fun fetchTripList(
        position: Int, dhpCarousel: DhpCarousel, callback: () -> Unit
    ) {
        // Look up the "DB_TRIPLIST" key in local storage to get stored trip data
        EntryStore.readEntryValue("DB_TRIPLIST") { filteredTripsString ->
            if (filteredTripsString != null) {
                val tripList = UpcomingTripStore.getUpcomingTrips(filteredTripsString)
                addTripToCarousel(position, dhpCarousel, tripList) {
                    callback()
                }
            } else {
                // No stored trip data found — carousel will remain empty
                callback()
            }
        }
    }

    /**
     * Starts a background fetch of fresh custom card data.
     */
    fun fetchCustomCardData(
        customCardKeyForStorage: String,
        dataUrl: String,
        baseFactMap: Map<String, String>,
        context: Context,
        cardType: String
    ) {
        // The cast requires baseFactMap to be a HashMap at runtime.
        CustomCardDataFetchService.enqueue(
            dataUrl, customCardKeyForStorage, baseFactMap as HashMap<String, String>, context, cardType
        )
    }

    /**
     * Attempts to load custom card data from local storage. If the cache is valid, processes it.
     * If cache is missing or stale, fetches fresh data from the remote URL.
     *
     * @param customCardList The carousel item to populate with card data
     * @param customCardKey  Local storage key for this card's cached data
     * @param dataUrl        The URL to fetch fresh data from (if cache is stale)
     * @param baseFactMap    Key-value filters derived from the card's basefacts
     * @param context        Android context
     * @param cardType       The artifact name
     */
    fun fetchCustomCard(
        customCardList: DhpCarousel,
        customCardKey: String,
        dataUrl: String,
        baseFactMap: Map<String, String>,
        context: Context,
        cardType: String,
        callback: () -> Unit
    ) {
        // Try to load cached data from local storage first
        EntryStore.readEntryValue(customCardKey) { savedData ->
            if (savedData != null) {
                // A non-numeric customCardRefreshInterval makes toLong() throw here.
                if (!CardDataStore.isCacheStale(
                        savedData,
                        dataUrl,
                        baseFactMap,
                        AppLocalizationCache.getLocalization("customCardRefreshInterval").toLong()
                    )
                ) {
                    // Cache is valid — process it immediately
                    processCardData(
                        customCardList,
                        context,
                        cardType,
                        savedData
                    ) {
                        callback()
                    }
                } else {
                    // Cache is stale — finish now and fetch fresh data in the background
                    callback()
                    fetchCustomCardData(customCardKey, dataUrl, baseFactMap, context, cardType)
                }
            } else {
                // No cached data at all — finish now and fetch from remote
                callback()
                fetchCustomCardData(customCardKey, dataUrl, baseFactMap, context, cardType)
            }
        }
    }
}
