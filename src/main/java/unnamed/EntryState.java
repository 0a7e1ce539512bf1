/*
 * Wraps the StoreEntry that ScopedStore keeps under a key.
 */
package unnamed;

public final class EntryState {
    public final StoreEntry entry;

    public EntryState(StoreEntry entry) {
        this.entry = entry;
    }
}
