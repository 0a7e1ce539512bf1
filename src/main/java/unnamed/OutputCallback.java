/*
 * Pairs a CameraCaptureNode with an int id, both fixed at construction.
 */
package unnamed;

public final class OutputCallback {
    public final CameraCaptureNode node;
    public final int id;

    public OutputCallback(CameraCaptureNode node, int id) {
        this.node = node;
        this.id = id;
    }
}
