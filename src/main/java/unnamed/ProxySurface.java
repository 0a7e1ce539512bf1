/*
 * Forwards every FrameSource call to the source it wraps, so it can stand wherever a FrameSource
 * is expected while the wrapped one, such as a FrameReader, does the work. Closing the proxy
 * closes the wrapped source too.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/** Hands every call to the FrameSource it wraps. */
public final class ProxySurface implements FrameSource {
    private final FrameSource source;

    public ProxySurface(FrameSource source) {
        this.source = source;
    }

    @Override
    public Surface getSurface() {
        return source.getSurface();
    }

    @Override
    public void setListener(FrameListener listener, Executor executor) {
        source.setListener(listener, executor);
    }

    @Override
    public void close() {
        source.close();
    }
}
