/*
 * Runs the same insert and read flow as EntryStore, but against the global list database from
 * DatabaseHolder.getGlobalListDatabase(). Bulk inserts copy the map pairs into Entry objects and
 * run them in one task, whose row-id array goes to the callback. Reads deliver a key's value, or
 * null when no Entry came back, including when the global database was not set.
 */
package app.storage.database;

import app.storage.database.entity.Entry;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalEntryStore {

    public static final class GlobalEntryStoreCompanion {
        /**
         * An empty map still schedules an insert of an empty list. Each key appears at most once,
         * because it comes from a map.
         */
        public final void insertEntries(Map<String, String> baseStringMap, Function1<? super long[], Unit> callback) {
            Intrinsics.checkParameterIsNotNull(baseStringMap, "baseStringMap");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            List<Entry> entryList = new ArrayList<>();
            for (Map.Entry<String, String> entry : baseStringMap.entrySet()) {
                Entry entity = new Entry();
                entity.setKey(entry.getKey());
                entity.setValue(entry.getValue());
                entryList.add(entity);
            }
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new InsertEntriesGlobalTask(entryList), new InsertEntriesGlobalCallback(callback));
        }

        public GlobalEntryStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * A null key or callback fails here at once, before any task is scheduled.
         */
        public final void readEntryValue(String key, Function1<? super String, Unit> callback) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            Entry entry = new Entry();
            entry.setKey(key);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new ReadGlobalEntryTask(key), new ReadGlobalEntryCallback(callback));
        }

        private GlobalEntryStoreCompanion() {
        }

    }
    /**
     * The only instance; both static forms below forward to it.
     */
    public static final GlobalEntryStoreCompanion companion = new GlobalEntryStoreCompanion(null);

    // Static forms for Kotlin callers.
    public static void saveEntries(Map<String, String> entries, Function1<? super long[], Unit> callback) { companion.insertEntries(entries, callback); }
    public static void load(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }

}
