/*
 * Holds request results in one in-memory map keyed by a long id, shared through a lazily created
 * instance. ApiObserver fills it, and callers read, remove or clear entries.
 */
package cache;

import java.util.HashMap;

/**
 * Description： 请求数据保存操作
 * <p>
 */

public class CacheManager {
    private static CacheManager instance;
    private HashMap<Long, Object> cache;

    private CacheManager() {
        cache = new HashMap<>();
    }

    public static CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(long id) {
        return (T) cache.get(id);
    }

    /**
     * Null results are dropped, so get returns null only for ids that were never stored, were
     * removed or were cleared.
     */
    public void put(long id, Object result) {
        if (result != null) {
            cache.put(id, result);
        }
    }

    public void clear() {
        cache.clear();
    }

    public void remove(long id) {
        cache.remove(id);
    }
}
