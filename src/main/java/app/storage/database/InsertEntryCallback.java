/*
 * Forwards the row id of a single insert to the caller, or does nothing when no callback was
 * given. That null check is what lets EntryStore's callback-less writes pass null.
 */
package app.storage.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InsertEntryCallback extends Lambda implements Function1 {
    final Function1 callback;
    @Override
    public Object invoke(Object result) {this.onEntryInserted((Long)result); return Unit.INSTANCE;}
    public final void onEntryInserted(Long rowId) {
        if (this.callback != null) {
            this.callback.invoke(rowId);
        }
    }
    InsertEntryCallback(Function1 callback){
        super(1);
        this.callback = callback;}
}
