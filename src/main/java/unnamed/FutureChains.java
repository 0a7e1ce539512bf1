/*
 * Attaches close callbacks to a future and runs them on the executor given.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public final class FutureChains {
    private final CompletableFuture<?> future;

    private FutureChains(CompletableFuture<?> future) {
        this.future = future;
    }

    public static FutureChains from(CompletableFuture<?> future) {
        return new FutureChains(future);
    }

    /** Runs callback on executor once the future completes. */
    public void addCallback(CloseCallback callback, Executor executor) {
        // Runs on success and on failure alike and ignores both value and error; if the future is
        // already done, the callback is handed to executor at once.
        future.whenCompleteAsync((value, error) -> callback.run(), executor);
    }
}
