/*
 * Keeps arbitrary objects in one map under string keys, so they can be handed around by key and
 * read back later, optionally removing them on read. Every add, get and remove locks the map
 * itself, so calls from several threads run one at a time. Keys are random UUID strings unless a
 * caller supplies one.
 */
package ctrip.android.train.business;

import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.UUID;

public class TrainSessionCacheManager {
    private  HashMap<String, Object> _sessionCacheHashMap = new HashMap<String, Object>();
    private static TrainSessionCacheManager instance;
    public static TrainSessionCacheManager getInstance(){
        if(instance==null){
            instance=new TrainSessionCacheManager();
        }
        return instance;
    }

    /**
     * Stores the object under a fresh UUID key; if that key were already present, the old entry is
     * kept and the key is still returned.
     */
    public String addSessionCache(Object sessionCache) {
        synchronized (_sessionCacheHashMap) {
            String key = buildSessionCacheKey();
            if (!_sessionCacheHashMap.containsKey(key)) {
                _sessionCacheHashMap.put(key, sessionCache);
            }
            return key;
        }
    }

    /**
     * A null or empty key is replaced by a new UUID, and a given key overwrites any entry already
     * stored under it.
     */
    public String addSessionCache(String sessionCacheKey, Object sessionCache) {
        synchronized (_sessionCacheHashMap) {
            if(StringUtil.emptyOrNull(sessionCacheKey)) {
                sessionCacheKey = buildSessionCacheKey();
            }
            _sessionCacheHashMap.put(sessionCacheKey, sessionCache);
            return sessionCacheKey;
        }
    }

    public Object getSessionCache(String sessionCacheKey) {
        return getSessionCache(sessionCacheKey, false);
    }

    /**
     * Returns null for an empty key or an absent key, and also when the stored value is itself
     * null; with removeKey true, the entry is dropped after it is read.
     */
    public Object getSessionCache(String sessionCacheKey, boolean removeKey){
        synchronized (_sessionCacheHashMap) {
            if (!StringUtil.emptyOrNull(sessionCacheKey) && _sessionCacheHashMap.containsKey(sessionCacheKey)) {
                Object result = _sessionCacheHashMap.get(sessionCacheKey);
                if(removeKey)
                    _sessionCacheHashMap.remove(sessionCacheKey);
                return result;
            }
            return null;
        }
    }

    public void removeSessionCache(String sessionCacheKey) {
        synchronized (_sessionCacheHashMap) {
            if (!StringUtil.emptyOrNull(sessionCacheKey) && _sessionCacheHashMap.containsKey(sessionCacheKey)) {
                _sessionCacheHashMap.remove(sessionCacheKey);
            }
        }
    }

    public String buildSessionCacheKey(){
        return UUID.randomUUID().toString();
    }
}
