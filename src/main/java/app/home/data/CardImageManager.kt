package app.home.data

import app.profile.model.ProfileData
import app.ui.snackbar.TripParamsFactory
import f.a.b.r.contract.ItemsCallback

/** Loads the stored user profiles for the home page cards (welcome text, passenger data). */
class CardImageManager : ItemsCallback {
    override fun loadItems(onItemsLoaded: (ArrayList<ProfileData>) -> Unit) =
        TripParamsFactory.loadProfiles(onItemsLoaded)
}
