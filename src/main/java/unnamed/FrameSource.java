/*
 * FrameReader implements this, and ProxySurface forwards every call to another FrameSource.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/** Something that frames are drawn into, through its Surface. */
public interface FrameSource {
    Surface getSurface();

    void setListener(FrameListener listener, Executor executor);

    void close();
}
