/*
 * Throws IllegalStateException with message and detail joined with no separator.
 */
package unnamed;

public final class Failures {
    public static void fail(String message, String detail) {
        throw new IllegalStateException(message + detail);
    }
}
