/*
 * Holds the FrameSource a capture writes to; CloseCallback closes it when run.
 */
package unnamed;

public final class SurfaceOutput {
    public final FrameSource source;

    public SurfaceOutput(FrameSource source) {
        this.source = source;
    }

    /** Closes the source, and with it the reader behind it. */
    public void close() {
        source.close();
    }
}
