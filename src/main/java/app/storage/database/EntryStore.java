package app.storage.database;

import app.storage.database.entity.Entry;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static entry point for key/value rows in the app database. Every operation runs through the
 * async executor and reports back through a callback.
 */
public final class EntryStore {

    public static final class EntryStoreCompanion {
        /**
         * Builds one row per map entry, in the map's iteration order, and inserts them as one
         * batch. The callback gets the ids from insertAll, or null when the app database is not
         * set yet.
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
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new InsertEntriesTask(entryList), new InsertEntriesCallback(callback));
        }

        public EntryStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to a null callback when bit 4 of the mask is set
        public static void insertEntry(EntryStoreCompanion entryStoreCompanion, String key, String value, Function1 function1, int mask, Object marker) {
            entryStoreCompanion.insertEntry(key, value, (mask & 4) != 0 ? null : function1);
        }

        /**
         * The callback may be null. In that case the new row id is dropped.
         */
        public final void insertEntry(String key, String value, Function1<? super Long, Unit> callback) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(value, "value");
            Entry entity = new Entry();
            entity.setKey(key);
            entity.setValue(value);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new InsertEntryTask(entity), new InsertEntryCallback(callback));
        }

        /**
         * The callback takes no arguments and runs even when the database is not set, so it cannot
         * tell whether a row was deleted.
         */
        public final void deleteEntry(String key, Function0<Unit> callback) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            Entry entry = new Entry();
            entry.setKey(key);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new DeleteEntryTask(key), new DeleteEntryCallback(callback));
        }

        /**
         * The callback gets the stored value, or null when no row matches the key or the database
         * is not set.
         */
        public final void readEntryValue(String key, Function1<? super String, Unit> callback) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            Entry entry = new Entry();
            entry.setKey(key);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new ReadEntryTask(key), new ReadEntryCallback(callback));
        }

        private EntryStoreCompanion() {
        }

    }
    /**
     * A shared instance. It holds no state; all data lives in the database.
     */
    public static final EntryStoreCompanion companion = new EntryStoreCompanion(null);

}
