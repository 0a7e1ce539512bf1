/*
 * Concatenates its parts in order with no separator; a null element becomes "null".
 */
package unnamed;

public final class TextJoin {
    public static String join(String... parts) {
        return String.join("", parts);
    }
}
