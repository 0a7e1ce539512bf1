/*
 * fail throws IllegalStateException; failWith throws IllegalArgumentException with the value's
 * text appended to the message.
 */
package unnamed;

public final class Errors {
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failWith(String message, Object value) {
        throw new IllegalArgumentException(message + value);
    }
}
