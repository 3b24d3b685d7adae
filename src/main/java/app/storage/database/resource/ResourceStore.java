package app.storage.database.resource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide in-memory cache of loaded resources (global lists such as airportList, airportRoutesMap). */
public class ResourceStore {
    private static final ResourceStore INSTANCE = new ResourceStore();
    /** The same instance, for Kotlin callers ({@code ResourceStore.instance}). */
    public static final ResourceStore instance = INSTANCE;
    private final Map<String, Object> data = new ConcurrentHashMap<>();

    public static ResourceStore getInstance() {
        return INSTANCE;
    }

    public Object getData(String key) {
        return key == null ? null : data.get(key);
    }

    public void putData(String key, Object value) {
        if (key == null) return;
        if (value == null) data.remove(key); else data.put(key, value);
    }

    public void clear() {
        data.clear();
    }

    /** The same as clear(), under the name the logout path uses. */
    public void clearAll() {
        clear();
    }
}
