package app.booking.parse

import f.a.b.c.exception.ServiceException
import f.a.b.c.model.ErrorObject
import app.storage.database.FileCache
import app.storage.database.GlobalEntryStore
import app.localization.LocalizationCache
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.asyncCoroutinesExecutor
import org.json.JSONException
import org.json.JSONObject
import java.util.LinkedHashMap

private fun putEntries(jsonMap: Map<String, String>){
    for ((key, value) in jsonMap) {
        FileCache.save(key, value)
    }
}

private fun registerCallback(jsonMap: Map<String, String>, completion: () -> Unit){
    GlobalEntryStore.saveEntries(jsonMap) { completion() }
}

/**
 * Parses a specified type of map from a JSON String
 *
 * Supported map types in this method are as follows:
 *
 * 1. Error map
 *
 * 2. Label map
 *
 * 3. Parameter map
 *
 * 4. Base parameter map
 *
 * If there are any other types of map you wish to parse, please add them as appropriate
 *
 * @param jsonInput the JSON string you pass
 *   Note: If JSON containing entire response is passed, set the isSnippet parameter as false
 * @param type type of map you wish to parse, please use one of the hard coded values as follows: ERROR, LABEL, PARAMETER or BASE_PARAM
 * @param isSnippet Optional parameter, set true if you wish to parse snippet of JSON containing only the section of JSON
 *   you require to parse, else it is assumed the entire booking response body is passed
 *
 * @return returns error map, label map, parameter map or base parameter map according to the map type you specified
 */
fun parseMap(jsonInput: String, type: String, isSnippet: Boolean = true): Map<String, Any>{

    ///// CONSTANTS ///////////////////////////////////////////////////////////////////////
    val DATA = "data"
    val BOOKING = "booking"
    val MINDEXA = "mindexa"
    val ERRORS = "errors"
    val LABELS = "labels"
    val SITE_PARAM = "siteParam"
    val GLOBALDATA = "globalData"
    val GLOBAL = "global"
    val REQUESTPARAM = "requestParam"
    val BASEPARAMS = "baseParams"

    val ERROR = "ERROR"
    val LABEL = "LABEL"
    val PARAMETER = "PARAMETER"
    val BASEPARAM = "BASE_PARAM"
    try {

        var jsonObject = JSONObject(jsonInput)

        val jsonMap: MutableMap<String, Any> = LinkedHashMap()

        if (!isSnippet){

            jsonObject = jsonObject.getJSONObject(DATA).getJSONObject(BOOKING).getJSONObject(MINDEXA)
        }

        //check which type of JSON is required to be parsed

        when(type){

            ERROR -> {

                //parse errors map if it is not a snippet

                if (!isSnippet){

                    jsonObject = jsonObject.getJSONObject(ERRORS)
                }

                //call parseError and add errorRoot to jsonMap

                val keys = jsonObject.keys()

                while (keys.hasNext()){

                    val key = keys.next()
                    val errorRoot = jsonObject.get(key)

                    jsonMap[key] = (parseError(errorRoot as JSONObject))
                }

                return jsonMap

            }

            LABEL -> {

                // parse labels map if it is not a snippet

                if (!isSnippet){

                    jsonObject = jsonObject.getJSONObject(LABELS)
                }

                //add extracted labels into jsonMap

                val keys = jsonObject.keys()

                while (keys.hasNext()){

                    val key = keys.next()
                    val value = jsonObject.get(key)

                    jsonMap[key] = value as String
                }

                return jsonMap

            }

            PARAMETER -> {

                //parse parameter map if it is not a snippet

                if (!isSnippet){

                    jsonObject = jsonObject.getJSONObject(SITE_PARAM)
                }

                //add extracted parameters into jsonMap

                val keys = jsonObject.keys()

                while (keys.hasNext()){

                    val key = keys.next()
                    val value = jsonObject.get(key)

                    jsonMap[key] = value as String
                }

                return jsonMap
            }

            BASEPARAM -> {

                //parse map that contains base parameters

                jsonObject = JSONObject(jsonInput).getJSONObject(DATA).getJSONObject(GLOBALDATA).getJSONObject(GLOBAL).getJSONObject(REQUESTPARAM).getJSONObject(BASEPARAMS)

                val keys = jsonObject.keys()

                while (keys.hasNext()){

                    val key = keys.next()
                    val value = jsonObject.get(key)

                    jsonMap[key] = value
                }

                return jsonMap

            }

            else -> throw ServiceException("Internal exception pass a valid map type to parse")
        }

    } catch (e: JSONException) {

        throw ServiceException("Invalid JSON passed and/or JSON passed does not match required format")
    }
}

private fun parseError(errorRoot: JSONObject): ErrorObject {

    try {
        val errorId = errorRoot.getInt("errorid")
        val localizedMessage = errorRoot.getString("localizedMessage")
        val severity = errorRoot.getString("severity")


        return ErrorObject(errorId, localizedMessage, severity)

    } catch (e: JSONException) {

        throw ServiceException("Invalid JSON passed and/or JSON passed does not match required format")
    }
}

fun loadGlobals(jsonInput: String, callback : () -> Unit,isSnippet : Boolean,
                shouldSearchBaseParams:Boolean,  base_params_action: ((Map<String,String>,Map<String, String>) -> Unit)?){

    ///// CONSTANTS ///////////////////////////////////////////////////////////////////////////
    val DATA = "data"
    val BOOKING = "booking"
    val MINDEXA = "mindexa"
    val GLOBALLIST = "globalList"
    //////////////////////////////////////////////////////////////////////////////////////////

    try {
        var jsonObj = JSONObject(jsonInput)

        if (!isSnippet){
            jsonObj = jsonObj.getJSONObject(DATA).getJSONObject(BOOKING).getJSONObject(MINDEXA)
        }


        if (!isSnippet){
            jsonObj = jsonObj.getJSONObject(GLOBALLIST)
        }

        val globalKeys = jsonObj.keys()

        // setting the result as base params or not

        val baseParamsJsonMap: MutableMap<String, String> = LinkedHashMap()

        val otherParamsJsonMap: MutableMap<String, String> = LinkedHashMap()

        while (globalKeys.hasNext()){

            val globalKey = globalKeys.next()
            val globalValue = jsonObj.get(globalKey).toString()

            if (LocalizationCache.getRouteKeys().contains(globalKey)) {

                if ((baseParamsJsonMap[globalKey] == null)) {

                    baseParamsJsonMap[globalKey] = globalValue

                }
            }
            else {

                otherParamsJsonMap[globalKey] = globalValue

            }

            if (LocalizationCache.instance[globalKey] == null){

                LocalizationCache.instance.put(globalKey,globalValue)

            }

        }

        if(shouldSearchBaseParams && base_params_action != null){

            // call the callback when all elements are set into the Local Localization cache

            base_params_action.invoke(baseParamsJsonMap,otherParamsJsonMap)

        }

        if (baseParamsJsonMap.isEmpty()){

            registerCallback(jsonMap = otherParamsJsonMap,completion = callback)

        } else {

            asyncCoroutinesExecutor({  putEntries(jsonMap = baseParamsJsonMap) }, {
                registerCallback( jsonMap = otherParamsJsonMap, completion = callback) })
        }


    } catch (e: JSONException) {

        throw ServiceException("Invalid JSON passed and/or JSON passed does not match required format")
    }
}
