/*
 * Holds the string key named for an option unpacker.
 */
package unnamed;

public final class OptionKeys {
    public static final String UNPACKER = "unpacker";
}
