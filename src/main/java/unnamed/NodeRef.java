/*
 * A mutable untyped slot, null until set, that capture configs reference.
 */
package unnamed;

public final class NodeRef {
    public Object value;
}
