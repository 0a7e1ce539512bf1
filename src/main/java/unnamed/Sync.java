/*
 * Wraps an int id; CameraCaptureNode holds one, with requiresSync beside it.
 */
package unnamed;

public final class Sync {
    public final int id;

    public Sync(int id) {
        this.id = id;
    }
}
