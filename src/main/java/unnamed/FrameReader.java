/*
 * Wraps an Android ImageReader built with the given size, format and frame count, and exposes its
 * Surface, a listener hook and close.
 */
package unnamed;

import android.media.ImageReader;
import android.view.Surface;

import java.util.concurrent.Executor;

/** A FrameSource over an ImageReader; it is also the pipeline stage that reads its frames. */
public final class FrameReader implements FrameSource, Pipeline {
    /**
     * Points back at this object, so the reader serves as its own callback pipeline.
     */
    public final Pipeline readerCallback = this;
    private final ImageReader reader;

    public FrameReader(int width, int height, int format, int maxImages) {
        this.reader = ImageReader.newInstance(width, height, format, maxImages);
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    /** Each new frame runs listener on executor. */
    @Override
    public void setListener(FrameListener listener, Executor executor) {
        // With a null handler, the reader calls back on the calling thread's Looper, which must
        // exist; the listener then runs on executor.
        reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.onImageAvailable(r)), null);
    }

    @Override
    public void close() {
        reader.close();
    }
}
