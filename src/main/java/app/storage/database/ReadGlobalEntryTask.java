/*
 * Looks up the Entry for one key in the global list database with findByKey and returns it. When
 * that database was never set, the error is logged under the DatabaseError tag and null is
 * returned instead.
 */
package app.storage.database;

import app.storage.database.entity.Entry;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ReadGlobalEntryTask extends Lambda<Entry> implements Function0<Entry> {
    final String key;
     @Override
    public final Entry invoke() {
        Entry entry = null;
        try {
            entry = DatabaseHolder.getGlobalListDatabase().getDao().findByKey(this.key);
        }catch (UninitializedPropertyAccessException e){
            Timber.tag("DatabaseError").e("Database Not Initialized Exception");
        }
        return entry;
    }
    ReadGlobalEntryTask(String key){
        super(0);
        this.key = key;}
}
