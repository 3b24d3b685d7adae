package app.travel.core.json

import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.CoreUtilsKt

/** Turns the JSON of a trip-data item into its model class (the app's Gson). */
class JsonConverter {
    fun <T> deserialize(json: String, type: Class<T>): T = CoreUtilsKt.getGson().fromJson(json, type)
}
