/*
 * Wraps an int id; CameraCaptureNode holds one as its tracker.
 */
package unnamed;

public final class Tracker {
    public final int id;

    public Tracker(int id) {
        this.id = id;
    }
}
