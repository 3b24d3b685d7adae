/*
 * Maps each localization key to a file of that name in the app's files directory, and reads or
 * writes those files as UTF-8 text. init must run first, because writeFile looks the key up in the
 * shared static map and silently does nothing for a key that was never registered. Writes happen
 * synchronously on the calling thread. Reads go through asyncCoroutinesExecutor with ReadFileTask,
 * and the text is delivered through ReadFileCallback.
 */
package app.storage.database;

import android.content.Context;
import app.localization.LocalizationCache;
import com.dalrotia.mdp.androidCommon.mdpCoreKtx.utilities.DSLStyleUtilitiesKt;
import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class FileCache {
    /**
     * Shared by every caller; LinkedHashMap keeps the keys in the order they were registered.
     */
    private static Map<String, File> files = new LinkedHashMap<>();

    /**
     * Returns the live map itself, so a caller's changes affect later writes and reads.
     */
    public static final Map<String, File> getFiles() {
        return files;
    }

    public static final class FileCacheCompanion {
        public final void init(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Running init again replaces the File for each key, since put keeps one entry per
            // key; keys already in the map but not in getKeys stay there.
            for(String key : LocalizationCache.Companion.getKeys()) {
                File file = new File(context.getFilesDir(), key);
                FileCache.getFiles().put(key, file);
            }
        }

        public FileCacheCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final void writeFile(String key, String value) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(value, "value");
            File file = (File) FileCache.getFiles().get(key);
            // An unregistered key, or a call made before init, skips the write without any error.
            if (file != null) {
                // writeText replaces the whole content of the file.
                FilesKt.writeText(file, value, Charsets.UTF_8);
            }
        }

        public final void readFile(String key, Function1<? super String, Unit> callback) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            DSLStyleUtilitiesKt.asyncCoroutinesExecutor(new ReadFileTask(key), new ReadFileCallback(callback));
        }

        private FileCacheCompanion() {
        }

    }

    public static final FileCacheCompanion companion = new FileCacheCompanion((DefaultConstructorMarker) null);
    public static final FileCacheCompanion Companion = companion;

    // Static forms for Kotlin callers.
    public static void save(String key, String value) { companion.writeFile(key, value); }
    public static void load(String key, Function1<? super String, Unit> callback) { companion.readFile(key, callback); }
}
