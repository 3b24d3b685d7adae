/*
 * Loads and holds the data a flight search screen reads: airport lists, a code-to-name map,
 * passenger types, raw route and favourite-airport strings, and search settings such as companion
 * flow, calendar restrictions, route banners and currency info. load starts several remote fetches
 * through LocalizationCache, one stored-entry read through EntryStore with a bundled asset as
 * fallback, and one synchronous asset read. Each asynchronous source has its own callback class,
 * which stores its result and then calls onLoadStep. That counter fires the caller's callback once
 * six or seven steps have reported, depending on the cabin-class flag. Results are read back
 * through getters that return the shared objects themselves.
 */
package app.search.management;

import android.content.Context;

import app.localization.LocalizationCache;
import app.search.routes.ResponseParser;
import app.storage.database.EntryStore;
import app.ui.snackbar.StringUtils;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;
import flight.booking.model.Airport;
import flight.booking.model.PaxObject;
import flight.booking.model.RouteBanner;
import flight.booking.model.SearchManagementData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import timber.log.Timber;

/**
 * Every field is static, so INSTANCE and the static miles methods all share one copy of the data.
 */
public final class SearchManager {
   public static final SearchManager INSTANCE = new SearchManager();

   /**
    * These four flags only change through their setters; load and the callbacks never set them, so
    * they keep whatever a caller last stored.
    */
   private static boolean routeDataLoaded;
   private static boolean restrictCalendarLoaded;
   private static boolean airportsLoaded;
   private static boolean cabinClassesLoaded;
   /**
    * Steps reported since the last load call; load resets it to zero and only onLoadStep
    * increments it, under the instance lock.
    */
   private static int loadedCount = 0;

   // Data fields
   private static String airportListData = "";
   /**
    * Kept exactly as the remote value's toString() produced them; nothing in this class parses
    * airportRoutesMap or favAirportsList.
    */
   private static String airportRoutesMap = "";
   private static String favAirportsList = "";
   private static JSONObject companionFlow = new JSONObject();
   private static JSONObject dcCountryCodeMap = new JSONObject();
   private static JSONObject restrictCalendar = new JSONObject();
   private static JSONObject routeBanner = new JSONObject();
   private static JSONArray currencyInfo = new JSONArray();
   private static ArrayList<RouteBanner> routeBanners = new ArrayList<>();
   /**
    * Filled from the cabinClasses value; its entries are copied into airportList when that list is
    * still empty.
    */
   private static ArrayList<Airport> airports = new ArrayList<>();
   /**
    * Either replaced by a new list parsed from cffLangDependent, or filled in place from airports;
    * which happens depends on arrival order and on the list being empty at that moment.
    */
   private static ArrayList<Airport> airportList = new ArrayList();
   private static ArrayList<PaxObject> paxTypes = new ArrayList();
   /**
    * Default instance; parseSearchManagementData returns an equivalent one when Gson parsing
    * fails.
    */
   private static SearchManagementData searchManagementData = new SearchManagementData(null, 0, 3, null);
   /**
    * Airport code to name, filled by loadCodeNameMap. It is never cleared here, so entries from
    * earlier loads remain, and a repeated code keeps the last name read.
    */
   private static HashMap<String, String> codeNameMap = new HashMap<>();

   private SearchManager() {
   }

   // Getters
   public final String getAirportListData() {
      // Getters hand out the live static objects, so a caller that mutates a returned list or JSON
      // object changes the shared state for every other reader.
      return airportListData;
   }

   public final JSONObject getCompanionFlow() {
      return companionFlow;
   }

   /**
    * The returned object may later receive an addAll from CabinClassCallback, so holders of it can
    * see airports appear in it.
    */
   public final ArrayList<Airport> getAirportList() {
      return airportList;
   }

   public final JSONObject getDcCountryCodeMap() {
      return dcCountryCodeMap;
   }

   public final JSONObject getRestrictCalendar() {
      return restrictCalendar;
   }

   public final JSONObject getRouteBanner() {
      return routeBanner;
   }

   public final JSONArray getCurrencyInfo() {
      return currencyInfo;
   }

   public final ArrayList<RouteBanner> getRouteBanners() {
      return routeBanners;
   }

   public final ArrayList<Airport> getAirports() {
      return airports;
   }

   public final ArrayList<PaxObject> getPaxTypes() {
      return paxTypes;
   }

   public final SearchManagementData getSearchManagementData() {
      return searchManagementData;
   }

   public final boolean getAirportsLoaded() {
      return airportsLoaded;
   }

   public final boolean getRouteDataLoaded() {
      return routeDataLoaded;
   }

   public final boolean getRestrictCalendarLoaded() {
      return restrictCalendarLoaded;
   }

   public final boolean getCabinClassesLoaded() {
      return cabinClassesLoaded;
   }

   public final HashMap<String, String> getCodeNameMap() {
      return codeNameMap;
   }

   // Setters
   public final void setAirportListData(String value) {
      // These setters reject null with an exception from the Kotlin intrinsic check;
      // setSearchManagementData, setFavAirportsList and setAirportRoutesMap have no such check.
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      airportListData = value;
   }

   public final void setCompanionFlow(JSONObject value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      companionFlow = value;
   }

   public final void setAirportList(ArrayList<Airport> value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      airportList = value;
   }

   public final void setCurrencyInfo(JSONArray value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      currencyInfo = value;
   }

   public final void setRouteBanner(JSONObject value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      routeBanner = value;
   }

   public final void setRestrictCalendar(JSONObject value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      restrictCalendar = value;
   }

   public final void setAirports(ArrayList<Airport> value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      airports = value;
   }

   public final void setPaxTypes(ArrayList<PaxObject> value) {
      Intrinsics.checkNotNullParameter(value, "<set-?>");
      paxTypes = value;
   }

   public final void setSearchManagementData(SearchManagementData value) {
      // Stores null if given null, since no check guards it.
      searchManagementData = value;
   }

   public final void setAirportsLoaded(boolean value) {
      airportsLoaded = value;
   }

   public final void setRouteDataLoaded(boolean value) {
      routeDataLoaded = value;
   }

   public final void setRestrictCalendarLoaded(boolean value) {
      restrictCalendarLoaded = value;
   }

   public final void setCabinClassesLoaded(boolean value) {
      cabinClassesLoaded = value;
   }

   // --- Start of Logic ---

   public final void load(Context context, Function0<Unit> callback) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(callback, "callback");
      // 1. Reset Count
      loadedCount = 0;

      // 2. Read the cabin class flag
      boolean showCabinClass = StringUtils.Companion.parseBoolean(
         LocalizationCache.instance.getConfigValue("showCabinClass")
      );

      // 3. Fetch Remote Data
      LocalizationCache.instance.fetchRemoteValue(
         "cabinClasses",
         new CabinClassCallback(showCabinClass, callback)
      );

      // cffLangDependent is fetched only when the config flag reads false, the same case in which
      // onLoadStep waits for seven steps instead of six.
      if (!StringUtils.Companion.parseBoolean(
         LocalizationCache.instance.getConfigValue("showCabinClass"))) {
         LocalizationCache.instance.fetchRemoteValue(
            "cffLangDependent",
            new CffLangCallback(showCabinClass, callback)
         );
      }

      // Together with cabinClasses, the paxType fetch, the search data completion and the three
      // airport fetches below make the six steps every load counts.
      LocalizationCache.instance.fetchRemoteValue(
         "paxType",
         new PaxTypeCallback(showCabinClass, callback)
      );

      // 4. Fetch Local Data
      fetchSearchData(context,
         new CompletionCallback(showCabinClass, callback)
      );
      // Runs on the calling thread and never reports to onLoadStep, so it is not one of the
      // counted steps.
      loadDcCountryCodeMap(context);

      // 5. Fetch airport data
      LocalizationCache.instance.fetchRemoteValue(
         "airportRoutesMap",
         new AirportRoutesCallback(showCabinClass, callback)
      );
      // Its callback also rebuilds codeNameMap; a JSONException there is rethrown as a
      // RuntimeException before the step is counted.
      LocalizationCache.instance.fetchRemoteValue(
         "airportList",
         new AirportListCallback(showCabinClass, callback)
      );
      LocalizationCache.instance.fetchRemoteValue(
         "favAirportsList",
         new FavAirportsCallback(showCabinClass, callback)
      );
   }

   /**
    * The passed callback fires once the stored entry, or the bundled asset fallback, has been
    * handled; that single call is the one counted step for all search settings.
    */
   private final void fetchSearchData(Context context, Function0<Unit> callback) {
      EntryStore.Companion.readEntryValue("searchManagementData",
         new SearchLoadCallback(callback, context)
      );
   }

   private final void loadDcCountryCodeMap(Context context) {
      // A null read is skipped, and parse failures are logged; both leave the previous map, or the
      // initial empty object, in place.
      String content = CoreUtilsKt.readAssetFile(context, "www/dcCountryCodeMap.json");
      if (content != null) {
         try {
            dcCountryCodeMap = CoreUtilsKt.parseJsonObject(content, null, 1, null);
         } catch (com.google.gson.JsonSyntaxException e) {
            Timber.e(e);
         } catch (Exception e) { // JSONException from parseJsonObject, thrown undeclared
            Timber.e(e);
         }
      }
   }

   // Counts finished load steps and fires the callback once all of them have reported
   private final synchronized void onLoadStep(boolean showCabinClass, Function0<Unit> callback) {
      // Example with the flag true: cabinClasses, paxType, search data, routes, airport list and
      // favourites bring the count to 6 and the callback fires once. With the flag false,
      // cffLangDependent makes the seventh step. Both checks test equality, so extra reports past
      // the target do not fire again. The method locks INSTANCE, the only receiver used, so
      // concurrent callbacks cannot lose an increment.
      ++loadedCount;

      // Cabin class shown: six steps report in
      if (loadedCount == 6 && showCabinClass) {
         callback.invoke();
      }

      // Cabin class not shown: the cffLangDependent step makes seven
      if (loadedCount == 7 && !showCabinClass) {
         callback.invoke();
      }
   }

   // Pay-with-miles (award) search switched on from the loyalty pages, and miles shown on the search page.
   private static boolean payWithMilesEnabled;
   private static boolean usingMiles;

   /**
    * Plain static flags with no link to load; isMilesPaymentEnabled reports this value.
    */
   public static void setPayWithMilesEnabled(boolean value) {
      payWithMilesEnabled = value;
   }

   public static boolean isMilesPaymentEnabled() {
      return payWithMilesEnabled;
   }

   /**
    * isMilesDisplayEnabled below returns this value.
    */
   public static void setUsingMiles(boolean value) {
      usingMiles = value;
   }

   public static boolean isMilesDisplayEnabled() {
      return usingMiles;
   }

   public final void setFavAirportsList(String value) {
      // No null check here, so a null value is stored as given.
      favAirportsList = value;
   }

   public final String getFavAirportsList() {
      return favAirportsList;
   }

   /** The routes served from each airport ({"LHR": {"name", "code", "destinations": [..]}}). */
   public final void setAirportRoutesMap(String value) {
      airportRoutesMap = value;
   }

   public final String getAirportRoutesMap() {
      // Returns the raw airportRoutesMap string as fetched; any parsing is left to the caller.
      return airportRoutesMap;
   }

   // --- Callbacks ---

   private static final class FavAirportsCallback extends Lambda implements Function1 {
      /**
       * Each callback carries the flag and caller callback captured by one load call, so every
       * step of that load counts toward the same target.
       */
      final boolean showCabinClass;
      final Function0 callback;

      FavAirportsCallback(boolean showCabinClass, Function0 callback) {
         super(1);
         this.showCabinClass = showCabinClass;
         this.callback = callback;
      }

      public Object invoke(Object value) {
         this.onFavAirports(value);
         return Unit.INSTANCE;
      }

      public final void onFavAirports(Object value) {
         // A null value stores nothing and does not count as a step. Because onLoadStep tests for
         // an exact count, that load's callback then never fires. The other value callbacks follow
         // the same rule.
         if (value != null) {
            SearchManager.INSTANCE.setFavAirportsList(value.toString());
            SearchManager.INSTANCE.onLoadStep(this.showCabinClass, this.callback);
         }
      }
   }

   private static final class AirportListCallback extends Lambda implements Function1 {
      final boolean showCabinClass;
      final Function0 callback;

      AirportListCallback(boolean showCabinClass, Function0 callback) {
         super(1);
         this.showCabinClass = showCabinClass;
         this.callback = callback;
      }

      public Object invoke(Object value) {
         this.onAirportList(value);
         return Unit.INSTANCE;
      }

      public final void onAirportList(Object value) {
         if (value != null) {
            // The raw string is stored before parsing, so getAirportListData returns it even if
            // loadCodeNameMap then throws.
            SearchManager.INSTANCE.setAirportListData(value.toString());
            try {
               SearchManager.INSTANCE.loadCodeNameMap(SearchManager.INSTANCE.getAirportListData());
            } catch (JSONException e) {
               // The exception propagates to whoever invoked this callback, and onLoadStep below
               // is skipped for this load.
               throw new RuntimeException(e);
            }
            SearchManager.INSTANCE.onLoadStep(this.showCabinClass, this.callback);
         }
      }
   }

   private static final class AirportRoutesCallback extends Lambda implements Function1 {
      final boolean showCabinClass;
      final Function0 callback;

      AirportRoutesCallback(boolean showCabinClass, Function0 callback) {
         super(1);
         this.showCabinClass = showCabinClass;
         this.callback = callback;
      }

      public Object invoke(Object value) {
         this.onAirportRoutes(value);
         return Unit.INSTANCE;
      }

      public final void onAirportRoutes(Object value) {
         if (value != null) {
            // Stored unparsed; see the field comment on the raw strings.
            SearchManager.INSTANCE.setAirportRoutesMap(value.toString());
            SearchManager.INSTANCE.onLoadStep(this.showCabinClass, this.callback);
         }
      }
   }

   private static final class CompletionCallback extends Lambda implements Function0 {
      final boolean showCabinClass;
      final Function0 callback;

      CompletionCallback(boolean showCabinClass, Function0 callback) {
         super(0);
         this.showCabinClass = showCabinClass;
         this.callback = callback;
      }

      public Object invoke() {
         this.onComplete();
         return Unit.INSTANCE;
      }

      public final void onComplete() {
         // Counts exactly once per load, whether or not the stored or bundled search JSON parsed
         // successfully.
         SearchManager.INSTANCE.onLoadStep(this.showCabinClass, this.callback);
      }
   }

   private static final class PaxTypeCallback extends Lambda implements Function1 {
      final boolean showCabinClass;
      final Function0 callback;

      PaxTypeCallback(boolean showCabinClass, Function0 callback) {
         super(1);
         this.showCabinClass = showCabinClass;
         this.callback = callback;
      }

      public Object invoke(Object value) {
         this.onPaxTypes(value);
         return Unit.INSTANCE;
      }

      public final void onPaxTypes(Object value) {
         if (value != null) {
            // The parsed result replaces the whole paxTypes list rather than merging into it.
            SearchManager.INSTANCE.setPaxTypes(ResponseParser.INSTANCE.parsePaxTypes(value.toString()));
            SearchManager.INSTANCE.onLoadStep(this.showCabinClass, this.callback);
         }
      }
   }

   private static final class CffLangCallback extends Lambda implements Function1 {
      final boolean showCabinClass;
      final Function0 callback;

      CffLangCallback(boolean showCabinClass, Function0 callback) {
         super(1);
         this.showCabinClass = showCabinClass;
         this.callback = callback;
      }

      public Object invoke(Object value) {
         this.onCffLang(value);
         return Unit.INSTANCE;
      }

      public final void onCffLang(Object value) {
         if (value != null) {
            // Parsed with the same parseAirports as cabinClasses, but it installs a new list
            // object, so code still holding the old airportList object does not see these entries.
            SearchManager.INSTANCE.setAirportList(ResponseParser.INSTANCE.parseAirports(value.toString()));
            SearchManager.INSTANCE.onLoadStep(this.showCabinClass, this.callback);
         }
      }
   }

   private static final class CabinClassCallback extends Lambda implements Function1 {
      final boolean showCabinClass;
      final Function0 callback;

      CabinClassCallback(boolean showCabinClass, Function0 callback) {
         super(1);
         this.showCabinClass = showCabinClass;
         this.callback = callback;
      }

      public Object invoke(Object value) {
         this.onCabinClasses(value);
         return Unit.INSTANCE;
      }

      public final void onCabinClasses(Object value) {
         if (value != null) {
            // 1. Parse
            SearchManager.INSTANCE.setAirports(ResponseParser.INSTANCE.parseAirports(value.toString()));

            // 2. Copy the airports into airportList while it is still empty.
            // This ensures that if CffLang loaded first, we don't overwrite it.
            if (SearchManager.INSTANCE.getAirportList() == null || SearchManager.INSTANCE.getAirportList().isEmpty()) {
               // Appends into the existing list object rather than replacing it. Example:
               // airportList is empty and cabinClasses yields 40 airports, so airportList now
               // holds those same 40 entries. A later cffLangDependent value still replaces the
               // list outright.
               SearchManager.INSTANCE.getAirportList().addAll(SearchManager.INSTANCE.getAirports());
            }

            // 3. Notify
            SearchManager.INSTANCE.onLoadStep(this.showCabinClass, this.callback);
         }
      }
   }

   // --- Private helpers ---

   private final SearchManagementData parseSearchManagementData(String json) {
      SearchManagementData result;
      try {
         // Deserializes the whole stored JSON string into SearchManagementData, not just its
         // paxInfoTypes member.
         Object parsed = new com.google.gson.Gson().fromJson(json, SearchManagementData.class);
         // A null result from Gson fails this check and is caught below like a syntax error,
         // falling back to the default instance.
         Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(it, Sear…nagementData::class.java)");
         result = (SearchManagementData)parsed;
      } catch (Throwable e) {
         Timber.e(e);
         result = new SearchManagementData(null, 0, 3, null);
      }
      return result;
   }

   private final void parseRouteBanners(JSONObject json) {
      try {
         // Receives the whole search JSON. On any error, the previous routeBanners list stays.
         routeBanners = ResponseParser.INSTANCE.parseRouteBanners(json);
      } catch (Throwable e) {
         Timber.e(e);
      }
   }

   public final void loadCodeNameMap(String json) throws JSONException {
      Intrinsics.checkNotNullParameter(json, "it");
      // Expects an object whose "array" member lists entries with "code" and "name". For example,
      // {"array":[{"code":"ABC","name":"Alpha"}]} maps ABC to Alpha. A missing member throws
      // JSONException, and entries added before it stay in the map.
      JSONArray entries = CoreUtilsKt.parseJsonObject(json, null, 1, null).getJSONArray("array");
      int length = entries.length();

      for(int index = 0; index < length; ++index) {
         JSONObject entry = entries.getJSONObject(index);
         HashMap<String, String> map = codeNameMap;
         String code = entry.getString("code");
         Intrinsics.checkNotNullExpressionValue(code, "getString(\"code\")");
         String name = entry.getString("name");
         Intrinsics.checkNotNullExpressionValue(name, "getString(\"name\")");
         map.put(code, name);
      }

   }

   private static final class SearchLoadCallback extends Lambda implements Function1 {
      final Function0 callback;
      /**
       * The Context is used only to read the bundled asset when no stored entry exists.
       */
      final Context context;

      SearchLoadCallback(Function0 callback, Context context) {
         super(1);
         this.callback = callback;
         this.context = context;
      }

      public Object invoke(Object value) {
         this.handleSearchData((String) value);
         return Unit.INSTANCE;
      }

      public final void handleSearchData(String data) {
         // On this path the stored entry is applied and the callback fires directly. Otherwise the
         // bundled asset is loaded, stored through LocalSearchResult, and the callback fires from
         // there.
         if (data != null) {
            try {
               JSONObject json = CoreUtilsKt.parseJsonObject(data, null, 1, null);
               // Sections are applied in order, each only when its key is present. A JSONException
               // partway, for example a key whose value is not an object, leaves earlier sections
               // applied and later ones unchanged.
               if (json.has("airports")) SearchManager.INSTANCE.parseRouteBanners(json);
               // The presence of paxInfoTypes only triggers the parse; parseSearchManagementData
               // reads the full raw string.
               if (json.has("paxInfoTypes")) SearchManager.INSTANCE.setSearchManagementData(SearchManager.INSTANCE.parseSearchManagementData(data));
               if (json.has("companionFlow")) {
                  JSONObject companionFlow = json.getJSONObject("companionFlow");
                  Intrinsics.checkNotNullExpressionValue(companionFlow, "json.getJSONObject(COMPANION_FLOW_PARAM)");
                  SearchManager.INSTANCE.setCompanionFlow(companionFlow);
               }
               if (json.has("restrictCalendar")) {
                  JSONObject restrictCalendar = json.getJSONObject("restrictCalendar");
                  Intrinsics.checkNotNullExpressionValue(restrictCalendar, "json.getJSONObject(RESTRICT_CALENDAR)");
                  SearchManager.INSTANCE.setRestrictCalendar(restrictCalendar);
               }
               if (json.has("routeBanner")) {
                  JSONObject routeBanner = json.getJSONObject("routeBanner");
                  Intrinsics.checkNotNullExpressionValue(routeBanner, "json.getJSONObject(ROUTE_BANNER)");
                  SearchManager.INSTANCE.setRouteBanner(routeBanner);
               }
               if (json.has("currencyInfo")) {
                  JSONArray currencyInfo = json.getJSONArray("currencyInfo");
                  Intrinsics.checkNotNullExpressionValue(currencyInfo, "json.getJSONArray(CURRENCY_PREFERENCE)");
                  SearchManager.INSTANCE.setCurrencyInfo(currencyInfo);
               }
            } catch (JSONException e) {
               Timber.e(e);
            } catch (com.google.gson.JsonSyntaxException e) {
               Timber.e(e);
            }
            // Runs after the try, so the load step is counted even when the stored JSON is
            // malformed.
            this.callback.invoke();
         } else {
            // Fall back to the bundled asset file and store it afterwards
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(
               new LocalSearchLoader(), new LocalSearchResult()
            );
         }
      }

      /**
       * An inner class, so it can use the enclosing callback's context. It applies the bundled
       * file with the same key-by-key rules as handleSearchData.
       */
      private final class LocalSearchLoader extends Lambda<String> implements Function0<String> {
         LocalSearchLoader() {
            super(0);
         }

         public final String invoke() {
            String result;
            String content = CoreUtilsKt.readAssetFile(context, "www/searchmanagement.json");
            if (content != null) {
               try {
                  JSONObject json = CoreUtilsKt.parseJsonObject(content, null, 1, null);
                  if (json.has("airports")) {
                     SearchManager.INSTANCE.parseRouteBanners(json);
                  }

                  if (json.has("paxInfoTypes")) {
                     SearchManager.INSTANCE.setSearchManagementData(SearchManager.INSTANCE.parseSearchManagementData(content));
                  }

                  JSONObject section;
                  if (json.has("companionFlow")) {
                     section = json.getJSONObject("companionFlow");
                     Intrinsics.checkNotNullExpressionValue(section, "json.getJSONObject(COMPANION_FLOW_PARAM)");
                     SearchManager.INSTANCE.setCompanionFlow(section);
                  }

                  if (json.has("restrictCalendar")) {
                     section = json.getJSONObject("restrictCalendar");
                     Intrinsics.checkNotNullExpressionValue(section, "json.getJSONObject(RESTRICT_CALENDAR)");
                     SearchManager.INSTANCE.setRestrictCalendar(section);
                  }

                  if (json.has("routeBanner")) {
                     section = json.getJSONObject("routeBanner");
                     Intrinsics.checkNotNullExpressionValue(section, "json.getJSONObject(ROUTE_BANNER)");
                     SearchManager.INSTANCE.setRouteBanner(section);
                  }

                  if (json.has("currencyInfo")) {
                     JSONArray currencyInfo = json.getJSONArray("currencyInfo");
                     Intrinsics.checkNotNullExpressionValue(currencyInfo, "json.getJSONArray(CURRENCY_PREFERENCE)");
                     SearchManager.INSTANCE.setCurrencyInfo(currencyInfo);
                  }
               } catch (JSONException e) {
                  Timber.e(e);
               } catch (com.google.gson.JsonSyntaxException e) {
                  Timber.e(e);
               }

               // Returns the raw asset text even when parsing failed, so it is stored as read;
               // only a null read yields null.
               result = content;
            } else {
               result = null;
            }

            return result;
         }
      }

      private final class LocalSearchResult extends Lambda implements Function1 {
         LocalSearchResult() {
            super(1);
         }

         public Object invoke(Object value) {
            this.saveSearchData((String)value);
            return Unit.INSTANCE;
         }

         public final void saveSearchData(String data) {
            if (data != null) {
               // Saved under the key fetchSearchData reads, so the next load takes the stored path
               // instead of the asset.
               EntryStore.Companion.insertEntry(EntryStore.Companion, "searchManagementData", data, null, 4, null);
            }

            // Fires whether or not anything was stored, so the completion step is counted on this
            // path too.
            callback.invoke();
         }
      }
   }
}
