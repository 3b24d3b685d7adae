/*
 * Inserts one Entry into the app database and returns its row id. If the database was never set,
 * the error is logged under the DatabaseError tag and null comes back instead.
 */
package app.storage.database;

import app.storage.database.entity.Entry;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class InsertEntryTask extends Lambda<Long> implements Function0<Long> {
    final Entry entity;
    @Override
    public final Long invoke() {
        Long rowId = null;
        try {
            rowId = DatabaseHolder.getAppDatabase().getDao().insert(this.entity);
        }catch (UninitializedPropertyAccessException e){
            Timber.tag("DatabaseError").e("Database Not Initialized Exception");
        }
        return rowId;
    }
        InsertEntryTask(Entry entity){
        super(0);
        this.entity = entity;}
}
