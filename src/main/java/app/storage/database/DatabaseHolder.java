/*
 * Holds the two process-wide database instances that every storage task in this package reads
 * through. Each getter returns its field, or throws kotlin's UninitializedPropertyAccessException
 * while the field is still null; the tasks catch that exception and log it. So the setters must
 * run before any entry is read or written, or those calls quietly produce null results.
 */
package app.storage.database;

import com.dalrotia.mdp.androidCommon.mdpstorage.database.AppDatabase;
import com.dalrotia.mdp.androidCommon.mdpstorage.database.GlobalListDatabase;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseHolder {
    public static AppDatabase appDatabase;
    public static GlobalListDatabase globalListDatabase;

    public static final AppDatabase getAppDatabase() {
        AppDatabase database = appDatabase;
        if (database != null) {
            return database;
        }
        // throwUninitializedPropertyAccessException always throws, so the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("appDatabase");
        throw null;
    }

    public static final GlobalListDatabase getGlobalListDatabase() {
        GlobalListDatabase database = globalListDatabase;
        if (database != null) {
            return database;
        }
        Intrinsics.throwUninitializedPropertyAccessException("globalListDatabase");
        throw null;
    }

    public static final void setAppDatabase(AppDatabase database) {
        // Null is refused here, so this setter can never put a field back into its uninitialized
        // state.
        Intrinsics.checkParameterIsNotNull(database, "<set-?>");
        appDatabase = database;
    }

    public static final void setGlobalListDatabase(GlobalListDatabase database) {
        Intrinsics.checkParameterIsNotNull(database, "<set-?>");
        globalListDatabase = database;
    }

}
