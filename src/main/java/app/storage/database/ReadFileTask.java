package app.storage.database;

import java.io.File;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

final class ReadFileTask extends Lambda<String> implements Function0<String> {
    final String key;
    @Override
    public final String invoke() {
        // Only keys registered by init resolve. For a registered file that was never written,
        // readText throws rather than returning null.
        File file = FileCache.getFiles().get(key);
        if(file != null) {
            return FilesKt.readText(file, Charsets.UTF_8);
        }
        else
        {
            return null;
        }
    }
    ReadFileTask(String key){
        super(0);
        this.key = key;}
}
