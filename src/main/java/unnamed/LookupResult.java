/*
 * A value and its tag; both are null when ScopedStore has no entry.
 */
package unnamed;

public final class LookupResult {
    public final Object value;
    public final TagValue tag;

    public LookupResult(Object value, TagValue tag) {
        this.value = value;
        this.tag = tag;
    }
}
