/*
 * Wraps the caller's no-argument callback as a one-argument function: the result of a delete is
 * ignored and the callback simply runs.
 */
package app.storage.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class DeleteEntryCallback extends Lambda implements Function1 {
    final Function0 callback;
    @Override
    public Object invoke(Object result) {this.onEntryDeleted((Unit)result); return Unit.INSTANCE; }
    public final void onEntryDeleted(Unit result) {
        this.callback.invoke();
    }
    DeleteEntryCallback(Function0 callback){
        // Arity one, because the result of the delete task is passed in and then discarded.
        super(1);
        this.callback = callback;}
}
