/*
 * Looks up cache entries by address in a public HashMap; find gives null for an address with no
 * entry.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The cache entries kept per address. */
public final class CacheStore {
    public final Map<String, CacheEntry> entries = new HashMap<>();

    public CacheEntry find(String address) {
        return entries.get(address);
    }
}
