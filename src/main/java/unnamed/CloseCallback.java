/*
 * A Runnable that closes one SurfaceOutput; FutureChains runs it once a future completes.
 */
package unnamed;

/** Closes its SurfaceOutput when run; index tells the surfaces apart and 1 comes with none. */
public final class CloseCallback implements Runnable {
    public final SurfaceOutput output;
    public final int index;

    public CloseCallback(SurfaceOutput output, int index) {
        this.output = output;
        this.index = index;
    }

    @Override
    public void run() {
        // With a null output, run does nothing.
        if (output != null) {
            output.close();
        }
    }
}
