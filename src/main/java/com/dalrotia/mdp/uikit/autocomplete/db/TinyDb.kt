package com.dalrotia.mdp.uikit.autocomplete.db

import android.content.Context
import app.storage.database.prefs.AppPrefsHolder
import com.google.gson.Gson

/**
 * Lists of objects kept as JSON in the app's one preferences file (AppPrefsHolder): the saved
 * airport choices of an autocomplete field and the cached nearby airports.
 */
class TinyDb(context: Context) {

    private val preferences = AppPrefsHolder.PreferenceStore.run {
        init(context)
        getPreferences()
    }
    private val gson = Gson()

    fun <T> getListObjects(key: String, type: Class<T>): ArrayList<T> = readList(key, type)

    fun putListObjects(key: String, objects: List<Any>) = writeList(key, objects)

    fun <T> getNearbyAirports(key: String, type: Class<T>): MutableList<T> = readList(key, type)

    fun putNearbyAirports(key: String, objects: List<Any>) = writeList(key, objects)

    fun remove(key: String) {
        preferences.edit().remove(key).apply()
    }

    /** Each element is stored as its own JSON text, in order. */
    private fun <T> readList(key: String, type: Class<T>): ArrayList<T> {
        val stored = preferences.getString(key, "") ?: ""
        if (stored.isEmpty()) return ArrayList()
        return ArrayList(stored.split(SEPARATOR).map { gson.fromJson(it, type) })
    }

    private fun writeList(key: String, objects: List<Any>) {
        preferences.edit().putString(key, objects.joinToString(SEPARATOR) { gson.toJson(it) }).apply()
    }

    private companion object {
        const val SEPARATOR = "‚‗‚"
    }
}
