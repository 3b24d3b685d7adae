/*
 * Looks up the Entry for one key in the app database with findByKey and returns it. If the
 * database was never set, the error is logged under the DatabaseError tag and null is returned.
 */
package app.storage.database;

import app.storage.database.entity.Entry;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class ReadEntryTask extends Lambda<Entry> implements Function0<Entry> {
    final String key;
     @Override
    public final Entry invoke() {
        Entry entry = null;
        try {
            entry = DatabaseHolder.getAppDatabase().getDao().findByKey(this.key);
        }catch (UninitializedPropertyAccessException e){
            Timber.tag("DatabaseError").e("Database Not Initialized Exception");
        }
        return entry;
    }
    ReadEntryTask(String key){
        super(0);
        this.key = key;}
}
