/*
 * Supplies the shared daemon-thread executor and executors that run tasks on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CameraExecutors {
    private static final ExecutorHandle DEFAULT = new ExecutorHandle();

    public static ExecutorHandle defaultExecutor() {
        return DEFAULT;
    }

    /** Posts each task to the main looper. */
    public static Executor callbackExecutor() {
        // Each call makes a new Handler, and post's boolean result is dropped.
        return new Handler(Looper.getMainLooper())::post;
    }
}
