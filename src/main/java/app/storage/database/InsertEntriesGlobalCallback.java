/*
 * Hands the row ids from a bulk insert into the global database to the caller as they are. That
 * includes null when the global database was never set.
 */
package app.storage.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InsertEntriesGlobalCallback extends Lambda implements Function1 {
    final Function1 callback;
    @Override
    public Object invoke(Object result) {this.onEntriesInserted((long[])result); return Unit.INSTANCE;}
    public final void onEntriesInserted(long[] rowIds) {
        this.callback.invoke(rowIds);
    }
    InsertEntriesGlobalCallback(Function1 callback){
        super(1);
        this.callback = callback;}
}
