/*
 * Mutable call settings: an index, an untyped options object and an address string.
 */
package unnamed;

public final class CallConfig {
    public int index;
    public Object options;
    public String address;
}
