/*
 * A named key with no equals or hashCode, so maps match keys by identity and two keys with the
 * same name stay distinct.
 */
package unnamed;

public final class StoreKey {
    public final String name;

    public StoreKey(String name) {
        this.name = name;
    }
}
