/*
 * An Executor with no pool, queue or limit, so tasks can run at the same time and in any order.
 */
package unnamed;

import java.util.concurrent.Executor;

/** Runs each task on a new daemon thread, off the calling one. */
public final class ExecutorHandle implements Executor {
    @Override
    public void execute(Runnable task) {
        Thread thread = new Thread(task);
        // Daemon threads don't hold the JVM open at exit.
        thread.setDaemon(true);
        thread.start();
    }
}
