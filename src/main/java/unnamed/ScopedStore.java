package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A store whose writes wait until flushPending applies them, in the order made. */
public final class ScopedStore implements KeyedStore {
    public final HashMap<StoreKey, EntryState> entries = new HashMap<>();
    private final List<Runnable> pending = new ArrayList<>();

    @Override
    public void putValue(StoreKey key, Object value) {
        pending.add(() -> entries.put(key, new EntryState(new StoreEntry(value, lookup(key).tag))));
    }

    @Override
    public void putTag(StoreKey key, TagValue value) {
        pending.add(() -> entries.put(key, new EntryState(new StoreEntry(lookup(key).value, value))));
    }

    @Override
    public LookupResult lookup(StoreKey key) {
        EntryState state = entries.get(key);
        return state == null ? new LookupResult(null, null) : new LookupResult(state.entry.value, state.entry.tag);
    }

    /** Puts under key what keyProvider gives for refTO. */
    @Override
    public void store(StoreKey key, KeyProvider keyProvider, StoreKey refTO) {
        putValue(key, keyProvider.get(refTO));
    }

    /** A Listener that asks finalProvider for refTO's current value. */
    @Override
    public Listener subscribe(KeyProvider finalProvider, StoreKey refTO) {
        return () -> finalProvider.get(refTO);
    }

    @Override
    public void flushPending() {
        for (Runnable write : pending) {
            write.run();
        }
        pending.clear();
    }
}
