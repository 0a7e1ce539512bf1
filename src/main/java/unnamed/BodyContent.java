/*
 * Wraps a request body's bytes; the array is stored, not copied.
 */
package unnamed;

public final class BodyContent {
    public final byte[] bytes;

    public BodyContent(byte[] bytes) {
        this.bytes = bytes;
    }
}
