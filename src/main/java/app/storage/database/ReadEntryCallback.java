/*
 * Unwraps the Entry read from the app database into its value string. The caller receives null
 * whenever the task returned no Entry, for instance after the database-not-set error.
 */
package app.storage.database;

import app.storage.database.entity.Entry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReadEntryCallback extends Lambda implements Function1 {
    final Function1 callback;
    @Override
    public Object invoke(Object result) { this.onEntryRead((Entry)result); return Unit.INSTANCE; }
    public final void onEntryRead(Entry entry) {
        this.callback.invoke(entry != null ? entry.getValue() : null);
    }
    ReadEntryCallback(Function1 callback){
        super(1);
        this.callback = callback;}
}
