/*
 * Turns the Entry read from the global list database into its value string. The caller gets null
 * when no Entry came back, such as after the global database was found not set.
 */
package app.storage.database;

import app.storage.database.entity.Entry;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReadGlobalEntryCallback extends Lambda implements Function1 {
    final Function1 callback;
    @Override
    public Object invoke(Object result) { this.onEntryRead((Entry)result); return Unit.INSTANCE; }
    public final void onEntryRead(Entry entry) {
        this.callback.invoke(entry != null ? entry.getValue() : null);
    }
    ReadGlobalEntryCallback(Function1 callback){
        super(1);
        this.callback = callback;}
}
