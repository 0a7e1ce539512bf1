/*
 * A tagged key-value store; ScopedStore implements it and holds writes until flushPending applies
 * them.
 */
package unnamed;

public interface KeyedStore {
    void putValue(StoreKey key, Object value);

    void putTag(StoreKey key, TagValue value);

    LookupResult lookup(StoreKey key);

    void store(StoreKey key, KeyProvider keyProvider, StoreKey sourceKey);

    Listener subscribe(KeyProvider keyProvider, StoreKey sourceKey);

    void flushPending();
}
