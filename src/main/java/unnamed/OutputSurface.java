/*
 * Signals closing through a future that FutureChains callbacks wait on; a repeated close changes
 * nothing, because complete on a done future returns false.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

/** A surface handed out to a camera; closeFuture completes once it is closed. */
public class OutputSurface {
    public final CompletableFuture<Void> closeFuture = new CompletableFuture<>();

    public void close() {
        closeFuture.complete(null);
    }
}
