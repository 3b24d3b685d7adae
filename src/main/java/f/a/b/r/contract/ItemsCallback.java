package f.a.b.r.contract;

import app.profile.model.ProfileData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

/**
 * Loads a list of items and hands it to a callback.
 */
public interface ItemsCallback {
    /**
     * Load the items and pass them to the given callback.
     * 
     * @param onItemsLoaded Callback that receives the loaded items
     */
    void loadItems(Function1<? super ArrayList<ProfileData>, Unit> onItemsLoaded);
}
