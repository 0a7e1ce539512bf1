package unnamed;

public interface KeyedStore {
    void putValue(StoreKey key, Object value);

    void putTag(StoreKey key, TagValue value);

    LookupResult lookup(StoreKey key);

    void store(StoreKey key, KeyProvider keyProvider, StoreKey refTO);

    Listener subscribe(KeyProvider finalProvider, StoreKey refTO);

    void flushPending();
}
