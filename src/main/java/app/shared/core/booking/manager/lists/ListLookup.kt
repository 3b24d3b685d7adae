package app.shared.core.booking.manager.lists

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Finds an entry by code in the global lists of languages (langNameList) and countries (countries,
 * countryCodeList), whose JSON is {"array": [{"name", "code"}, ...]}.
 */
object ListLookup {
    class Item(val name: String = "", val code: String = "")

    class ItemList(val array: List<Item>? = null)

    private val listType: Type = object : TypeToken<ItemList>() {}.type

    /** The entry whose code is [code] (ignoring case), or null when the list is empty or has none. */
    @JvmStatic
    fun findLanguage(code: String, listJson: String, type: Type): Item? =
        Gson().fromJson<ItemList>(listJson, type)?.array?.firstOrNull { it.code.equals(code, ignoreCase = true) }

    @JvmStatic fun findCountry(code: String, listJson: String, type: Type) = findLanguage(code, listJson, type)

    @JvmStatic fun getLanguageList(): Type = listType
    @JvmStatic fun getCountryList(): Type = listType
    @JvmStatic fun languageListType() = getLanguageList()
    @JvmStatic fun countryListType() = getCountryList()
}
