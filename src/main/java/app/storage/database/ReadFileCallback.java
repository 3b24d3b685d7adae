/*
 * Passes the text read for a file key straight to the caller's callback, unchanged, and that
 * includes null.
 */
package app.storage.database;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ReadFileCallback extends Lambda implements Function1 {
    final Function1 callback;
    @Override
    public Object invoke(Object result) {this.onFileRead((String)result); return Unit.INSTANCE;}
    public final void onFileRead(String text) {
        this.callback.invoke(text);
    }
    ReadFileCallback(Function1 callback){
        super(1);
        this.callback = callback;}
}
