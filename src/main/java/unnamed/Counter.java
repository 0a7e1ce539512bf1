/*
 * Wraps an int id fixed at construction; CameraCaptureNode keeps two of these.
 */
package unnamed;

public final class Counter {
    public final int id;

    public Counter(int id) {
        this.id = id;
    }
}
