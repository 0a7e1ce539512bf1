/*
 * Wraps an int id; CameraCaptureNode holds one as its stage handler.
 */
package unnamed;

public final class StageHandler {
    public final int id;

    public StageHandler(int id) {
        this.id = id;
    }
}
