/*
 * Gives the value for a store key; ScopedStore reads through it.
 */
package unnamed;

public interface KeyProvider {
    Object get(StoreKey key);
}
