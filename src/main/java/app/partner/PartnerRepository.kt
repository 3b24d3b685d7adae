package app.partner

import app.customcard.model.PartnerData
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.getGson
import com.google.gson.reflect.TypeToken

/** Reads the stored nearby-partner data (a JSON array of partners). */
object PartnerRepository {
    @JvmStatic
    fun parsePartners(json: String): List<PartnerData> =
        getGson().fromJson<List<PartnerData>>(json, object : TypeToken<List<PartnerData>>() {}.type) ?: emptyList()
}
