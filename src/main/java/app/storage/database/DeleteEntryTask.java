/*
 * Deletes the row for one key from the app database when invoked. If the database was never set,
 * the error is logged under the DatabaseError tag and null is returned instead of Unit.INSTANCE.
 */
package app.storage.database;

import kotlin.UninitializedPropertyAccessException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class DeleteEntryTask extends Lambda<Unit> implements Function0<Unit> {
    final String key;
    @Override
    public final Unit invoke(){
        Unit result = null;
        try {
            DatabaseHolder.getAppDatabase().getDao().delete(this.key);
            result = Unit.INSTANCE;
        }catch (UninitializedPropertyAccessException e){
            Timber.tag("DatabaseError").e("Database Not Initialized Exception");
        }
        return result;
    }
    DeleteEntryTask(String key){
        super(0);
        this.key = key;}
}
