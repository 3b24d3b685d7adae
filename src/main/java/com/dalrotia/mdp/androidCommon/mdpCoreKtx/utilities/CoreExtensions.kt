@file:JvmName("CoreExtensions")

package com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.location.LocationResult
import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone

// The Kotlin forms (extensions, top-level values, default arguments) of the Java facades
// CoreUtilsKt, IdentifierStoreKt, StringCallbackHolderKt and LocationUpdaterKt of this package.

val GSON: Gson get() = CoreUtilsKt.getGson()

@get:JvmName("gson")
val gson: Gson get() = CoreUtilsKt.getGson()

fun getGson(): Gson = CoreUtilsKt.getGson()

fun <T> fromJson(json: String?, clazz: Class<T>): T = CoreUtilsKt.getGson().fromJson(json, clazz)

val installId: String get() = IdentifierStoreKt.getInstallId()

val instanceId: String get() = IdentifierStoreKt.getInstanceId()

/** The text of the asset file, null when it cannot be read. */
fun readAssetFile(context: Context, name: String): String? = CoreUtilsKt.readAssetFile(context, name)

@JvmName("readAssetFileOf")
fun Context.readAssetFile(name: String): String? = CoreUtilsKt.readAssetFile(this, name)

/** A JSON text, a map, or an object serialized with Gson as the class, as a JSONObject. */
fun Any?.toJsonObject(clazz: Class<*>? = null): JSONObject = CoreUtilsKt.toJsonObject(this, clazz, 0, null)

@JvmName("toJsonObjectOf")
fun toJsonObject(value: Any?, clazz: Class<*>? = null): JSONObject = CoreUtilsKt.toJsonObject(value, clazz, 0, null)

/** A JSON text, or a list serialized with Gson (as a list of the class), as a JSONArray. */
fun <T> T.toJsonArray(clazz: Class<*>? = null): JSONArray = CoreUtilsKt.toJsonArray(this, clazz)

/** key=value pairs joined with '&'. */
fun Map<String, String?>.buildPostString(): String = CoreUtilsKt.buildPostString(this)

@JvmName("buildPostStringOf")
fun buildPostString(params: Map<String, String?>): String = CoreUtilsKt.buildPostString(params)

fun toHashMap(json: JSONObject): HashMap<String, String> = CoreUtilsKt.toHashMap(json)

fun formatDateInZone(
    timeMillis: Long,
    pattern: String,
    timeZone: String = TimeZone.getDefault().id,
    locale: Locale = Locale.US
): String = CoreUtilsKt.formatDateInZone(timeMillis, pattern, timeZone, locale)

fun filterMatchingCorners(cornerType: String, requiredCornerType: String): String =
    CoreUtilsKt.filterMatchingCorners(cornerType, requiredCornerType)

fun setCallback(callback: (String) -> Unit) = StringCallbackHolderKt.setCallback(callback)

/** Runs the work off the main thread and hands its result to the callback on the main thread. */
fun <T> runInBackground(work: () -> T, callback: (T) -> Unit) = asyncCoroutinesExecutor(work, callback)

fun initialize(activity: AppCompatActivity) = LocationUpdaterKt.initialize(activity)

fun startLocationUpdates(callback: (LocationResult) -> Unit) = LocationUpdaterKt.startLocationUpdates(callback)
