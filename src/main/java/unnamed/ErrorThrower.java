/*
 * Static helpers that always throw: throwIllegal and throwInvalid both raise
 * IllegalArgumentException, and throwUnsupported raises UnsupportedOperationException.
 */
package unnamed;

public final class ErrorThrower {
    public static void throwIllegal(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }
}
