/*
 * A cache entry with no state that exposes a shared CacheChecks instance.
 */
package unnamed;

public final class CacheEntry {
    public static final CacheChecks CHECKS = new CacheChecks();
}
