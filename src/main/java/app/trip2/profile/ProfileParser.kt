package app.trip2.profile

import app.profile.model.ProfileData
import app.shared.core.booking.manager.lists.ListLookup
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import timber.log.Timber

/**
 * Reads the member profiles of an ALMS login / profile reply: the "profiles" array, or the reply
 * itself when it is a single member. A member's country given by name is turned into its code with
 * the country list (global list countryCodeList, {"array": [{"name", "code"}]}).
 */
object ProfileParser {

    @JvmStatic
    fun parseProfiles(response: String, countryCodes: String): ArrayList<ProfileData> {
        val profiles = ArrayList<ProfileData>()
        try {
            val root: JsonObject = JsonParser.parseString(response).asJsonObject
            val gson = Gson()
            val entries = when {
                root.has("profiles") && root.get("profiles").isJsonArray -> root.getAsJsonArray("profiles").toList()
                root.has("firstName") || root.has("membershipNumber") -> listOf(root)
                else -> emptyList()
            }
            val countries = try {
                Gson().fromJson<ListLookup.ItemList>(countryCodes, ListLookup.getCountryList())?.array
            } catch (e: Exception) {
                null
            }
            for (entry in entries) {
                val profile = gson.fromJson(entry, ProfileData::class.java) ?: continue
                val country = profile.countryCode
                if (!country.isNullOrEmpty() && countries != null) {
                    countries.firstOrNull { it.name.equals(country, ignoreCase = true) }?.let { profile.countryCode = it.code }
                }
                profiles.add(profile)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return profiles
    }
}
