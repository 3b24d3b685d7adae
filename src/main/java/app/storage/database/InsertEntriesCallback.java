/*
 * Passes the row-id array from a bulk insert to the caller's callback unchanged. The array is null
 * when the app database was not set, so the callback must accept null.
 */
package app.storage.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InsertEntriesCallback extends Lambda implements Function1 {
    final Function1 callback;
    @Override
    public Object invoke(Object result) {this.onEntriesInserted((long[])result); return Unit.INSTANCE;}
    public final void onEntriesInserted(long[] rowIds) {
        this.callback.invoke(rowIds);
    }
    InsertEntriesCallback(Function1 callback){
        super(1);
        this.callback = callback;}
}
