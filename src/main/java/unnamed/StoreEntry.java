/*
 * A value and its tag, replaced whole on every ScopedStore write.
 */
package unnamed;

public final class StoreEntry {
    public final Object value;
    public final TagValue tag;

    public StoreEntry(Object value, TagValue tag) {
        this.value = value;
        this.tag = tag;
    }
}
