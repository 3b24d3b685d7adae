/*
 * Caches labels, site parameters, error objects and base parameters from an app-data JSON string
 * in file-level maps, and looks up global lists through ResourceStore, FileCache or
 * GlobalEntryStore. initialize fills the four maps in a fixed order, then passes the JSON to
 * loadGlobals with callbacks for the airport route maps and for completion. Writers lock on the
 * companion object and swap in a whole new map, while readers take no lock and return "" for a
 * missing or empty key. The many static aliases all call getString, getErrorObject,
 * fetchGlobalList, getRouteKeys or isEmpty.
 */
package app.localization

import app.storage.database.FileCache
import app.storage.database.GlobalEntryStore
import app.storage.database.resource.ResourceStore
import app.booking.parse.loadGlobals
import app.booking.parse.parseMap
import f.a.b.c.exception.ServiceException
import f.a.b.c.model.ErrorObject
import org.json.JSONException
import org.json.JSONObject

/**
 * Shared by every companion method; the load and parse methods replace these maps as a whole,
 * except parseBaseParams, which adds entries to the existing baseParams.
 */
private var labels : MutableMap<String, String> = mutableMapOf()
private var parameters : MutableMap<String, String> = mutableMapOf()
private var errors : MutableMap<String, ErrorObject> = mutableMapOf()
private var baseParams : MutableMap<String, String> = mutableMapOf()

// Keys whose global lists are served from the file cache instead of the database
private val routeKeys = arrayListOf("airportRoutesMap")
class LocalizationCache {
    companion object {

        /**
         * Returns the same mutable list, not a copy, so entries a caller adds or removes change
         * how fetchGlobalList routes keys.
         */
        fun getRouteKeys(): ArrayList<String> {
            return routeKeys
        }

        fun initialize(appDataJSON: String, srcWpNCD: Boolean = false, loadAirportRoutesData: (airportConnectionMap: MutableMap<String, String?>,connectedAirportCodesMap : MutableMap<String, String?>) -> Unit = { _, _ -> }, complete: (() -> Unit)? = null) {
            // Locks on the companion object; the nested parse calls lock it again, which the JVM
            // allows for the same thread.
            synchronized(this) {
                try {

                    parseLabels(appDataJSON)                 //A. Load the labels into the caches.
                    parseParameters(appDataJSON)             //B. Load the parameters into the caches.
                    parseErrors(appDataJSON)                 //C. Load the errors into the caches.
                    forward(appDataJSON)                     //D. Load the base parameters into the caches.
                    // Runs last, after the four maps are filled; complete is invoked through
                    // loadGlobals' callback, so it does not run if an earlier step throws.
                    loadGlobalList(appDataJSON, srcWpNCD, loadAirportRoutes = loadAirportRoutesData, callback = { complete?.invoke() })      //E. Load the global lists into the caches.


                } catch(e: JSONException) {
                    // Only JSONException is turned into ServiceException; any other exception,
                    // such as a failed cast of the parseMap result, passes through unchanged.
                    throw ServiceException("Invalid JSON passed and/or JSON passed does not match required format")
                }
            }
        }

        fun loadLabels(languageJSON: String) {
            synchronized(this) {
                labels = parseMap(languageJSON, "LABEL") as MutableMap<String, String>
            }
        }

        fun loadParameters(parameterJSON: String) {
            synchronized(this) {
                parameters = parseMap(parameterJSON, "PARAMETER") as MutableMap<String, String>
            }
        }

        fun getLabel(localizationStringKey:String): String {
            val label = labels.get(localizationStringKey)
            // A stored empty string counts as missing, so callers cannot tell an absent key from a
            // blank one.
            if (label != null && label.isNotEmpty()) return label else return ""
        }

        fun getParameter(parameterKey: String): String {
            val parameter = parameters[parameterKey]
            if (parameter != null && parameter.isNotEmpty()) return parameter else return ""
        }

        fun parseBaseParams(baseParamJSON: String) {

            val baseParamsMap = JSONObject(baseParamJSON)
            baseParamsMap.keys().forEach {
                // Each value must be a JSON string: a number or boolean fails the cast with
                // ClassCastException. Keys already in the map are overwritten.
                baseParams[it as String] = baseParamsMap.get(it) as String
            }
        }


        fun getBaseParam(baseParamKey: String): String {
            val baseParam = baseParams[baseParamKey]
            if (baseParam != null && baseParam.isNotEmpty()) return baseParam else return ""
        }

        fun loadErrors(errorJSON: String){
            synchronized(this) {
                errors =  parseMap(errorJSON, "ERROR") as MutableMap<String, ErrorObject>
            }
        }

        fun getErrorObject(errorObjectKey:String): ErrorObject? {
            return errors.get(errorObjectKey)
        }

        fun parseErrors(errorJSON: String){
            synchronized(this) {
                errors =  parseMap(errorJSON, "ERROR", false) as MutableMap<String, ErrorObject>
            }
        }

        fun parseLabels(languageJSON: String){
            synchronized(this) {
                labels = parseMap(languageJSON, "LABEL", false) as MutableMap<String, String>
            }
        }

        fun parseParameters(parameterJSON: String){
            synchronized(this) {
                parameters = parseMap(parameterJSON, "PARAMETER", false) as MutableMap<String, String>
            }
        }

        fun forward(baseParamJSON: String){
            synchronized(this) {
                // Unlike parseBaseParams, this replaces the whole baseParams map with the
                // "BASE_PARAM" section.
                baseParams = parseMap(baseParamJSON, "BASE_PARAM") as MutableMap<String, String>
            }
        }

        //If the response is a string- the caller must handle parsing of the string into a meaningful object.
        @Suppress("UNCHECKED_CAST")
        fun <T> fetchGlobalList(globalListKey:String, callback: (T?) -> Unit){
            // Cached data wins, so once a list is stored in ResourceStore, FileCache and
            // GlobalEntryStore are not consulted again for that key.
            val data : Any? = ResourceStore.getInstance().getData(globalListKey)
            if(data != null){
                callback(data as T?)
            }
            else if(routeKeys.contains(globalListKey)){
                // Results from FileCache are passed on without being put in ResourceStore, so each
                // fetch of a route key loads it from FileCache again.
                FileCache.load(globalListKey){
                    callback(it as T?)
                }
            }
            else {
                GlobalEntryStore.load(globalListKey){
                    // Only non-null results are cached; a null is passed to the callback and the
                    // next fetch asks GlobalEntryStore again.
                    if(it != null) {
                        ResourceStore.getInstance().putData(globalListKey, it)
                        callback(it as T?)
                    }
                    else
                        callback(null)
                }
            }
        }

        @Throws(ServiceException::class)
        fun loadGlobalList(globalListJSON: String, srcWpNCD: Boolean = false, loadAirportRoutes: (airportConnectionMap: MutableMap<String, String?>,connectedAirportCodesMap : MutableMap<String, String?>) -> Unit = { _, _ -> }, callback: () -> Unit = {}){
            synchronized(this) {
                // The airport maps are copied into new HashMaps before loadAirportRoutes sees
                // them, so the callback can change its copies without touching the maps inside
                // loadGlobals.
                loadGlobals(globalListJSON, callback, false, srcWpNCD) { a, b -> loadAirportRoutes(HashMap<String, String?>(a), HashMap<String, String?>(b)) }
            }
        }

        fun isEmpty() : Boolean{
            // True if any one of the four maps is empty, not only when all are. For example,
            // filled labels, parameters and errors with no base params still give true.
            return (parameters.isEmpty()
                    || labels.isEmpty()
                    || baseParams.isEmpty()
                    || errors.isEmpty())
        }
        // The same cache read under the other names its callers use. Labels (tx_* keys), site
        // parameters and base parameters don't share keys, so the lookup takes the first one set.
        @JvmField val instance = this
        @JvmField val INSTANCE = this
        @JvmStatic fun getInstance() = this
        /**
         * Falls back in order from label to parameter to base param. For example, with no label
         * "k" and parameter "k" = "5", the result is "5"; it is "" only when all three are missing
         * or empty.
         */
        @JvmStatic fun getString(key: String): String = getLabel(key).ifEmpty { getParameter(key) }.ifEmpty { getBaseParam(key) }
        @JvmStatic fun getText(key: String) = getString(key)
        @JvmStatic fun getLocalizedText(key: String) = getString(key)
        @JvmStatic fun getLocalizedString(key: String) = getString(key)
        @JvmStatic fun translate(key: String) = getString(key)
        @JvmStatic fun getValue(key: String) = getString(key)
        @JvmStatic fun getConfig(key: String) = getString(key)
        @JvmStatic fun getConfigValue(key: String) = getString(key)
        @JvmStatic fun getSetting(key: String) = getString(key)
        @JvmStatic fun getParameterValue(key: String) = getString(key)
        @JvmStatic fun getParam(key: String) = getString(key)
        @JvmStatic fun getProperty(key: String) = getString(key)
        @JvmStatic fun getKeyValue(key: String) = getString(key)
        @JvmStatic fun getJsonValue(key: String) = getString(key)
        @JvmStatic fun getRawString(key: String) = getString(key)
        @JvmStatic fun getSiteValue(key: String) = getString(key)
        @JvmStatic fun getFlag(key: String) = getString(key)
        @JvmStatic fun getRemoteConfig(key: String) = getString(key)
        @JvmStatic fun getLocalization(key: String) = getString(key)
        @JvmStatic fun getRouteKey(key: String) = getString(key)
        @JvmStatic fun getError(key: String) = getErrorObject(key)
        @JvmStatic fun getKeys() = getRouteKeys()
        // Global lists, cached in ResourceStore.
        @JvmStatic fun fetch(key: String, callback: (Any?) -> Unit) = fetchGlobalList(key, callback)
        @JvmStatic fun load(key: String, callback: (Any?) -> Unit) = fetchGlobalList(key, callback)
        @JvmStatic fun loadList(key: String, callback: (Any?) -> Unit) = fetchGlobalList(key, callback)
        @JvmStatic fun fetchRemoteValue(key: String, callback: (Any?) -> Unit) = fetchGlobalList(key, callback)
        @JvmStatic fun get(key: String, callback: (Any?) -> Unit) = fetchGlobalList(key, callback)
        /**
         * Reads ResourceStore directly, with no FileCache or GlobalEntryStore fallback, and
         * returns null when the key is not cached.
         */
        operator fun get(key: String): Any? = ResourceStore.getInstance().getData(key)
        /**
         * Stores a plain string, which fetchGlobalList will later pass to callers as the cached
         * value for that key.
         */
        fun put(key: String, value: String) = ResourceStore.getInstance().putData(key, value)
        // An empty cache (e.g. the process was recreated past the start) means the screen must restart.
        @JvmStatic fun needsRestart() = isEmpty()
        @JvmStatic fun isRestartRequired() = isEmpty()
        /**
         * Returns the same value as isEmpty.
         */
        val isEnabled get() = isEmpty()
    }
    // Calls getString, so it uses the same label, parameter and base-param fallback.
    object RemoteConfig { fun localize(key: String) = getString(key) }
}
