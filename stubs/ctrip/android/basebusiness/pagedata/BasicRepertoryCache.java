// Host stand-in: the host's in-memory session store keyed by an enum.
package ctrip.android.basebusiness.pagedata;

import java.util.HashMap;

public class BasicRepertoryCache<E> {
    private final HashMap<E, Object> cache = new HashMap<E, Object>();

    public synchronized boolean contains(E key) {
        return cache.containsKey(key);
    }

    public synchronized void put(E key, Object value) {
        cache.put(key, value);
    }

    public synchronized Object get(E key) {
        return cache.get(key);
    }
}
