/*
 * A usability check for cache entries that passes every entry that exists.
 */
package unnamed;

public final class CacheChecks {
    /** True for a cached entry, false for none. */
    public static boolean isUsable(CacheEntry entry) {
        return entry != null;
    }
}
