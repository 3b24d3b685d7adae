/*
 * A WorkManager worker that fetches the resource types named in its input, collects the responses
 * in resourceMap and writes them, with a version entry, to two entry stores. doWork sends one
 * request per listed resource, then blocks on networkLatch, which onSuccess and onError count down
 * once per response. Only after that does it save and then block on dbLatch, which the storage
 * callback counts down. results[0] is the outcome shared by the callbacks and doWork: it stays
 * retry until storage completes, becomes success there, and becomes failure when any request
 * errors. Request URLs come from buildUrl, which can substitute an alternative site for global
 * list requests.
 */
package com.dalrotia.mdp.dynamicResources

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.trip2.AppInfo
import app.booking.url.BookingUrls
import app.localization.LocalizationCache
import app.network.ApiClient
import app.network.RequestManager as RequestCanceller
import app.network.RequestListener
import app.storage.database.EntryStore
import app.storage.database.FileCache
import app.storage.database.GlobalEntryStore
import app.storage.database.resource.ResourceStore
import app.ui.snackbar.StringUtils
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.CountDownLatch

class BackgroundWorker(appContext: Context, workerParams: WorkerParameters ) : Worker(appContext, workerParams) ,
    RequestListener{

    /**
     * Sized to the number of requested resources. Every response, whether it succeeds or fails,
     * must count it down once, or the await in doWork never returns.
     */
    private lateinit var networkLatch: CountDownLatch

    /**
     * Counted down once, from the GlobalEntryStore callback, after both stores have been written.
     */
    private lateinit var dbLatch: CountDownLatch
    /**
     * A single-element array lets the listener callbacks replace the result that doWork returns.
     */
    private val results = arrayOf(Result.retry())

    private var resourceVersion: String = ""

    /**
     * Maps each key to its JSON payload; the entries are written only after every response has
     * arrived.
     */
    private var resourceMap = mutableMapOf<String, String>()
    private var altSiteName: String = ""
    private var altSiteCode: String = ""
    private var hasAltSite: Boolean = false

    private fun storeResourcesInDb() {
        // The version is added to the same map, so it is saved in the same calls as the fetched
        // resources.
        resourceMap.put("DB_DYNAMIC_RESOURCE_VERSION",resourceVersion)
        // The saves are chained, so the global store is written only from the first store's
        // callback. Success is set before dbLatch is released, which means doWork sees it once
        // await returns.
        EntryStore.saveEntries(resourceMap,
            { ids: LongArray? ->
                GlobalEntryStore.saveEntries(resourceMap,
                    { r: LongArray? ->
                        results[0] = Result.success()
                        dbLatch.countDown()
                        if (r != null) {
                            for (entry: Long in r) {
                                AirportDataHelper.logDbFailure(entry)
                            }
                        }
                    })
                if (ids != null) {
                    // Each id of -1 returned by the store is logged as a failed insert.
                    for (entry: Long in ids) {
                        AirportDataHelper.logDbFailure(entry)
                    }
                }
            })
    }

    override fun doWork(): Result {
        Timber.e("Resuming Work With id $id")
        RequestCanceller.instance.cancelRequest("DYNAMIC_RESOURCES_REQ")
        RequestCanceller.instance.cancelRequest("DYNAMIC_ROUTES_REQ")
        val resourcesToBeUpdated = inputData.getStringArray("RESOURCES_TO_BE_UPDATED")
        resourceVersion = inputData.getString("RESOURCES_VERSION_NEW") ?: ""
        altSiteName = LocalizationCache.instance.getValue("refreshGlobalListAltSiteName")
        altSiteCode = LocalizationCache.instance.getValue("refreshGlobalListAltSite")
        // The alternative site is used only when both its name and code are configured;
        // replaceSiteInfo reads this flag.
        hasAltSite = altSiteName.isNotEmpty() && altSiteCode.isNotEmpty()

        // Without a resource list or a version, the worker fails before any request is sent, so
        // neither latch is created or awaited.
        if (resourcesToBeUpdated == null || resourceVersion.isEmpty()) {
            return Result.failure()
        }
        // For example, ["GLOBAL","LABEL"] sends two requests, so the latch starts at 2.
        networkLatch = CountDownLatch(resourcesToBeUpdated.size)
        dbLatch = CountDownLatch(1)

        for (resource in resourcesToBeUpdated) {
            val context = applicationContext
            requestResource(resource, context)
        }


        try {
            // Blocks this worker thread until every requested resource has produced an onSuccess
            // or onError call.
            networkLatch.await()
            Timber.d("Count Down Latch Network completed")

            // Save DB only when no request failed
            if(results[0] == Result.failure()){
                return results[0]
            }
            storeResourcesInDb()
            // results[0] is read only after dbLatch is released, and by then the storage callback
            // has set it to success.
            dbLatch.await()
            Timber.d("Count Down Latch DB completed")
            return results[0]
        }
        catch (e: InterruptedException){
            Timber.e(e)
        }
        // Reached only when one of the waits is interrupted.
        return Result.failure()
    }




    private fun requestResource(res:String,context: Context) {
        // Only GLOBAL, in any letter case, goes to the global list; every other name goes to
        // fetchResourceByType.
        if ("GLOBAL".equals(res, ignoreCase = true)) {
            fetchGlobalList(context)
        }else{
            fetchResourceByType(context,res)
        }
    }

    override fun onError(
        reqTag: String,
        error: String,
        originalRequest: Map<ApiClient.RequestParam, Any>
    ) {
        // One error marks the whole run as failed. The latch is still counted down, so doWork can
        // continue and skip storage.
        results[0] = Result.failure()
        networkLatch.countDown()
        AirportDataHelper.logError(error)
    }


    private fun fetchResourceByType(context: Context,res:String){
        // PARAMETER becomes "parameters" and LABEL becomes "labels"; both are matched without
        // regard to letter case.
        var type = if ("PARAMETER".equals(res,ignoreCase = true)) "parameters" else ""
        type = if ("LABEL".equals(res,ignoreCase = true)) "labels" else type
        ApiClient.sendRequest(
            mapOf(
                ApiClient.RequestParam.URL to buildUrl(context, mapOf("resType" to type)),
                ApiClient.RequestParam.METHOD to "GET",
                ApiClient.RequestParam.TYPE to "FORM",
                ApiClient.RequestParam.REQ_TAG to "DYNAMIC_RESOURCES_REQ"
            ),
            this
        )

    }

    /**
     * Fetches the global list: the airport routes when routes are restricted, else the airport list.
     * @param context
     */
    private fun fetchGlobalList(context: Context){
        val map = mutableMapOf<String, String>()
        map["resType"] = "globalList"
        map["listName"] = "SL_SITE_LANGUAGE_AIRPORT_DESCRIPTION"
        val reqTag: String
        // When routeRestriction is set, the routes list is requested under the routes tag, and
        // onSuccess also builds the airport list from that response.
        if (StringUtils.isTrue(LocalizationCache.instance.getValue("routeRestriction"))) {
            map["listName"] = "SITE_AIRPORT_ROUTES"
            reqTag = "DYNAMIC_ROUTES_REQ"
        } else {
            reqTag = "DYNAMIC_AIRPORT_LIST_REQ"
        }
        // With resType set to globalList, buildUrl applies the alternative-site substitution to
        // these values and to the whole URL.
        val finalUrl = buildUrl(context, map)

        ApiClient.sendRequest(
            mapOf(
                ApiClient.RequestParam.URL to finalUrl,
                ApiClient.RequestParam.METHOD to "GET",
                ApiClient.RequestParam.TYPE to "FORM",
                ApiClient.RequestParam.REQ_TAG to reqTag
            ),
            this
        )
    }

    override fun onSuccess(
        reqTag: String,
        data: String,
        originalRequest: Map<ApiClient.RequestParam, Any>
    ) {

        Timber.e("Received network response with tag $reqTag")
        // Each branch counts the latch down exactly once, in a finally block or inside
        // parseIndexaResponse, so a malformed body still releases doWork.
        when (reqTag) {
            "DYNAMIC_AIRPORT_LIST_REQ" -> {
                try {
                    val tmpJson = JSONObject(data)
                    // An empty object is not stored, so no airportList entry is written for this
                    // run.
                    if (tmpJson.length() > 0) {
                        resourceMap["airportList"] = data
                        ResourceStore.getInstance().putData("airportList",data)
                    }
                }catch (e: Exception){
                    Timber.d("This is a wrong JSON!! Therefore not saving data!!")
                }finally {
                    networkLatch.countDown()
                }
            }

            "DYNAMIC_RESOURCES_REQ" -> parseIndexaResponse(data)

            "DYNAMIC_ROUTES_REQ" -> {
                try {
                    val tmpJsonObj = JSONObject(data)

                    // Only a response that passes isValidRoutesResponse is cached and used. Both
                    // the routes map and the airport list built from it go into resourceMap for
                    // the database and into ResourceStore.
                    if(isValidRoutesResponse(tmpJsonObj)) {
                        FileCache.save("airportRoutesMap", data)

                        resourceMap["airportRoutesMap"] = data

                        val result = AirportDataHelper.buildAirportList(data)

                        ResourceStore.getInstance().putData("airportRoutesMap", data)

                        resourceMap["airportList"] = result

                        ResourceStore.getInstance().putData("airportList",result)
                    }

                }catch (e: Exception){
                    Timber.d("This is a wrong JSON!! Therefore not saving data!!")
                }finally {
                    networkLatch.countDown()
                }


            }
        }
    }

    /**
     * Checks only the first key's route, and within it only the first destination. For example,
     * {"A":{"name":..,"code":..,"destinations":[{"name":..,"code":..}]}} passes. When
     * flightRouteSaleEnabled parses as true, that destination must also have travelPeriods. An
     * empty destinations array or a value that is not an object throws, and onSuccess treats that
     * as a bad body.
     */
    private fun isValidRoutesResponse( tmpJsonObj: JSONObject): Boolean {
        if(tmpJsonObj.length() > 0){
            val keys = tmpJsonObj.keys()
            val routeObj = tmpJsonObj.get(keys.next()) as JSONObject
            if(!routeObj.has("name") || !routeObj.has("code") || !routeObj.has(
                    "destinations")){
                return false
            }else{
                val routeDestinationObj = (routeObj["destinations"] as JSONArray).get(0) as JSONObject
                val isFlightRouteSaleEnabled = LocalizationCache.instance.getValue("flightRouteSaleEnabled")
                return if(java.lang.Boolean.parseBoolean(isFlightRouteSaleEnabled)){
                    routeDestinationObj.has("name") && routeDestinationObj.has(
                        "code")  &&
                            routeDestinationObj.has("travelPeriods")
                } else {
                    routeDestinationObj.has("name") && routeDestinationObj.has(
                        "code")
                }
            }
        }else {
            return false
        }
    }


    private fun parseIndexaResponse(data:String) {

        try {
            val resultsObject = JSONObject(data)
            // Labels and site parameters must sit under data.booking.mindexa. If any level is
            // missing, this throws and nothing from this response is stored.
            val mindexa: JSONObject = resultsObject.getJSONObject("data").getJSONObject("booking").getJSONObject("mindexa")
            // The network latch is counted down exactly once per response, whether labels,
            // siteParam, both or neither are present, and also when the body cannot be parsed.
            if(mindexa.has("labels")) {
                resourceMap["labels"] = mindexa.getJSONObject("labels").toString()
            }
            if(mindexa.has("siteParam")) {
                // The response key is siteParam, but the value is stored under siteParams.
                resourceMap["siteParams"] = mindexa.getJSONObject("siteParam").toString()
            }
        }catch (e: Exception){
            Timber.d("This is a wrong JSON!! Therefore not saving data!!")
        }finally {
            networkLatch.countDown()
        }
    }


    private fun buildUrl(context: Context, parameters: Map<String, String>): String {

        // The fixed action parameters come first. Each entry in parameters is then appended after
        // site substitution.
        val builder = BookingUrls.buildBookingUri(context, AppInfo.appName, ApiClient.version).buildUpon()
            .appendQueryParameter("UI_EMBEDDED_TRANSACTION", "MGetMobileAppResourceAction")
        builder.appendQueryParameter("doNotProcessFareData", "true")
        if (!parameters.isEmpty()) {
            for ((key, value1) in parameters) {
                val value = replaceSiteInfo(value1, parameters["resType"])
                builder.appendQueryParameter(key, value)
            }
        }
        // SALES_PERIOD=TRUE is added to every request built while flight route sales are enabled.
        if (StringUtils.isTrue(LocalizationCache.instance.getValue("flightRouteSaleEnabled"))) {
            builder.appendQueryParameter("SALES_PERIOD", "TRUE")
        }

        var url = builder.toString()
        // Substitution runs again on the whole URL, so the site name or code anywhere in the base
        // URI is also replaced for global list requests.
        url = replaceSiteInfo(url, parameters["resType"])
        return url
    }


    /**
     * For global list requests, swaps the site name and code for the alternative site when one is configured.
     */
    fun replaceSiteInfo(siteInfo: String, res: String?): String {
        var replacedSiteInfo: String = siteInfo
        // Only globalList values are changed, and only when doWork set hasAltSite. The replacement
        // is case-sensitive and covers every occurrence; for example, with siteName "AB" and
        // altSiteName "CD", "listAB" becomes "listCD".
        if (res != null && res.isNotEmpty() && res == "globalList") {
            val siteId: String = LocalizationCache.instance.getSiteValue("siteName")
            val siteCode: String = LocalizationCache.instance.getSiteValue("siteCode")
            if (hasAltSite) {
                replacedSiteInfo = replacedSiteInfo.replace(siteId, altSiteName, false)
                replacedSiteInfo = replacedSiteInfo.replace(siteCode, altSiteCode, false)
            }
        }
        return replacedSiteInfo
    }

}
