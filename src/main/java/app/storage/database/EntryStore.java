/*
 * Offers callers an asynchronous key-value API over the app database. Each write, read or delete
 * wraps the database work in a task and the caller's callback in an adapter, then hands both to
 * asyncCoroutinesExecutor. Every static field points at the same companion object, and every
 * static method and alias forwards to one of four companion methods: insertEntries, insertEntry,
 * deleteEntry or readEntryValue. Behaviour therefore only has to change in those four places.
 * Results reach the caller only through callbacks, because every method returns void.
 */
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

public final class EntryStore {

    public static final class EntryStoreCompanion {
        /**
         * Copies each map pair into a new Entry in the map's iteration order and inserts the whole
         * list in a single task. The callback gets the row-id array, which is null if the app
         * database was not set. An empty map still schedules a task, with an empty list.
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

        /**
         * The marker argument is ignored; this constructor only lets the static field below create
         * the otherwise private companion.
         */
        public EntryStoreCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Falls back to a null callback when bit 4 of the mask is set
        public static void insertEntry(EntryStoreCompanion entryStoreCompanion, String key, String value, Function1 callback, int mask, Object marker) {
            entryStoreCompanion.insertEntry(key, value, (mask & 4) != 0 ? null : callback);
        }

        /**
         * The callback may be null, because InsertEntryCallback checks for it; this is what lets
         * the static callback-less writes pass null. The row id handed on is null when the
         * database was not set.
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
         * The callback runs once DeleteEntryCallback receives the task's result, including the
         * null result that follows a database-not-set error.
         */
        public final void deleteEntry(String key, Function0<Unit> callback) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            Entry entry = new Entry();
            entry.setKey(key);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new DeleteEntryTask(key), new DeleteEntryCallback(callback));
        }

        /**
         * The callback receives the stored value, or null when the task returned no Entry;
         * ReadEntryCallback does this unwrapping.
         */
        public final void readEntryValue(String key, Function1<? super String, Unit> callback) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            Entry entry = new Entry();
            entry.setKey(key);
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new ReadEntryTask(key), new ReadEntryCallback(callback));
        }

        // Other names the callers read and write entries under.
        public final void load(String key, Function1<? super String, Unit> callback) { readEntryValue(key, callback); }
        public final void fetch(String key, Function1<? super String, Unit> callback) { readEntryValue(key, callback); }
        public final void getEntry(String key, Function1<? super String, Unit> callback) { readEntryValue(key, callback); }
        public final void readEntry(String key, Function1<? super String, Unit> callback) { readEntryValue(key, callback); }
        public final void withEntry(String key, Function1<? super String, Unit> callback) { readEntryValue(key, callback); }
        public final void read(String key, Function1<? super String, Unit> callback) { readEntryValue(key, callback); }
        /**
         * Like the other aliases, this performs a single read; nothing keeps delivering later
         * changes.
         */
        public final void observe(String key, Function1<? super String, Unit> callback) { readEntryValue(key, callback); }
        public final void get(String key, Function1<? super String, Unit> callback) { readEntryValue(key, callback); }
        /**
         * These two forward with the same callback rules as insertEntry and deleteEntry.
         */
        public final void saveEntry(String key, String value, Function1<? super Long, Unit> callback) { insertEntry(key, value, callback); }
        public final void clearEntry(String key, Function0<Unit> callback) { deleteEntry(key, callback); }

        private EntryStoreCompanion() {
        }

    }
    /**
     * All four public fields and getInstance return this one object, so every caller shares the
     * same store.
     */
    public static final EntryStoreCompanion companion = new EntryStoreCompanion(null);
    public static final EntryStoreCompanion Companion = companion;
    public static final EntryStoreCompanion INSTANCE = companion;
    public static final EntryStoreCompanion instance = companion;

    public static EntryStoreCompanion getInstance() { return companion; }

    // Static forms for Kotlin callers (EntryStore.load(key) { ... }).
    public static void insertEntry(String key, String value) { companion.insertEntry(key, value, null); }
    /**
     * The forms without a callback pass null, which only insertEntry accepts; deleteEntry and
     * readEntryValue reject a null callback.
     */
    public static void insertEntry(String key, String value, Function1<? super Long, Unit> callback) { companion.insertEntry(key, value, callback); }
    public static void writeEntry(String key, String value, Function1<? super Long, Unit> callback) { companion.insertEntry(key, value, callback); }
    public static void putValue(String key, String value) { companion.insertEntry(key, value, null); }
    public static void saveEntryValue(String key, String value) { companion.insertEntry(key, value, null); }
    /**
     * Unlike the single-entry writes, saveEntries needs a non-null callback.
     */
    public static void saveEntries(Map<String, String> entries, Function1<? super long[], Unit> callback) { companion.insertEntries(entries, callback); }
    public static void deleteEntry(String key, Function0<Unit> callback) { companion.deleteEntry(key, callback); }
    public static void remove(String key, Function0<Unit> callback) { companion.deleteEntry(key, callback); }
    public static void readEntryValue(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }
    public static void load(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }
    public static void fetch(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }
    public static void get(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }
    public static void getEntry(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }
    public static void getValue(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }
    public static void readEntry(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }
    public static void observe(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }
    /**
     * subscribe, like observe, is a single read.
     */
    public static void subscribe(String key, Function1<? super String, Unit> callback) { companion.readEntryValue(key, callback); }

}
