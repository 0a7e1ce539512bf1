/*
 * Throws IllegalStateException through Checks unless called on the main looper's thread.
 */
package unnamed;

import android.os.Looper;

public final class ThreadChecker {
    public static void verifyThread() {
        Checks.checkState("Not in application's main thread", Looper.getMainLooper().isCurrentThread());
    }
}
