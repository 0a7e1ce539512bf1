/*
 * Wraps an int id; CameraCaptureNode holds one as its work queue.
 */
package unnamed;

public final class WorkQueue {
    public final int id;

    public WorkQueue(int id) {
        this.id = id;
    }
}
