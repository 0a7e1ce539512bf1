/*
 * A named tag, compared by identity, that ScopedStore pairs with values.
 */
package unnamed;

public final class TagValue {
    public final String name;

    public TagValue(String name) {
        this.name = name;
    }
}
