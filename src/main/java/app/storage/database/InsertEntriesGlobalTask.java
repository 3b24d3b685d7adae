/*
 * Inserts a list of Entry objects into the global list database with one insertAll call and
 * returns the row-id array. If the database was never set, it logs under the DatabaseError tag and
 * returns null.
 */
package app.storage.database;

import java.util.List;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class InsertEntriesGlobalTask extends Lambda<long[]> implements Function0<long[]> {
     final List entities;
    @Override
    public final long[] invoke() {
        long[] rowIds = null;
        try {
            rowIds = DatabaseHolder.getGlobalListDatabase().getDao().insertAll(this.entities);
        }catch (UninitializedPropertyAccessException e){
            Timber.tag("DatabaseError").e("Database Not Initialized Exception");
        }
        return rowIds;}
    InsertEntriesGlobalTask(List entities){
        super(0);
        this.entities = entities;}
}
