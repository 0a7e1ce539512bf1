/*
 * Queues each put as a closure and applies them in order on flushPending, so lookup sees nothing
 * written since the last flush. store goes through putValue and is deferred the same way, while
 * subscribe reads through the provider on every get.
 */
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
        // The tag is read at flush time, not at put time, so an earlier queued putTag on the same
        // key survives; for example, putTag(k,t), putValue(k,v), flush leaves (v,t).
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

    /** Puts under key what keyProvider gives for sourceKey. */
    @Override
    public void store(StoreKey key, KeyProvider keyProvider, StoreKey sourceKey) {
        // keyProvider is asked now; only the write waits for the flush.
        putValue(key, keyProvider.get(sourceKey));
    }

    /** A Listener that asks keyProvider for sourceKey's current value. */
    @Override
    public Listener subscribe(KeyProvider keyProvider, StoreKey sourceKey) {
        return () -> keyProvider.get(sourceKey);
    }

    @Override
    public void flushPending() {
        for (Runnable write : pending) {
            write.run();
        }
        // Cleared after the loop, so each queued write runs once.
        pending.clear();
    }
}
