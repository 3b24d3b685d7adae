/*
 * Exercises the key-value entry store against a real Room database run by Robolectric. One test
 * installs a freshly built app database, then inserts, reads, replaces and deletes one entry by
 * key; the other checks that the watch database opens when first requested. Every store call
 * answers through a callback, so each step records its answer in an atomic holder and pumps the
 * main looper until that answer arrives.
 */
package app.storage.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalrotia.mdesmdp.storage.WatchDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.MainLooper;

@RunWith(RobolectricTestRunner.class)
public class EntryStoreTest {

    /**
     * Turns the callback read into a plain return value. The callback sets the value before the
     * flag, so once the looper stops, a null result means the key has no entry rather than an
     * unfinished read.
     */
    private String read(String key) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<String> value = new AtomicReference<>();
        EntryStore.companion.readEntryValue(key, v -> { value.set(v); done.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(done::get);
        return value.get();
    }

    @Test
    public void writesReadsReplacesAndDeletesThroughRoom() {
        DatabaseHolder.setAppDatabase(AppDatabase.Companion.build(RuntimeEnvironment.getApplication()));

        AtomicReference<Long> rowId = new AtomicReference<>();
        EntryStore.companion.insertEntry("labels", "{\"tx_a\":\"A\"}", id -> { rowId.set(id); return Unit.INSTANCE; });
        MainLooper.runUntil(() -> rowId.get() != null);
        assertEquals("{\"tx_a\":\"A\"}", read("labels"));

        // the same key again replaces the stored value
        AtomicBoolean replaced = new AtomicBoolean();
        EntryStore.companion.insertEntry("labels", "{}", id -> { replaced.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(replaced::get);
        assertEquals("{}", read("labels"));

        AtomicBoolean deleted = new AtomicBoolean();
        EntryStore.companion.deleteEntry("labels", () -> { deleted.set(true); return Unit.INSTANCE; });
        MainLooper.runUntil(deleted::get);
        assertNull(read("labels"));
        // The insert callback hands back the row id; a positive id shows the first insert created
        // a row.
        assertTrue(rowId.get() > 0);
    }

    @Test
    public void theWatchDatabaseIsBuiltOnFirstUse() {
        assertTrue(WatchDatabase.Companion.getDatabase(RuntimeEnvironment.getApplication()).getOpenHelper().getWritableDatabase().isOpen());
    }
}
